/*
 * Adds pull-to-refresh and load-more to a ListView with a plain text header row and footer row.
 * Touch handling measures the drag from ACTION_DOWN to ACTION_UP, and a long enough pull at the
 * top calls startRefresh. A click on the footer, or reaching the last row while auto-load is on,
 * calls startLoadMore. The refreshing and loading flags stop each request from firing twice until
 * the caller ends it with stopRefresh or stopLoadMore. The view is its own scroll listener and
 * passes every scroll callback on to the one given to setOnScrollListener.
 */
package com.qualatec.cloudcampus.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh (drag down at the top) and load-more (a footer row, tapped or
 * reached by scrolling when auto-load is on). The listener is told to refresh or load more; the
 * caller ends each with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The same listener under the name some screens use. */
    public interface XListViewListener extends IXListViewListener {
    }

    private IXListViewListener listener;
    private OnScrollListener userScrollListener;
    private final TextView headerView;
    private final TextView footerView;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean autoLoadEnabled;
    /**
     * Set when a refresh is requested and cleared only by stopRefresh and its aliases; while set,
     * further pulls request nothing.
     */
    private boolean refreshing;
    /**
     * Set when a load-more is requested and cleared only by stopLoadMore; while set, footer clicks
     * and scroll-ends request nothing.
     */
    private boolean loading;
    /**
     * -1 marks no recorded press, so an ACTION_UP with no ACTION_DOWN before it counts as a zero
     * pull and never refreshes.
     */
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels, for example 24 px at density 2.0, used as top and bottom
        // padding of both rows.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, padding, 0, padding);
        headerView.setText("正在刷新...");
        headerView.setVisibility(GONE);
        // Added as non-selectable, so the header row never acts as an item; it stays in the list
        // as position 0 even while GONE.
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setText("查看更多");
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Like the header, the footer stays in the adapter while GONE, so totalItemCount in
        // onScroll always counts both rows.
        addFooterView(footerView, null, false);
        // Registered through super because the overridden setOnScrollListener only stores the
        // caller's listener and would never attach this view.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        // Hiding the row alone would not stop auto-load; startLoadMore also checks
        // pullLoadEnabled.
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnabled = enable;
    }

    private void startRefresh() {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        headerView.setVisibility(VISIBLE);
        listener.onRefresh();
    }

    private void startLoadMore() {
        // All three guards are needed: the footer click, auto-load and repeated onScroll calls all
        // end up here.
        if (loading || !pullLoadEnabled || listener == null) {
            return;
        }
        loading = true;
        footerView.setText("正在加载...");
        listener.onLoadMore();
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void finishRefresh() {
        stopRefresh();
    }

    public void failRefresh() {
        stopRefresh();
    }

    public void stopLoadMore() {
        loading = false;
        footerView.setText("查看更多");
    }

    public void finishLoadMore() {
        stopLoadMore();
    }

    public void scrollToBottom() {
        setSelection(getCount() - 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Positive only for a downward drag; for example, a press at 100 px and a release
                // at 250 px give 150.
                float pulled = downY < 0 ? 0 : ev.getY() - downY;
                downY = -1;
                // The threshold is 60dp, which is 120 px at density 2, so the 150 px pull above
                // refreshes and a 100 px pull does not. The first visible position is 0 only while
                // the header row is at the top.
                if (pullRefreshEnabled && getFirstVisiblePosition() == 0
                        && pulled > 60 * getResources().getDisplayMetrics().density) {
                    startRefresh();
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so measuring never takes scrolling or clicks away from
        // the list.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stored; onScroll and onScrollStateChanged forward to it after doing their own work.
        userScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and footer rows. For example, first 5, visible 10 and
        // total 15 give 15 >= 15 and start a load, and further calls are dropped while loading is
        // true.
        if (autoLoadEnabled && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
