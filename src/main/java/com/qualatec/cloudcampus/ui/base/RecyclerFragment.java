/*
 * List fragment that loads pages through a RecyclerPageLoader. initView shows the flipper's first
 * child, inflates the empty-state and extra layouts into their frames when their ids are non-zero,
 * and then builds the loader around the host activity, this fragment as page config, the recycler
 * view and the flipper. Pull-to-refresh asks the loader for a fresh load and load-more asks for
 * the next page. Insert, remove and update change the adapter and, when the loader has a DAO, the
 * stored records too. Subclasses supply the layouts, an optional header view and hooks for loaded
 * data and refresh state.
 */
package com.qualatec.cloudcampus.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import logging.core.Logger;

/**
 * 基础列表,采用RxLifecycle
 */
public abstract class RecyclerFragment<T, E> extends BaseRecyclerFragment<T> implements RecyclerPageLoader.PageConfig {

    public ViewFlipper viewFlipper;
    public TextView emptyIconText;
    private RecyclerPageLoader<T, E> recyclerHelper;
    private View headerView;
    /**
     * Tracks whether headerView is currently added to the list, so repeated add or remove calls do
     * nothing.
     */
    private boolean isLoaded;


    @Override
    public String getQueryPageKey() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.base_view_flipper);
        // Child 0 is the view that setLoadingState shows when not loading.
        viewFlipper.setDisplayedChild(0);
        initAdapter();

        if (getEmptyLayoutResId() != 0) {
            FrameLayout emptyLayout = (FrameLayout) rootView.findViewById(R.id.empty_view);
            // The layout is inflated into emptyLayout as its parent, so it is attached to that
            // frame.
            getActivity().getLayoutInflater().inflate(getEmptyLayoutResId(), emptyLayout);
            // Looked up only after inflation; if getEmptyLayoutResId returns 0 this stays null,
            // and the empty icon and text setters do nothing.
            emptyIconText = (TextView) rootView.findViewById(R.id.empty_view_ico_tv);
            initEmptyView();
        }

        if (getOtherLayoutResId() != 0) {
            FrameLayout otherLayout = (FrameLayout) rootView.findViewById(R.id.other_view);
            getActivity().getLayoutInflater().inflate(getOtherLayoutResId(), otherLayout);
        }

        if (getHeaderView() != null) {
            // The header is only stored here; it is shown once addHeaderView is called.
            headerView = getHeaderView();
        }

        // The host activity must be an RxAppCompatActivity or this cast fails. The loader is built
        // last, after recyclerView and viewFlipper exist.
        recyclerHelper = new RecyclerPageLoader<T, E>((RxAppCompatActivity) getActivity(), this, recyclerView, viewFlipper);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_base_data_recycler, null);
    }

    @Override
    public void onPullRefresh() {
        Logger.debug("onPullRefresh");
        // The listener is set again on every refresh, after load(true) is requested; onLoadMore
        // reuses whichever listener was set last.
        recyclerHelper.load(true);
        recyclerHelper.setListener(new RecyclerPageLoader.OnPageLoadListener<T>() {
            @Override
            public void onPageLoaded(List<T> list, boolean canLoadMore) {
                onDataLoaded(list, canLoadMore);
            }

            @Override
            public void onLoadStateChanged(boolean finished) {
                onRefreshed(finished);
            }
        });
    }

    protected void onDataLoaded(List<T> list, boolean canLoadMore) {
        //子类重写该方法,数据加载完成回调
    }

    protected void onRefreshed(boolean finished) {
        //子类重写该方法,刷新回调
    }

    @Override
    public void onLoadMore() {
        Logger.debug("onLoadMore");
        // false asks the loader for the next page rather than a reload.
        recyclerHelper.load(false);
    }

    protected void initAdapter() {

    }

    public void setRetryListener(View.OnClickListener listener) {
        // The retry button becomes visible only once a listener is set here.
        Button retryBtn = (Button) rootView.findViewById(R.id.error_retry_btn);
        retryBtn.setVisibility(View.VISIBLE);
        retryBtn.setOnClickListener(listener);
    }

    protected void initEmptyView() {
    }

    public View getHeaderView() {
        return null;
    }

    public int getEmptyLayoutResId() {
        return R.layout.base_empty_view;
    }

    public void setEmptyIconRes(int iconRes) {
        if (emptyIconText != null) {
            emptyIconText.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
    }

    public void setEmptyTextRes(int textRes) {
        if (emptyIconText != null) {
            emptyIconText.setText(textRes);
        }
    }

    public int getOtherLayoutResId() {
        return 0;
    }

    /**
     * 添加headerView
     */
    public void addHeaderView() {
        // Example: with a header view, two calls to addHeaderView add it once; a later
        // removeHeaderView removes it and allows adding it again.
        if (headerView == null || isLoaded) return;
        recyclerView.addHeaderView(headerView);
        isLoaded = true;
    }

    /**
     * 移除headerView
     */
    public void removeHeaderView() {
        if (headerView == null || !isLoaded) return;
        recyclerView.removeHeaderView();
        isLoaded = false;
    }

    /**
     * 移出元素
     */
    public void removeItem(T entity) {
        // Removes the stored record first and then the adapter row; without a DAO only the row is
        // removed.
        if (recyclerHelper.getDao() != null) {
            recyclerHelper.getDao().delete(entity);
        }
        adapter.remove(entity);
    }

    public void insertItem(T entity) {
        // New items go to the top of the list before being stored.
        adapter.add(0, entity);
        if (recyclerHelper.getDao() != null) {
            recyclerHelper.getDao().create(entity);
        }
    }

    public void updateItem(T entity) {
        // Only the stored record changes; the adapter is not told to redraw here.
        if (recyclerHelper.getDao() != null) {
            recyclerHelper.getDao().update(entity);
        }
    }

    public E getAdapterData() {
        // Returns the page context the loader keeps; setParam stores it under a key.
        return recyclerHelper.getPageContext();
    }

    public void setParam(String key, E data) {
        recyclerHelper.savePageContext(key, data);
    }

    /**
     * 是否允许加载更多
     */
    public void setLoadMoreEnabled(boolean canLoadMore) {
        recyclerHelper.setCanLoadMore(canLoadMore);
    }

    public void refreshData(){
        if(recyclerView!=null){
            // Does nothing before the view exists.
            recyclerView.startRefresh();
        }
    }

    public void setLoadingState(boolean isLoading) {
        if (isLoading) {
            // Child 1 is shown while loading and child 0 otherwise.
            viewFlipper.setDisplayedChild(1);
        } else {
            viewFlipper.setDisplayedChild(0);
        }
    }
}
