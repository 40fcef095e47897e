/*
 * Rebuilds all cell views on each setImageUrls call. The URLs are copied, the old rows are
 * removed, and horizontal rows of weighted cells are added, each loading its URL through
 * ImageLoaderHelper.displayGray. Each cell captures its own index; a tap passes that index to
 * openPreview, which uses it to pick the starting page in the list sent to
 * PhotoPreviewPagerActivity. The long-click listener and the original URLs are read only when a
 * gesture happens, so they can be set before or after the URLs.
 */
package com.qualatec.cloudcampus.view.image;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.ui.common.photo.PhotoPreviewPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures in rows of three square cells (a single picture takes two thirds of the
 * width). Tapping a picture opens the photo pager at it, on the original-size URLs if given;
 * a long press goes to the long-click listener.
 */
public class ImageGridViewLinearLayout extends LinearLayout {
    private static final int COLUMNS = 3;
    private static final int MAX_IMAGES = 9;

    public interface ItemLongClickListener {
        void onItemLongClick(View item);
    }

    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Stored by reference. When set, it must match imageUrls position for position, because the
     * tapped cell's index is used in it.
     */
    private ArrayList<String> originalImageUrls;
    private ItemLongClickListener longClickListener;

    public ImageGridViewLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ImageGridViewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Whether a single picture is shown larger than a grid cell. */
    protected boolean enlargeSingleImage() {
        return true;
    }

    public void setImageUrls(List<String> urls) {
        imageUrls = urls != null ? new ArrayList<>(urls) : new ArrayList<String>();
        removeAllViews();
        // 4 dp, e.g. 8 px at density 2. It goes above every row but the first and to the right of
        // every cell.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        // Pictures past the ninth get no cell, though the pager still receives the whole list when
        // no originals are set.
        int count = Math.min(imageUrls.size(), MAX_IMAGES);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // A weight sum of 3 gives each weight-1 cell a third of the row, so a short last
                // row leaves empty space instead of stretching.
                row.setWeightSum(COLUMNS);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            ImageView image = new SquareImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width 0 lets the weight decide: a lone picture gets weight 2, two thirds of the row,
            // unless enlargeSingleImage returns false.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT,
                    count == 1 && enlargeSingleImage() ? 2 : 1);
            params.rightMargin = gap;
            row.addView(image, params);
            ImageLoaderHelper.displayGray(imageUrls.get(i), image);
            final int index = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreview(index);
                }
            });
            image.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed when no listener is set.
                    if (longClickListener == null) {
                        return false;
                    }
                    longClickListener.onItemLongClick(v);
                    return true;
                }
            });
        }
    }

    public void setOriginalImageUrls(ArrayList<String> urls) {
        originalImageUrls = urls;
    }

    public void setItemOnLongClickListener(ItemLongClickListener listener) {
        longClickListener = listener;
    }

    private void openPreview(int index) {
        Intent intent = new Intent(getContext(), PhotoPreviewPagerActivity.class);
        intent.putStringArrayListExtra("page_images", originalImageUrls != null ? originalImageUrls : imageUrls);
        intent.putExtra("page_indicator", index);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    /** An ImageView as tall as it is wide. */
    static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec also serves as the height spec, so the height matches whatever width
            // the weighted row gives.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
