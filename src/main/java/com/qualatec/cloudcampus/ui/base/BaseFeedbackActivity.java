/*
 * Base screen that lists feedback items split into read and unread lists for one or more classes.
 * The title shows the first class name, or a subclass title resource when no classes are set. With
 * more than one class, tapping the title opens a popup. Picking a class there updates
 * selectedIndex and the title, clears the adapter and calls requestNet again. onInitView builds
 * the adapter and makes the first request; updateEmptyView shows the empty layout only when both
 * lists are empty.
 */
package com.qualatec.cloudcampus.ui.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.bean.TempClassInfo;
import com.qualatec.cloudcampus.module.notice.ItemInfo;
import com.qualatec.cloudcampus.utils.PopupHelper;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFeedbackActivity<T> extends TitleActivity {
    @Bind(R.id.empty_view_fl_layout)
    View mEmptuLayout;
    @Bind(R.id.feedback_list)
    ListView mListView;

    protected FeedbackAdapter adapter;
    public List<ItemInfo> readList = new ArrayList<>();
    public List<ItemInfo> unReadList = new ArrayList<>();
    /**
     * Set by subclasses before onInitTitle runs; null or empty makes the title fall back to
     * setTextTitle.
     */
    protected List<TempClassInfo> classInfos;
    /**
     * Index into classInfos of the class being shown; it starts at 0, matching the first class
     * name used in the title.
     */
    protected int selectedIndex;

    public static final String CLASS = "class";
    public final static String ID = "Id";
    /**
     * 是否作业
     */
    public boolean isHomework() {
        return false;
    }

    @Override
    public void onInitTitle() {
        setBackBtn();
        // The title button is enabled only when there are at least two classes to choose between.
        if(CollectionUtils.isNotEmpty(classInfos)) {
            if(classInfos.size() > 1)
                enableTitleBtn();
            setTitleText(classInfos.get(0).className);
        } else {
            setTitleID(setTextTitle());
        }
    }

    @Override
    public void onTitleClick(View view) {
        super.onTitleClick(view);
        //点击标题初始化pop
        if (classInfos.size() > 1) {
            PopupHelper.show(view, classInfos, R.layout.item_behavior_check_title_pop_item, new PopupHelper.PopupItemListener<TempClassInfo>() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectClass(position);
                }

                @Override
                public void convert(AdapterViewHolder helper, TempClassInfo item) {
                    helper.setText(R.id.work_text, item.className);
                    // Highlights the row of the currently selected class in the popup.
                    if (helper.getPosition() == selectedIndex) {
                        helper.getItemView().
                                setBackgroundColor(getResources().getColor(R.color.pop_selected_color));
                    } else {
                        helper.getItemView().
                                setBackgroundColor(getResources().getColor(R.color.pop_item_nor));
                    }
                }
            });
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();

        adapter = new FeedbackAdapter(this, isHomework());
        mListView.setAdapter(adapter);
        requestNet();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_classnotice_feedback;
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * 设置标题文字
     */
    public abstract int setTextTitle();

    /**
     * 网络请求
     */
    public abstract void requestNet();

    /**
     * 选中班级
     * @param position
     */
    private void selectClass(int position) {
        // The adapter is cleared before the new request, so the previous class's items do not
        // remain while it loads.
        selectedIndex = position;
        setTitleText(classInfos.get(position).className);
        adapter.clear();
        requestNet();
    }

    /**
     * 处理请求结果
     * @param t
     */
    public abstract void processResponse(T t);

    protected void updateEmptyView() {
        // The empty layout stays hidden if either list has items; for example, 0 read and 2 unread
        // keeps it hidden.
        if (CollectionUtils.isNotEmpty(readList) || CollectionUtils.isNotEmpty(unReadList)) {
            mEmptuLayout.setVisibility(View.GONE);
        } else {
            mEmptuLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置顶部文案
     */
    public String setTopPrompt() {
        // Format with two integer placeholders that callers fill in.
        return "%d/%d";
    }
}
