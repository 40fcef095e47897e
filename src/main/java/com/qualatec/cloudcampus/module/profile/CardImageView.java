/*
 * A horizontal strip shows up to three 60dp square photo previews. It builds five fixed children
 * once, at construction: image, 5dp spacer, image, 5dp spacer, image. Images therefore sit at
 * child indexes 0, 2 and 4. setImageUrls then shows or hides children to match the number of URLs
 * and loads each URL into its image slot.
 */
package com.qualatec.cloudcampus.module.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人卡片中的图片预览栏，最多显示三张图片
 * 
 */
public class CardImageView extends LinearLayout
{

    private ArrayList<String> imageUrls;
    /**
     * Each image slot's layout size, and also the target size passed when loading thumbnails, so
     * decoded images match the slot.
     */
    private int imageWidth = DisplayUtils.dp2px(60f);
    private int imageHeight = DisplayUtils.dp2px(60f);

    public CardImageView(Context context)
    {
        super(context);
        initChildViews();
    }

    public CardImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initChildViews();
    }

    /**
     * to create 3 image views, and 2 margin view
     */
    private void initChildViews()
    {
        setOrientation(HORIZONTAL);
        // The break at i == 2 stops before a third spacer, so no gap trails the last image.
        // setImageUrls depends on the resulting index layout 0..4.
        for (int i = 0; i < 3; i++)
        {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            if (i == 2)
                break;
            View placeHolderView = new View(getContext());
            params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(5f), imageHeight);
            placeHolderView.setLayoutParams(params);

            addView(placeHolderView);
        }
    }

    public void setImageUrls(List<String> urls)
    {
        // With no URLs the whole strip collapses rather than showing empty slots.
        if (urls == null || urls.size() == 0)
        {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Every child is made visible again first, because an earlier call with fewer URLs may
        // have hidden some of them.
        for (int i = 0; i < getChildCount(); i++)
        {
            getChildAt(i).setVisibility(VISIBLE);
        }

        if (urls.size() == 1)
        {
            // One URL hides indexes 1 to 4 (spacer, image, spacer, image). Only child 0 remains,
            // loaded with displayGray instead of a sized thumbnail.
            for (int i = 1; i <= 4; i++)
            {
                getChildAt(i).setVisibility(GONE);
            }
            ImageLoaderHelper.displayGray(urls.get(0), (ImageView) getChildAt(0));
        }
        else if (urls.size() == 2)
        {
            // Two URLs hide the second spacer (3) and the third image (4). The URLs go to images 0
            // and 2.
            getChildAt(3).setVisibility(GONE);
            getChildAt(4).setVisibility(GONE);
            ImageLoaderHelper.displayThumbnail(urls.get(0), imageWidth, imageHeight, (ImageView) getChildAt(0));
            ImageLoaderHelper.displayThumbnail(urls.get(1), imageWidth, imageHeight, (ImageView) getChildAt(2));
        }
        else
        {
            // Three or more URLs fill indexes 0, 2 and 4. Any URL after the third is ignored; for
            // example, five URLs show only the first three.
            ImageLoaderHelper.displayThumbnail(urls.get(0), imageWidth, imageHeight, (ImageView) getChildAt(0));
            ImageLoaderHelper.displayThumbnail(urls.get(1), imageWidth, imageHeight, (ImageView) getChildAt(2));
            ImageLoaderHelper.displayThumbnail(urls.get(2), imageWidth, imageHeight, (ImageView) getChildAt(4));
        }
    }

}
