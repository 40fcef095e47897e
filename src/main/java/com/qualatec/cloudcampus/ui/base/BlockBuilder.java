/*
 * Fluent base builder that collects settings for a UiBlock: an activity, a root view id, a request
 * code, a result callback and a list of child blocks. Each setter returns the builder cast to T,
 * so chained calls keep the subclass type. Subclasses implement build and read the collected
 * values through the getters.
 */
package com.qualatec.cloudcampus.ui.base;

import android.support.annotation.IdRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BlockBuilder<T extends BlockBuilder> {
    public static final String KEY_CHILD_BLOCK = "childBlock";
    public static final String KEY_ROOT_RES_ID = "RootResId";
    public static final String KEY_INDEX = "index";

    private BaseActivity activity;
    private int rootResId;
    /**
     * Stays -1 unless setRequestCode is called.
     */
    private int requestCode = -1;
    private ArrayList<Map<String, Object>> childBlocks;
    private ResultCallback lifecycleListener;

    public T setActivity(BaseActivity activity) {
        this.activity = activity;
        // An unchecked cast; it is correct only when T is the concrete subclass itself.
        return (T) this;
    }

    public T setRootResId(@IdRes int resId) {
        this.rootResId = resId;
        return (T) this;
    }

    public T setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return (T) this;
    }

    /**
     * Each child is stored as a map under the three KEY constants. For example, addChildBlock(b,
     * id, 2) stores childBlock=b, RootResId=id and index=2. The list is created on the first add.
     */
    public T addChildBlock(UiBlock childBlock, @IdRes int rootResId, int index) {
        if (childBlocks == null) {
            childBlocks = new ArrayList<>();
        }
        Map<String, Object> param = new HashMap<>();
        param.put(KEY_CHILD_BLOCK, childBlock);
        param.put(KEY_ROOT_RES_ID, rootResId);
        param.put(KEY_INDEX, index);
        childBlocks.add(param);
        return (T) this;
    }

    public T setLifecycleListener(ResultCallback listener) {
        this.lifecycleListener = listener;
        return (T) this;
    }

    public abstract <U> U build();


    /** getters */
    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * Returns null when no child block was ever added.
     */
    public List<Map<String, Object>> getChildBlocks() {
        return childBlocks;
    }

    public ResultCallback getLifecycleListener() {
        return lifecycleListener;
    }

    public int getRootResId() {
        return rootResId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public interface ResultCallback<U> {
        void onResult(U resultBlock);
    }
}
