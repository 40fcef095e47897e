/*
 * Image span whose drawable is centred vertically on the line. getSize widens the line's font
 * metrics around the drawable, and draw shifts the drawable down to the middle of the line box and
 * 5 pixels to the right.
 */
package com.qualatec.cloudcampus.view.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Half the font height is split around the drawable's middle. For example, a drawable
            // 40 high and a font 20 high give top 15 and bottom 25, so the line spans ascent -25
            // to descent 15, which is 40 pixels.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The width is taken as the right edge of the bounds, so the bounds are expected to start
        // at x 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // The drawable is centred in the space from top to bottom, then lifted 2 pixels. The
        // division is integer division, so an odd leftover is rounded down.
        float transY = (bottom - top - drawable.getBounds().bottom) / 2 + top - 2.0F;
        int transX = 5;
        canvas.translate(x + transX, transY);
        drawable.draw(canvas);
        canvas.restore();

    }

}
