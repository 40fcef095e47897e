package com.qualatec.cloudcampus.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载回调
 */
public interface ImageLoadingCallback {
    /**
     * 图片加载开始
     */
    void onLoadingStarted(String imageUri, View view);

    /**
     * 图片加载失败
     *
     * @param message  失败原因
     */
    void onLoadingFailed(String imageUri, View view, String message);

    /**
     * 图片加载进度
     */
    void onLoadingProgress(String imageUri, View view, int current, int total);

    /**
     * 图片加载完成
     *
     * @param loadedImage 加载的图片
     */
    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    /**
     * 图片加载取消
     */
    void onLoadingCancelled(String imageUri, View view);
}
