/*
 * Wraps the Universal Image Loader singleton; initImageLoader must run before any display, load or
 * cache call here. display is the core: it builds options for placeholder, scaling, disk and
 * memory caching and an optional circle shape, then adapts the library's listeners to
 * ImageLoadingCallback. The other display methods only fix those arguments, and the thumbnail
 * variants first add the requested size to qualifying http(s) URLs. The static pause and resume
 * calls act on all loading at once and are driven by ScrollPauseListener.
 */
package com.qualatec.cloudcampus.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.qualatec.cloudcampus.R;
import com.qualatec.appframework.util.CollectionUtils;
import logging.core.Logger;

import java.io.File;
import java.io.IOException;

/**
 * 图片缓存库包装
 */
public class ImageLoaderHelper {
    /**
     * 图片加载工具的初始化
     */
    public static void initImageLoader(Context context) {
        // Decoded bitmaps kept in the memory cache are limited to 480 by 800; every other setting
        // stays at the library default.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Substrings checked by hasUrlMarker; a thumbnail size is added only to URLs that contain one
     * of them.
     */
    private static String[] urlMarkers = {"", ""};

    /**
     * 设置图片
     *
     * @param cutParm 是否按照确定参数剪切
     */
    public static void display(String picUrl, ImageView imageView, int placeHolder, boolean cutParm, boolean circle,
                               final EmptyImageLoadingListener emptyImageLoadingListener) {
        // When CollectionUtils reports either argument empty, the method returns without touching
        // the view, so not even the placeholder appears.
        if (CollectionUtils.isNotEmpty(picUrl) && CollectionUtils.isNotEmpty(imageView)) {
            DisplayImageOptions.Builder imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(placeHolder);
            // EXACTLY_STRETCHED scales to the exact target size and may enlarge; EXACTLY only
            // shrinks the image.
            if (cutParm) {// 按照确定的剪切,不是默认的按照ImageView的宽高剪切
                imageOptions.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
            } else {
                imageOptions.imageScaleType(ImageScaleType.EXACTLY);
            }
            // RGB_565 takes 2 bytes per pixel instead of 4 and drops alpha: a 480x800 bitmap needs
            // 768,000 bytes rather than 1,536,000.
            imageOptions.cacheOnDisk(true).cacheInMemory(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
            if (circle) {
                imageOptions.displayer(new CircleBitmapDisplayer());
            }
            // Adapts the library listener to ImageLoadingCallback; each event is forwarded only
            // when a callback was given, so a null callback is allowed.
            ImageLoader.getInstance().displayImage(picUrl, imageView, imageOptions.build(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (emptyImageLoadingListener != null) {
                        emptyImageLoadingListener.onLoadingStarted(imageUri, view);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (emptyImageLoadingListener != null) {
                        // The callback gets the message of the failure's cause, or an empty
                        // message when there is no reason or no cause.
                        if (failReason != null && failReason.getCause() != null) {
                            emptyImageLoadingListener.onLoadingFailed(imageUri, view, failReason.getCause().getMessage());
                        } else {
                            emptyImageLoadingListener.onLoadingFailed(imageUri, view, "");
                        }
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (emptyImageLoadingListener != null) {
                        emptyImageLoadingListener.onLoadingComplete(imageUri, view, loadedImage);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    if (emptyImageLoadingListener != null) {
                        emptyImageLoadingListener.onLoadingCancelled(imageUri, view);
                    }
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    if (emptyImageLoadingListener != null) {
                        emptyImageLoadingListener.onLoadingProgress(imageUri, view, current, total);
                    }
                }
            });
        }
    }

    /**
     * 最基本的设置图片
     */
    public static void displayWithPlaceholder(String picUrl, ImageView imageView, int placeHolder) {
        // All the wrappers below pass no callback, so their load events are not reported to
        // anyone.
        display(picUrl, imageView, placeHolder, false, false, null);
    }

    /**
     * 设置图片,可选圆形显示
     */
    public static void displayCircle(String picUrl, ImageView imageView, int placeHolder, boolean circle) {
        display(picUrl, imageView, placeHolder, false, circle, null);
    }

    public static void displayDefault(String url, ImageView image) {
        // Passes 0 as the placeholder resource, so no loading image is set.
        display(url, image, 0, false, false, null);
    }

    public static void displayPlaceholder(String url, ImageView image) {
        display(url, image, R.color.gray_background, false, false, null);
    }

    public static void displayGray(String url, ImageView image) {
        // Same call as displayPlaceholder and displayGrayFallback.
        display(url, image, R.color.gray_background, false, false, null);
    }

    /**
     * The size is added only when the URL is non-empty, http or https, both sizes are positive and
     * hasUrlMarker matches; for example, a width of 0 leaves the URL unchanged.
     */
    public static void displayThumbnail(String picUrl, int thumbnailWidth, int thumbnailHeight, ImageView
            imageView) {
        // 符合条件的网络图片地址后追加缩略图宽高
        String realUrl = CollectionUtils.isNotEmpty(picUrl)
                && (ImageDownloader.Scheme.ofUri(picUrl) == ImageDownloader.Scheme.HTTP
                || ImageDownloader.Scheme.ofUri(picUrl) == ImageDownloader.Scheme.HTTPS)
                && thumbnailWidth > 0 && thumbnailHeight > 0
                && hasUrlMarker(picUrl)
                ? picUrl + "" + thumbnailWidth + "" + thumbnailHeight + "" : picUrl;

        //灰色占位
        displayGray(realUrl, imageView);
    }

    /** 显示圆形缩略图 */
    public static void displayCircleThumbnail(String picUrl, int thumbnailWidth, int thumbnailHeight, ImageView
            imageView) {
        // 符合条件的网络图片地址后追加缩略图宽高
        String realUrl = CollectionUtils.isNotEmpty(picUrl)
                && (ImageDownloader.Scheme.ofUri(picUrl) == ImageDownloader.Scheme.HTTP
                || ImageDownloader.Scheme.ofUri(picUrl) == ImageDownloader.Scheme.HTTPS)
                && thumbnailWidth > 0 && thumbnailHeight > 0
                && hasUrlMarker(picUrl)
                ? picUrl + "" + thumbnailWidth + "" + thumbnailHeight + "" : picUrl;

        // Same URL rule as displayThumbnail, drawn as a circle over the plugin_loading
        // placeholder.
        display(realUrl, imageView, R.drawable.plugin_loading, false, true, null);
    }

    /**
     * Returns true on the first marker contained in the URL.
     */
    private static boolean hasUrlMarker(String picUrl) {
        boolean has = false;
        for (String marker : urlMarkers) {
            if (picUrl.contains(marker)) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * 圆形头像显示
     */
    public static void displayAvatar(String url, ImageView image) {
        // Circle with the login_avatar placeholder; this is how a loaded avatar is meant to be
        // shown.
        display(url, image, R.drawable.login_avatar, false, true, null);
    }

    /**
     * 灰色占位
     */
    public static void displayGrayFallback(String url, ImageView image) {
        display(url, image, R.color.gray_background, false, false, null);
    }

    /**
     * 灰色占位,可选拉伸
     */
    public static void displayStretched(String url, ImageView image, boolean stretched) {
        display(url, image, R.color.gray_background, stretched, false, null);
    }

    /**
     * Used by AccountManager after login: when the load completes, the decoded bitmap is also
     * written to the disk cache under the URL, so a later display with disk caching can read it
     * from there; an IOException is only printed.
     */
    public static void preloadImage(final String url) {
        if (CollectionUtils.isNotEmpty(url)) {
            ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);

                    try {
                        ImageLoader.getInstance().getDiskCache().save(url, loadedImage);
                        Logger.debug("" + url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static Bitmap loadBitmapSync(String url) {
        // Loads on the calling thread and returns the bitmap, or null if the load fails.
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url, null, null);
        return bitmap;
    }

    public static File getDiskCacheDirectory() {
        return ImageLoader.getInstance().getDiskCache().getDirectory();
    }

    public static boolean isCached(String uri) {
        // Checks only the disk cache, not the memory cache.
        return CollectionUtils.isNotEmpty(ImageLoader.getInstance().getDiskCache().get(uri));
    }

    /**
     * 强制清理缓存
     */
    public static void clearDiskCache() {
        ImageLoader.getInstance().clearDiskCache();
    }

    public static void cancelDisplay(ImageView imageView) {
        // Stops any pending load for this view, so a recycled list row doesn't receive an earlier
        // image.
        ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    public static void resumeLoading() {
        ImageLoader.getInstance().resume();
    }

    public static void pauseLoading() {
        // Pauses all loading tasks, not just one view's, until resumeLoading is called.
        ImageLoader.getInstance().pause();
    }
}
