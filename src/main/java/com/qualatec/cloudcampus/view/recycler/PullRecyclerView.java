/*
 * Wraps a RecyclerView it creates inside a SwipeRefreshLayout and sends two triggers to one
 * listener. The swipe gesture and autoRefresh call onPullRefresh, and a downward scroll near the
 * end calls onLoadMore. The loadingMore flag keeps load-more from firing again until
 * onLoadMoreComplete, and no load-more starts while the refresh indicator shows. Header and footer
 * calls go straight to the RecyclerAdapter, so setAdapter must come first. A PagingLayoutManager,
 * if used, is linked to the adapter whichever of setAdapter and setLayoutManager runs last.
 */
package com.qualatec.cloudcampus.view.recycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.PagingLayoutManager;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down asks the listener to refresh, and
 * scrolling to the end (when load-more is enabled) asks it for the next page. Header views are
 * kept by the RecyclerAdapter.
 */
public class PullRecyclerView extends SwipeRefreshLayout {

    public interface OnRecyclerRefreshListener {
        void onPullRefresh();

        void onLoadMore();
    }

    /** The older chat screens' listener, also told when a refresh ends. */
    public interface OnRefreshListener extends OnRecyclerRefreshListener {
        void onRefreshComplete();
    }

    private final RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private OnRecyclerRefreshListener listener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // A fixed resource id lets the inner list be found by id in the view hierarchy.
        recyclerView.setId(R.id.recycler_view);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The swipe only reaches the listener here; the indicator keeps spinning until
        // onRefreshComplete turns it off.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onPullRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // isRefreshing() keeps a scroll from starting load-more while a refresh is under
                // way, and dy > 0 skips upward and zero scrolls.
                if (dy > 0 && loadMoreEnabled && !loadingMore && !isRefreshing() && listener != null
                        && isNearEnd()) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    private boolean isNearEnd() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With no adapter the count is 0.
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (manager instanceof PagingLayoutManager) {
            return ((PagingLayoutManager) manager).isNearEnd(count);
        }
        // With a linear manager, 20 items and last visible 19 give true. With any other manager
        // the position is NO_POSITION (-1), which meets count - 1 only when count is 0.
        return getLastVisibleItemPosition() >= count - 1;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerAdapter adapter) {
        this.adapter = adapter;
        // Covers a layout manager set before the adapter; setLayoutManager covers the other order.
        if (recyclerView.getLayoutManager() instanceof PagingLayoutManager) {
            ((PagingLayoutManager) recyclerView.getLayoutManager()).attachAdapter(adapter);
        }
        recyclerView.setAdapter(adapter);
    }

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
        if (adapter != null && manager instanceof PagingLayoutManager) {
            ((PagingLayoutManager) manager).attachAdapter(adapter);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        // Adds rather than replaces, so each call keeps earlier listeners, including the load-more
        // listener from the constructor.
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setSelection(int position) {
        scrollToPosition(position);
    }

    public int getFirstVisibleItemPosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Grid managers extend LinearLayoutManager and are handled here; other managers get
        // NO_POSITION.
        return manager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    public int getLastVisibleItemPosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    // ---- header and footer views (kept by the adapter) ----

    public void addHeaderView(android.view.View header) {
        // The adapter field is null until setAdapter, so all header and footer calls need
        // setAdapter first.
        adapter.addHeaderView(header);
    }

    public void addFooterView(android.view.View footer) {
        adapter.addFooterView(footer);
    }

    public void removeHeaderView(android.view.View header) {
        adapter.removeHeaderView(header);
    }

    public void removeHeaderViews() {
        adapter.removeHeaderViews();
    }

    public void removeHeaderView() {
        removeHeaderViews();
    }

    public void hideHeaderView() {
        removeHeaderViews();
    }

    // ---- refresh / load more ----

    public void setOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows the refresh indicator and asks the listener to refresh. */
    public void autoRefresh() {
        // Setting the indicator from code does not notify SwipeRefreshLayout's listener, so the
        // listener is called directly.
        setRefreshing(true);
        if (listener != null) {
            listener.onPullRefresh();
        }
    }

    public void refresh() {
        autoRefresh();
    }

    public void startRefresh() {
        autoRefresh();
    }

    public void init() {
        autoRefresh();
    }

    public void refreshData() {
        autoRefresh();
    }

    public void startLoading() {
        autoRefresh();
    }

    public void onRefreshComplete() {
        setRefreshing(false);
        if (listener instanceof OnRefreshListener) {
            ((OnRefreshListener) listener).onRefreshComplete();
        }
    }

    public void refreshComplete() {
        onRefreshComplete();
    }

    public void stopRefresh() {
        onRefreshComplete();
    }

    public void completeRefresh() {
        onRefreshComplete();
    }

    /**
     * What RecyclerPageLoader.finishRefresh and finishLoadMore start: a refresh (their callers'
     * 执行异步刷新, and a reload once a row was deleted or a RefreshEvent came).
     */
    public void finishRefresh() {
        autoRefresh();
    }

    public void onLoadMoreComplete() {
        // Only clears the guard; loadMoreEnabled is unchanged, so the next scroll to the end can
        // request again.
        loadingMore = false;
    }

    public void stopLoadMore() {
        onLoadMoreComplete();
    }

    public void finishLoadMore() {
        autoRefresh();
    }

    public void finishRefreshAndLoad() {
        onRefreshComplete();
        onLoadMoreComplete();
    }

    public void finishLoading() {
        finishRefreshAndLoad();
    }

    public void setPullEnabled(boolean enabled) {
        // Disabling the layout turns off the swipe gesture only; autoRefresh and scroll-driven
        // load-more still work.
        setEnabled(enabled);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void enablePullRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void enableRefresh() {
        setEnabled(true);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setHasMore(boolean hasMore) {
        // false stops further load-more requests until it is set true again.
        loadMoreEnabled = hasMore;
    }

    public void enableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoadMoreDisabled(boolean disabled) {
        loadMoreEnabled = !disabled;
    }
}
