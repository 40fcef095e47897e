/*
 * Holds no data of its own: setData stores the list view and two live lists, and every draw or
 * touch maps a section index to its header row position and that row's label. PinnedHeaderListView
 * measures, lays out and draws this bar itself. It feeds the bar touches through onIndexTouch,
 * which scrolls the list and drives the preview.
 */
package com.qualatec.cloudcampus.view.listfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * The letter index along a PinnedHeaderListView's right edge: one letter per section, touching
 * a letter scrolls the list to that section and shows the letter in the list's preview view.
 */
public class IndexBarView extends View {
    private PinnedHeaderListView listView;
    private List<String> labels;
    private List<Integer> sectionPositions;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean touching;

    public IndexBarView(Context context) {
        this(context, null);
    }

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param labels           each list row's index text (read live)
     * @param sectionPositions positions of the section title rows (read live)
     */
    public void setData(PinnedHeaderListView listView, List<String> labels, List<Integer> sectionPositions) {
        this.listView = listView;
        this.labels = labels;
        this.sectionPositions = sectionPositions;
    }

    private int sectionCount() {
        return sectionPositions == null ? 0 : sectionPositions.size();
    }

    private String sectionLabel(int section) {
        int position = sectionPositions.get(section);
        // Blank when labels is missing or shorter than the header position, so the bar still draws
        // a cell for that section.
        return labels != null && position < labels.size() ? labels.get(position) : "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.getTextSize() * 2);
        // Width is twice the text size, e.g. 48 px for 12 sp at scaled density 2. Height takes
        // whatever the spec offers, which the list gives exactly.
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = sectionCount();
        if (count == 0) {
            return;
        }
        float cell = (float) getHeight() / count;
        for (int i = 0; i < count; i++) {
            // The bar is split into equal cells, each label's baseline half a text size below the
            // cell's middle. With height 520, 26 sections and 24 px text, the first baseline is at
            // 22.
            canvas.drawText(sectionLabel(i), getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    /** Handles a touch on the list; inside says whether it falls on this bar. Returns true if used. */
    boolean onIndexTouch(MotionEvent ev, boolean inside) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Whether the bar owns the gesture is decided once, on ACTION_DOWN; later moves stay
            // with the bar even after the finger leaves it.
            touching = inside && sectionCount() > 0;
        }
        if (!touching) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            listView.showPreview(null);
            return true;
        }
        int count = sectionCount();
        // Clamped, so drags past either end pick the first or last section. E.g. y 133 on a 520 px
        // bar with 26 sections gives section 6.
        int section = Math.max(0, Math.min(count - 1, (int) (ev.getY() * count / getHeight())));
        listView.setSelection(sectionPositions.get(section));
        listView.showPreview(sectionLabel(section));
        return true;
    }
}
