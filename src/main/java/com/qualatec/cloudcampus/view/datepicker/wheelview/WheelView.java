/*
 * Draws the numbers of a NumericWheelAdapter as a vertical wheel and lets the user drag it. Row
 * height is twice the text size and the view is five rows tall, with the current item in the
 * middle between two grey lines and white fades above and below. Touch moves build up in
 * dragOffset, which shifts the drawn rows. Each whole row height the offset passes changes the
 * current item by one row, and on release the leftover rounds to the nearest row. setCurrentItem
 * wraps or clamps the index and tells the listeners when it changes.
 */
package com.qualatec.cloudcampus.view.datepicker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qualatec.cloudcampus.view.datepicker.wheelview.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items showing five rows with the current item in the middle; dragging
 * moves it by whole rows. A cyclic wheel wraps around at its ends.
 */
public class WheelView extends View {
    /**
     * Odd, so one row sits in the centre with two above and two below.
     */
    private static final int VISIBLE_ITEMS = 5;

    private NumericWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private boolean drawShadows = true;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint shadowPaint = new Paint();
    /**
     * Y of the previous touch event, used to turn moves into deltas.
     */
    private float lastY;
    /**
     * Drag not yet turned into whole rows, in pixels. While dragging it stays under one row height
     * in size, and it is reset on release.
     */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(Color.LTGRAY);
    }

    /**
     * Example: 18sp at scaled density 2 gives 36 px text, 72 px rows and a 360 px view.
     */
    private float itemHeight() {
        return textPaint.getTextSize() * 2;
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Re-applies the index so it fits the new adapter's count.
        setCurrentItem(currentItem);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no items the index is left as it is and no listener is called.
        if (count == 0) {
            return;
        }
        // Example with count 12: index -1 becomes 11 if cyclic, otherwise 0; index 13 becomes 1 if
        // cyclic, otherwise 11.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener that adds listeners during the callback does not
            // break the loop.
            for (OnWheelChangedListener listener : new ArrayList<>(listeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        // Width allows one text size per character of getTextLength; with no length it falls back
        // to the suggested minimum.
        int width = adapter != null && adapter.getTextLength() > 0
                ? (int) (adapter.getTextLength() * textPaint.getTextSize()) : getSuggestedMinimumWidth();
        // resolveSize lets an exact or at-most size from the parent override these.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        textPaint.setColor(adapter.getTextColor());
        // Runs from -3 to 3: the five visible rows plus one past each end, so rows sliding in
        // during a drag are already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // The double modulo turns negative indices into positive ones, e.g. -1 with 12
                // items gives 11.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * h + dragOffset;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f,
                    y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        if (drawShadows) {
            // Each fade goes from mostly opaque white at the outer edge to transparent at the
            // centre row's line.
            shadowPaint.setShader(new LinearGradient(0, 0, 0, centerY - h / 2, 0xCCFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), centerY - h / 2, shadowPaint);
            shadowPaint.setShader(new LinearGradient(0, getHeight(), 0, centerY + h / 2, 0xCCFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, centerY + h / 2, getWidth(), getHeight(), shadowPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps the parent from taking the drag as its own scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates toward zero, so a row changes only after a full row height.
                // Example with 72 px rows: an offset of 150 gives 2 rows and leaves 6 px.
                int rows = (int) (dragOffset / itemHeight());
                if (rows != 0) {
                    dragOffset -= rows * itemHeight();
                    // Dragging down (positive offset) moves to lower indices.
                    setCurrentItem(currentItem - rows);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A leftover of more than half a row counts as one more row in the drag's
                // direction; otherwise the wheel snaps back.
                if (Math.abs(dragOffset) > itemHeight() / 2) {
                    setCurrentItem(currentItem - (int) Math.signum(dragOffset));
                }
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
