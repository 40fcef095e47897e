/*
 * Pauses the global image loader while a list scrolls and resumes it when scrolling stops; the two
 * flags choose whether a touch scroll, a fling or both pause it. Every event is then passed to an
 * optional wrapped listener, so the list can still have its own scroll listener.
 */
package com.qualatec.cloudcampus.image;

import android.widget.AbsListView;

/**
 * 为避免滑动影响图片显示
 */
public class ScrollPauseListener implements AbsListView.OnScrollListener {
    private final boolean pauseOnTouchScroll;
    private final boolean pauseOnFling;
    private final AbsListView.OnScrollListener scrollListener;

    /**
     * No wrapped listener, so only the loader is paused and resumed.
     */
    public ScrollPauseListener(boolean pauseOnTouchScroll, boolean pauseOnFling) {
        this(pauseOnTouchScroll, pauseOnFling, null);
    }

    public ScrollPauseListener(boolean pauseOnTouchScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
        this.pauseOnTouchScroll = pauseOnTouchScroll;
        this.pauseOnFling = pauseOnFling;
        this.scrollListener = customListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Idle always resumes, whatever the flags are, so a pause from either scroll state
                // is lifted.
                ImageLoaderHelper.resumeLoading();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnTouchScroll) {
                    ImageLoaderHelper.pauseLoading();
                }
                break;
            case SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    ImageLoaderHelper.pauseLoading();
                }
                break;
            default:
                break;
        }
        // The wrapped listener runs after the loader state has changed.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
