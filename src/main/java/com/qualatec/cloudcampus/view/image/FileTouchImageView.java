/*
 * UrlImageView that turns plain paths into file URIs and supports pinch zoom between 1x and 4x.
 * The ScaleGestureDetector updates the shared matrix and scale. The first zoom in copies the
 * fitted image matrix and switches to MATRIX scale type, each step post-scales around the pinch
 * focus, and getting back to 1x returns to FIT_CENTER. onTouchEvent passes every event to the
 * detector and tells the parent not to intercept while zoomed or while more than one finger is
 * down.
 */
package com.qualatec.cloudcampus.view.image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * A full-screen photo from a local file (or URL) that can be zoomed with two fingers.
 */
public class FileTouchImageView extends UrlImageView {
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public FileTouchImageView(Context context) {
        this(context, null);
    }

    public FileTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 3.5 with factor 1.5 would reach 5.25 and is clamped to 4.
                float next = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                if (scale == 1f && next > 1f) {
                    // Starting from the matrix FIT_CENTER computed keeps the picture from jumping
                    // when the mode changes to MATRIX.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Scales by the ratio of new to old, e.g. from 2 to 3 by 1.5; at a clamp the ratio
                // is 1 and nothing changes.
                matrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
                scale = next;
                if (scale == 1f) {
                    // Back at 1x the view fits the image again, and the next zoom in copies that
                    // fitted matrix afresh.
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    /** A plain path is read as a local file. */
    @Override
    public void setUrl(String url) {
        if (url != null && ImageDownloader.Scheme.ofUri(url) == ImageDownloader.Scheme.UNKNOWN) {
            url = ImageDownloader.Scheme.FILE.wrap(url);
        }
        super.setUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While zoomed in, keep the touch so a surrounding pager does not turn the page.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        // Always consumes the event, so the detector sees the whole gesture from the first finger
        // down.
        return true;
    }
}
