/*
 * Base activity for a pull-to-refresh list. onInitData creates the adapter through getAdapter and
 * routes its item click and long-click events to overridable hooks. onInitView then finds the
 * PullRecyclerView in activity_base_recycler, makes this activity its refresh listener, and
 * attaches the layout manager, any decoration and that same adapter. setAdapter uses the adapter
 * made in onInitData, so onInitData must have run first. Subclasses supply the item layout id and
 * convertItem, which the default adapter calls for each row of dataList.
 */
package com.qualatec.cloudcampus.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.PagingLayoutManager;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerActivity<T> extends TitleActivity implements PullRecyclerView.OnRecyclerRefreshListener {

    protected PullRecyclerView recyclerView;
    protected RecyclerAdapter adapter;
    /**
     * Subclasses fill this list; the default adapter receives it in its constructor.
     */
    protected List<T> dataList = new ArrayList<>();

    private static final String TAG = BaseRecyclerActivity.class.getSimpleName();

    @Override
    public void onInitData(Bundle savedInstanceState) {
        adapter = getAdapter();
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The qualified this calls the activity's hook, not a method of the anonymous
                // listener.
                BaseRecyclerActivity.this.onItemClick(view, position);
            }
        });
        adapter.setOnItemLongClickListener(new RecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onLongClick(View view, int position) {
                // The hook's result is returned unchanged; the default hook returns false.
                return BaseRecyclerActivity.this.onItemLongClick(view, position);
            }
        });
    }

    /**
     * 列表item点击事件
     */
    protected void onItemClick(View view, int position) {

    }

    /**
     * 列表item长按事件
     */
    protected boolean onItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = (PullRecyclerView) rootView.findViewById(R.id.pull_recycler_view);
        recyclerView.setOnRecyclerRefreshListener(this);
        recyclerView.setColorSchemeResources(R.color.primary);
        PagingLayoutManager pagingLayoutManager = createLayoutManager();
        // createLayoutManager returns a PagingLayoutManager, and asLayoutManager converts it to
        // the type RecyclerView accepts. The default is XLinearLayoutManager.
        recyclerView.setLayoutManager(pagingLayoutManager.asLayoutManager());
        // getItemDecoration is called twice, once to test and once to add, so an override that
        // builds a new object on each call adds the second one.
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        recyclerView.setAdapter(adapter);
    }

    protected PagingLayoutManager createLayoutManager() {
        return new XLinearLayoutManager(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_base_recycler;
    }

    protected abstract int getRecyclerItemLayoutResId();

    protected abstract void convertItem(RecyclerViewHolder holder, T item);

    /** 创建Adapter，可以override */
    public RecyclerAdapter getAdapter() {
        // Called once from onInitData. An override replaces ItemAdapter, and convertItem is then
        // used only if the new adapter calls it.
        return new ItemAdapter(this, getRecyclerItemLayoutResId(), dataList);
    }

    /**
     * 获取自定义的decoration
     *
     * @return decoration
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    class ItemAdapter extends RecyclerAdapter<T> {

        public ItemAdapter(Context context, int layoutResId, List<T> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(RecyclerViewHolder viewHolder, T item) {
            // Binding for each row is delegated to the outer activity's convertItem.
            convertItem(viewHolder, item);
        }
    }
}
