/*
 * No-op implementation of every ImageLoadingCallback method; subclasses override only the events
 * they need, and ImageLoaderHelper.display forwards loader events to it.
 */
package com.qualatec.cloudcampus.image;

import android.graphics.Bitmap;
import android.view.View;

public class EmptyImageLoadingListener implements ImageLoadingCallback {
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, String message) {
    }

    @Override
    public void onLoadingProgress(String imageUri, View view, int current, int total) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
