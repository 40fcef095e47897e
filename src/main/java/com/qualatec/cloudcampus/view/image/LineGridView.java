/*
 * Lets GridView lay out cells as usual and overrides two steps. Measuring is changed so every row
 * gets its full height, and drawing traces each cell's right and bottom edges after the cells
 * themselves. setLinesShown only toggles a flag and redraws.
 */
package com.qualatec.cloudcampus.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that draws thin lines between its cells (unless turned off) and shows all rows
 * at full height, so it can sit inside a scrolling parent.
 */
public class LineGridView extends GridView {
    private final Paint paint = new Paint();
    private boolean linesShown = true;

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
    }

    public void setLinesShown(boolean shown) {
        linesShown = shown;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a measure spec can hold, since its top two
        // bits carry the mode. Passing it with AT_MOST makes GridView measure all rows instead of
        // only those that fit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!linesShown) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), paint);
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), paint);
        }
    }
}
