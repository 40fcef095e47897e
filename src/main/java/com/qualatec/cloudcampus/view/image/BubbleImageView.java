/*
 * ImageView that clips its drawing to a rounded rectangle the size of the view, with 8dp corners;
 * setSize sets exact pixel dimensions through its layout params.
 */
package com.qualatec.cloudcampus.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A chat picture: drawn with rounded corners, sized to the picture it shows.
 */
public class BubbleImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public BubbleImageView(Context context) {
        super(context);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the view's width and height in pixels. */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view not yet added to a parent may have no params; new ones are made so the size still
        // applies when it is added.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        // Setting the params again requests a layout; changing their fields alone would not.
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 8dp in pixels, e.g. 16 at density 2.
        float radius = 8 * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
