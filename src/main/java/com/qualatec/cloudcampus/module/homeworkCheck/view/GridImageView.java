package com.qualatec.cloudcampus.module.homeworkCheck.view;

import android.content.Context;
import android.util.AttributeSet;

import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a checked homework in a grid; tapping one opens them full screen.
 */
public class GridImageView extends ImageGridViewLinearLayout {

    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImagesURL(List<String> urls) {
        setImageUrls(urls);
        setOriginalImageUrls(urls != null ? new ArrayList<>(urls) : null);
    }
}
