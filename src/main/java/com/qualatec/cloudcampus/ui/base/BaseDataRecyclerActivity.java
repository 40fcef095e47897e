/*
 * List screen base that pairs the recycler view from BaseRecyclerActivity with a
 * RecyclerPageLoader. The loader serves pull-refresh and load-more requests and drives the view
 * flipper between states. onInitView inflates optional empty-state and other-state layouts into
 * their containers, then starts the first refresh. Item add, delete and update calls go to the
 * loader's DAO when it has one; add and delete also change the adapter.
 */
package com.qualatec.cloudcampus.ui.base;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import logging.core.Logger;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;

/**
 * 列表化显示数据的Activity
 *
 * @param <T> 单条数据类型
 * @param <E> 分页请求参数类型
 */
public abstract class BaseDataRecyclerActivity<T, E> extends BaseRecyclerActivity<T> implements RecyclerPageLoader.PageConfig<T> {

    /**
     * Shows child 0 at start; showOtherView switches to child 3.
     */
    public ViewFlipper mViewFlipper;
    private RecyclerPageLoader recyclerHelper;
    private TextView emptyIconView;
    private FrameLayout otherViewContainer;
    private Button emptyButton;
    private View headerView;
    private boolean headerShown;

    @Override
    public void onInitView() {
        super.onInitView();
        mViewFlipper = (ViewFlipper) rootView.findViewById(R.id.base_view_flipper);
        mViewFlipper.setDisplayedChild(0);
        // Created before the first refresh below, which loads through it.
        recyclerHelper = new RecyclerPageLoader<T, E>(this, this, recyclerView,
                mViewFlipper);
        onInitExtraViews();
        // A zero layout id skips the empty view, leaving emptyIconView and emptyButton null; the
        // empty-view setters check for null and then do nothing.
        if (getEmptyView() != 0) {
            FrameLayout emptyContainer = (FrameLayout) rootView.findViewById(R.id.empty_view);
            getLayoutInflater().inflate(getEmptyView(), emptyContainer);
            emptyIconView = (TextView) rootView.findViewById(R.id.empty_view_ico_tv);
            emptyButton = (Button) rootView.findViewById(R.id.empty_view_btn);
            initEmptyView();
        }
        // The default of 0 skips this, and getOtherView then returns null.
        if (getOtherViewLayout() != 0) {
            otherViewContainer = (FrameLayout) rootView.findViewById(R.id.other_view);
            getLayoutInflater().inflate(getOtherViewLayout(), otherViewContainer);
        }
        // The header is only stored here; it appears in the list once showHeaderView is called.
        if (getHeaderView() != null) {
            headerView = getHeaderView();
        }
        // Runs last, so the loader and every state view already exist when the first load begins.
        recyclerView.refresh();
    }

    /**
     * default view layout
     *
     * @return return your layout
     */
    @Override
    public int getContentView() {
        return R.layout.activity_base_data_recycler;
    }

    /**
     * pull  refresh
     */
    @Override
    public void onPullRefresh() {
        Logger.info("onPullRefresh");
        // The true flag marks a pull refresh; onLoadMore passes false for the next page.
        recyclerHelper.load(true);
    }

    /**
     * load more
     */
    @Override
    public void onLoadMore() {
        Logger.info("onLoadMore");
        recyclerHelper.load(false);
    }

    protected void onInitExtraViews(){}
    protected void initEmptyView(){}

    /**
     * 列表头部View，默认没有
     */
    public View getHeaderView() {
        return null;
    }


    /**
     * 获取空页面的布局ID
     *
     * @return 空页面的布局ID
     */
    public int getEmptyView() {
        return R.layout.base_empty_view;
    }

    /**
     * 设置默认空页面显示的图标
     *
     * @param resId 图标资源ID
     */
    public void setEmptyIcon(int resId) {
        if (emptyIconView != null) {
            emptyIconView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        }
    }

    /**
     * 设置默认空页面显示的文字
     *
     * @param resId 文字资源ID
     */
    public void setEmptyText(int resId) {
        if (emptyIconView != null) {
            emptyIconView.setText(resId);
        }
    }

    /**
     * 设置默认空页面按钮文字
     *
     * @param resId 文字资源Id
     */
    public void setEmptyBtnText(int resId) {
        if (emptyButton != null) {
            emptyButton.setVisibility(View.VISIBLE);
            emptyButton.setText(resId);
        }
    }

    /**
     * 显示空页面的按钮
     */
    public void enableEmptyBtn() {
        if (emptyButton != null) {
            emptyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏空页面的按钮
     */
    public void disableEmptyBtn() {
        if (emptyButton != null) {
            emptyButton.setVisibility(View.GONE);
        }
    }

    public Button getEmptyBtn() {
        return emptyButton;
    }

    public int getOtherViewLayout() {
        return 0;
    }

    public View getOtherView() {
        return otherViewContainer;
    }

    /**
     * 显示头部View
     */
    public void showHeaderView() {
        // headerShown keeps the header from being added twice or removed when absent.
        if (headerView != null && !headerShown) {
            recyclerView.addHeaderView(headerView);
            headerShown = true;
        }
    }

    /**
     * 隐藏头部View
     */
    public void hideHeaderView() {
        if (headerView != null && headerShown) {
            recyclerView.removeHeaderView();
            headerShown = false;
        }
    }

    public void showOtherView() {
        mViewFlipper.setDisplayedChild(3);
    }

    public void deleteItemFromList(T data){
        // The cached row is deleted before the item leaves the adapter; without a DAO only the
        // displayed list changes.
        if (recyclerHelper.getDao() != null) {
            recyclerHelper.getDao().delete(data);
        }
        adapter.remove(data);
    }

    public void addItemToList(T data){
        // New items go to the top of the list before being written to the DAO.
        adapter.add(0, data);
        if (recyclerHelper.getDao() != null) {
            recyclerHelper.getDao().create(data);
        }
    }

    /**
     * 功能描述 更新item的状态
     */
    public void updateItem(T data){
        // Only the stored row is updated; the adapter is not told to redraw here.
        if (recyclerHelper.getDao() != null) {
            recyclerHelper.getDao().update(data);
        }
    }
    public E getPageContext() {
        // Unchecked cast of the loader's stored context to the page parameter type E.
        return (E)recyclerHelper.getPageContext();
    }

    @Override
    public String getQueryPageKey() {
        // Page key the loader reads through PageConfig; the default is "time".
        return "time";
    }

    public void savePageContext(String value, E pageContext){
        recyclerHelper.savePageContext(value, pageContext);
    }

    public void setHasMore(boolean canLoadMore){
        recyclerHelper.setCanLoadMore(canLoadMore);
    }

    public void refreshList(){
        recyclerView.refresh();
    }
}
