/*
 * Watches downward scrolls and, when the PagingLayoutManager reports that the adapter's item count
 * is near the end, calls the listener once. It then sets loadingMore until finishLoadMore clears
 * it. A manager must be given through setXLayoutManager, or no load is ever requested. Both that
 * method and setAdapter hand a RecyclerAdapter to the manager, so either call order links them.
 */
package com.qualatec.cloudcampus.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.qualatec.cloudcampus.view.recycler.layoutmanager.PagingLayoutManager;

/**
 * A RecyclerView that asks its listener for the next page when it is scrolled near the end, while
 * load-more is enabled and no page is being loaded.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private PagingLayoutManager pagingLayoutManager;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    /**
     * Guard against repeat requests; it is cleared only by finishLoadMore or loadMoreComplete.
     */
    private boolean loadingMore;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 skips upward scrolls and zero-distance callbacks, so only moving toward
                // the end can start a load.
                if (dy > 0 && loadMoreEnabled && !loadingMore && onLoadMoreListener != null
                        && pagingLayoutManager != null && getAdapter() != null
                        && pagingLayoutManager.isNearEnd(getAdapter().getItemCount())) {
                    // Set before the callback, so scroll events raised while the listener runs do
                    // not request a second page.
                    loadingMore = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setXLayoutManager(PagingLayoutManager manager) {
        pagingLayoutManager = manager;
        // Covers an adapter set before the manager; setAdapter covers the other order.
        if (getAdapter() instanceof RecyclerAdapter) {
            manager.attachAdapter((RecyclerAdapter) getAdapter());
        }
        setLayoutManager(manager.asLayoutManager());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Linked before super.setAdapter, so the manager knows the adapter by the time the new
        // adapter is laid out.
        if (pagingLayoutManager != null && adapter instanceof RecyclerAdapter) {
            pagingLayoutManager.attachAdapter((RecyclerAdapter) adapter);
        }
        super.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void updateHasMore(boolean hasMore) {
        // Clearing it stops new requests but leaves loadingMore as it is.
        loadMoreEnabled = hasMore;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void loadMoreComplete() {
        finishLoadMore();
    }

    public void scrollToItem(int position) {
        scrollToPosition(position);
    }
}
