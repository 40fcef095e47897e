/*
 * UrlImageView that clips to the largest circle centred in the view before the image is drawn.
 */
package com.qualatec.cloudcampus.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A UrlImageView drawn inside a circle (avatars, plugin icons).
 */
public class CircleUrlImageView extends UrlImageView {
    private final Path clip = new Path();

    public CircleUrlImageView(Context context) {
        super(context);
    }

    public CircleUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side, so a 100 by 60 view shows a 60 px circle centred
        // across its width.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from reaching drawing after this view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
