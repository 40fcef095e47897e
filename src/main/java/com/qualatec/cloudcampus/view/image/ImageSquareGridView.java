/*
 * Returning false from enlargeSingleImage makes the parent's setImageUrls lay out a single picture
 * as one weight-1 cell, a third of the row's width.
 */
package com.qualatec.cloudcampus.view.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageGridViewLinearLayout whose pictures are all one grid cell, even a single one.
 */
public class ImageSquareGridView extends ImageGridViewLinearLayout {

    public ImageSquareGridView(Context context) {
        super(context);
    }

    public ImageSquareGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean enlargeSingleImage() {
        return false;
    }
}
