/*
 * Base screen that shows a per-class list under a state heading, and swaps in an empty view when
 * there is nothing to show. onInitData creates the shared items list. onInitView binds the views,
 * asks the subclass to fill that list through getDataFromNet, then wraps the same list in an
 * adapter whose rows are drawn by the subclass's bindItem. Subclasses change items and call
 * noteFragmentStateNotSaved so that the list and the empty view follow its contents.
 */
package com.qualatec.cloudcampus.module.homework;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ClassInfoActivity<T> extends TitleActivity {
    /**
     * Built when the instance is created, from the current user id followed by the concrete class
     * name, so each user and screen gets its own key.
     */
    protected String cacheKey = AccountManager.getInstance().getUserId() + getClass().getSimpleName();

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleID(R.string.homework_count_right_title);
    }

    @Override
    public void onInitData(Bundle b) {
        items = new ArrayList<>();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_class_info;
    }

    @Override
    public void onInitView() {
        stateText = (TextView) findViewById(R.id.class_info_state);
        stateText.setText(getStateText());
        emptyView = (FrameLayout) findViewById(R.id.empty_view_fl);
        getDataFromNet(items);
        // The adapter holds the same items list that getDataFromNet was given, so a subclass that
        // changes that list in place only needs to notify the adapter.
        adapter = new BaseListAdapter<T>(this, R.layout.item_class_info, items) {
            @Override
            protected void convert(AdapterViewHolder holder, final T item) {
                ClassInfoActivity.this.bindItem(holder, item);
            }
        };
        listView = (ListView) findViewById(R.id.behavior_class_info_list);
        listView.setAdapter(adapter);
        noteFragmentStateNotSaved();

    }

    protected TextView stateText;

    /**
     * Heading text shown in stateText; it stays empty unless a subclass overrides this method.
     */
    protected String getStateText() {
        return "";

    }

    /**
     * 绑定数据
     */
    protected abstract void bindItem(AdapterViewHolder holder, final T item);

    protected ListView listView;

    protected BaseListAdapter<T> adapter;

    protected FrameLayout emptyView;

    protected List<T> items;

    /**
     * 数据更新
     */
    public abstract void getDataFromNet(List<T> items);

    /**
     * 切换empty限定
     */
    protected void noteFragmentStateNotSaved() {
        if (CollectionUtils.isNotEmpty(items)) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }
}
