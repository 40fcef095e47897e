/*
 * Builds a piece of an Activity's screen from a layout resource and attaches it into a ViewGroup
 * chosen by a BlockBuilder host. The constructor first calls inflateLayout, which reads the
 * layout's root tag and attributes and inflates the view unless the root is merge. It then calls
 * initBlock, which takes the activity from the host, registers this block with it, attaches the
 * view to the host's root ViewGroup and adds the host's child blocks. Each child is attached into
 * a ViewGroup found by findParentGroup, which walks the block tree.
 */
package com.qualatec.cloudcampus.ui.base;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;

import com.qualatec.cloudcampus.MainApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 这个类实现了ActivityLifecycle，用于接收Activity的生命周期事件。
 * 创建时加载{@link #getLayoutRes()}指定的布局，并把它添加到Activity中由BlockBuilder指定的ViewGroup里，
 * 同时把自己注册到所属的Activity中。BlockBuilder中提供的子UIBlock会依次添加到当前UIBlock的布局中。
 */
public abstract class UiBlock<U extends BlockBuilder, T extends BaseActivity> implements ActivityLifecycle {
    /**
     * 所挂载的父ViewGroup
     */
    private   ViewGroup   rootView;
    /**
     * This block's own view; for a merge layout it is set to the parent ViewGroup, since inflate
     * with a root returns that root.
     */
    private   View        inflatedView;
    private   T           activity;
    protected U           host;
    //根布局的属性
    private   AttributeSet attrs;
    private   boolean      isMerge;
    /**
     * Set by addChild on child blocks; null for a block attached straight to the activity.
     */
    private   UiBlock<U, T> parentBlock;
    private ArrayList<UiBlock> childBlocks;

    public UiBlock(U fg) {
        this.host = fg;
        childBlocks = new ArrayList<>();
        // The layout must be read before initBlock, since attachView uses inflatedView, attrs and
        // isMerge.
        inflateLayout(getLayoutRes());
        initBlock();
    }

    private void initBlock() {
        activity = (T) host.getActivity();
        //保存引用
        activity.addUiBlock(this);

        // The host's request code is passed as the insertion index, where -1 appends.
        View v = activity.findViewById(host.getRootResId());

        if (v instanceof ViewGroup) {
            attachView((ViewGroup) v,host.getRequestCode());

        } else {
            // Also thrown when no view has that id, since instanceof is false for null.
            throw new RuntimeException("传入的资源Id不是一个ViewGroup");
        }
        if(host.getChildBlocks() != null) {
            for(int i = 0; i < host.getChildBlocks().size() ;i++) {
                // Each entry is a map with keys childBlock, index and RootResId; a missing index
                // or RootResId fails when unboxed to int.
                HashMap map = (HashMap) host.getChildBlocks().get(i);
                UiBlock child = (UiBlock) map.get("childBlock");
                int index = (int) map.get("index");
                int rootResId = (int) map.get("RootResId");
                addChild(child,rootResId ,index);
            }
        }
    }

    protected abstract @LayoutRes
    int getLayoutRes();

    public void onViewInflated(View v) {
    }

    public View getRootView() {
        return rootView;
    }

    protected T getActivity() {
        return activity;
    }

    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart(){
        // The block keeps its parent across a restart, so findView still works.
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final <E extends View> E findView(int id) {
        try {
            // Searches rootView, the parent ViewGroup, so it can return views outside this block's
            // own layout.
            return (E) rootView.findViewById(id);
        } catch (ClassCastException ex) {
            Log.e(UiBlock.class.getSimpleName(), "Could not cast View to concrete class.", ex);
            throw ex;
        }
    }

    protected ViewGroup.LayoutParams adjustLayoutParams(ViewGroup.LayoutParams params) {
        return params;
    }


    public <U extends UiBlock> U findChild(Class<U> classes) {
        // Only direct children are checked, and the match is on exact canonical name, so a
        // subclass of the requested class does not match.
        if (0 < childBlocks.size()) {
            // The first child whose class name matches is returned, or null if none matches.
            String name2 = classes.getCanonicalName();
            for (UiBlock child : childBlocks) {
                String name = child.getClass().getCanonicalName();
                if (name.equals(name2)) {
                    return (U) child;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * The ViewGroup is looked up before ui joins childBlocks, so the search covers only existing
     * children; the child then gets this block's activity and parent link, and the method returns
     * this block, not the child.
     */
    private UiBlock addChild(UiBlock<U, T> ui,
                             @IdRes int RootResId, int index) {
        // 给当前UIBlock在父View中找一个位置。


        ui.attachView(findParentGroup(RootResId), index);


        ui.activity = this.activity;


        ui.parentBlock = this;//3 设置parent


        this.childBlocks.add(ui);//4  将插入的UIBlock加入到UIBlock中
        return this;
    }

    /**
     * A leaf looks for the id in its own view, then in its parent block's rootView; a block with
     * children asks them from last to first and takes the first hit, without searching its own
     * view. E.g. with three children where children 0 and 2 both hold the id, child 2's group is
     * used. A match that is not a ViewGroup throws.
     */
    private ViewGroup findParentGroup(@IdRes int id) {
        ViewGroup parentView = null;
        if (childBlocks.isEmpty()) {
            //叶子节点
            View foundView = inflatedView.findViewById(id);
            if (foundView == null) {
                if (parentBlock != null) {
                    parentView = (ViewGroup) parentBlock.rootView.findViewById(id);
                }
            } else if (foundView instanceof ViewGroup) {
                parentView = (ViewGroup) foundView;
            } else {
                throw new RuntimeException("是View");
            }
        } else {
            for (int i = childBlocks.size(); i > 0; i--) {
                parentView = childBlocks.get(i - 1).findParentGroup(id);
                if (parentView != null) {
                    break;
                }
            }
        }
        return parentView;
    }

    /**
     * 把inflatedView加到parent的index位置
     * @param parent 查找到的父ViewGroup
     */
    private void attachView(ViewGroup parent, int index) {
        rootView = parent;
        // A merge layout's views are inflated straight into the parent. An index of -1 appends at
        // the end. Layout params come from the layout's root tag attributes, so size and margins
        // written in the XML still apply.
        if (isMerge) {
            inflatedView = View.inflate(MainApplication.getApplication(), getLayoutRes(), rootView);
        } else if (index == -1) {
            rootView.addView(inflatedView, adjustLayoutParams(rootView.generateLayoutParams(attrs)));
        } else {
            rootView.addView(inflatedView, index, adjustLayoutParams(rootView.generateLayoutParams(attrs)));
        }
        onViewInflated(inflatedView);
    }

    private void inflateLayout(@LayoutRes int res) {
        XmlResourceParser parser = MainApplication.getApplication().getResources().getLayout(res);
        try {
            String rootTag = "NULL";
            // The first START_TAG is the root: rootTag takes its name and the same check then
            // matches, so attrs holds the root's attributes; e.g. a LinearLayout root gives
            // rootTag LinearLayout and a non-merge inflate. If the document ends first, rootTag
            // stays NULL and the layout is inflated as non-merge.
            while (true) {
                int type = parser.next();
                if (type == XmlResourceParser.START_TAG) {
                    if (rootTag.equals("NULL")) {
                        rootTag = parser.getName();
                    }
                    if (parser.getName().equals(rootTag)) {
                        attrs = Xml.asAttributeSet(parser);
                        break;
                    }
                } else if (type == XmlResourceParser.END_DOCUMENT) {
                    break;
                }
            }
            // A merge root has no single view to inflate; attachView inflates its views into the
            // parent.
            if (rootTag.equals("merge")) {
                isMerge = true;
            } else {
                isMerge = false;
                inflatedView = View.inflate(MainApplication.getApplication(), res, null);
            }
        } catch (XmlPullParserException e) {
            // Parse and read failures are rethrown as InflateException with the original cause;
            // read failures also carry the parser position.
            InflateException ex = new InflateException(e.getMessage());
            ex.initCause(e);
            throw ex;
        } catch (IOException e) {
            InflateException ex = new InflateException(parser.getPositionDescription()
                    + ": " + e.getMessage());
            ex.initCause(e);
            throw ex;
        }
    }

    private void checkMergeRoot() {
        // Fails when the root is merge and no parent ViewGroup is set yet, since merge views have
        // nowhere to go without one.
        if (isMerge && rootView == null) throw new RuntimeException("该布局文件的根节点是merge，请把" + getClass().getSimpleName() + "添加到Activity或UIBlock中");
    }
}
