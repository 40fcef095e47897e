/*
 * The pinned header, index bar and preview are held in fields and never added as children. The
 * list therefore measures, lays out and draws them itself after its own rows, in that order, so
 * they appear on top. Touches that start at or right of the bar's left edge are intercepted and
 * handed to IndexBarView.onIndexTouch, which calls back setSelection and showPreview.
 * configureHeaderView rebinds the header through the adapter when that adapter is a
 * PinnedSectionAdapter.
 */
package com.qualatec.cloudcampus.view.listfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatec.cloudcampus.view.adapter.PinnedSectionAdapter;

/**
 * A ListView that draws the current section's header pinned at its top, an index bar along its
 * right edge, and a preview of the index letter being touched in its middle.
 */
public class PinnedHeaderListView extends ListView {
    private View pinnedHeader;
    private IndexBarView indexBar;
    private View previewView;
    private boolean previewShown;

    /** An adapter whose rows fall into sections, each starting with a header row. */
    public interface HeaderAdapter {
        int getSectionIndex(int itemPosition);

        boolean isSectionHeader(int itemPosition);

        int getHeaderViewType(int sectionIndex);

        View getHeaderView(int sectionIndex, View view, android.view.ViewGroup parent);
    }

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each setter asks for a layout, since the view is only sized and placed in onMeasure and
     * onLayout.
     */
    public void setPinnedHeaderView(View view) {
        pinnedHeader = view;
        requestLayout();
    }

    public void setIndexBarView(IndexBarView view) {
        indexBar = view;
        requestLayout();
    }

    public void setPreviewView(View view) {
        previewView = view;
        requestLayout();
    }

    /** Binds the pinned header to the section of the row at firstVisiblePosition. */
    public void configureHeaderView(int firstVisiblePosition) {
        ListAdapter adapter = getAdapter();
        if (pinnedHeader != null && adapter instanceof PinnedSectionAdapter && adapter.getCount() > 0) {
            ((PinnedSectionAdapter) adapter).configurePinnedHeader(pinnedHeader, firstVisiblePosition);
            // Remeasured at the list's exact width with a free height, since the bound content may
            // change the header's height.
            pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
            invalidate();
        }
    }

    /** Shows text in the preview view while the index bar is touched; null hides it. */
    void showPreview(String text) {
        // Stays false while no preview view is set, so the bar can call this freely.
        previewShown = text != null && previewView != null;
        if (previewShown && previewView instanceof TextView) {
            ((TextView) previewView).setText(text);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (pinnedHeader != null) {
            measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
        }
        if (indexBar != null) {
            // The exact list height makes the bar's cells span the whole list. The unspecified
            // width lets IndexBarView pick twice its text size.
            indexBar.measure(unspecified, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (previewView != null) {
            measureChild(previewView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = r - l;
        int height = b - t;
        if (pinnedHeader != null) {
            pinnedHeader.layout(0, 0, width, pinnedHeader.getMeasuredHeight());
            // Rebinds after each layout so the header matches the rows just placed.
            configureHeaderView(getFirstVisiblePosition());
        }
        if (indexBar != null) {
            // Pinned to the right edge at full height; this left edge is what the touch code
            // compares against.
            indexBar.layout(width - indexBar.getMeasuredWidth(), 0, width, height);
        }
        if (previewView != null) {
            int pw = previewView.getMeasuredWidth();
            int ph = previewView.getMeasuredHeight();
            // Centred: a 200 px preview in a 1080 px list spans 440 to 640.
            previewView.layout((width - pw) / 2, (height - ph) / 2, (width + pw) / 2, (height + ph) / 2);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        long time = getDrawingTime();
        // Skipped for an empty list, so no stale header shows.
        if (pinnedHeader != null && getAdapter() != null && getAdapter().getCount() > 0) {
            drawChild(canvas, pinnedHeader, time);
        }
        if (indexBar != null) {
            drawChild(canvas, indexBar, time);
        }
        if (previewView != null && previewShown) {
            drawChild(canvas, previewView, time);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking ACTION_DOWN here keeps the rows from starting a press or scroll, and routes the
        // rest of the gesture to onTouchEvent.
        if (indexBar != null && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() >= indexBar.getLeft()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the bar declines, e.g. because it has no sections, the touch falls back to normal
        // list scrolling.
        if (indexBar != null && indexBar.onIndexTouch(ev, ev.getX() >= indexBar.getLeft())) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
