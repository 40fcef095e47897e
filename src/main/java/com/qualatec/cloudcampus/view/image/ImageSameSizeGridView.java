/*
 * Overrides only enlargeSingleImage, so setImageUrls gives a lone picture weight 1, a third of the
 * row, leaving the other two thirds empty.
 */
package com.qualatec.cloudcampus.view.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageGridViewLinearLayout whose pictures are all one grid cell, even a single one.
 */
public class ImageSameSizeGridView extends ImageGridViewLinearLayout {

    public ImageSameSizeGridView(Context context) {
        super(context);
    }

    public ImageSameSizeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean enlargeSingleImage() {
        return false;
    }
}
