/*
 * A thin wrapper whose methods hand the URL and this view to ImageLoaderHelper; setImageUrl makes
 * the same call as loadImage.
 */
package com.qualatec.cloudcampus.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qualatec.cloudcampus.image.ImageLoaderHelper;

/**
 * An ImageView that shows a picture from a URL through the app's image loader.
 */
public class UrlImageView extends ImageView {

    public UrlImageView(Context context) {
        super(context);
    }

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        ImageLoaderHelper.displayDefault(url, this);
    }

    /** Shows the placeholder at once and while the URL loads. */
    public void loadImage(String url, int placeholderRes) {
        // Set here as well, so the view shows the placeholder at once whatever the loader does
        // first.
        setImageResource(placeholderRes);
        ImageLoaderHelper.displayWithPlaceholder(url, this, placeholderRes);
    }

    public void setImageUrl(String url, int placeholderRes) {
        loadImage(url, placeholderRes);
    }
}
