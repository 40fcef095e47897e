/*
 * Reads app resources through the application context held by MainApplication, so it works
 * anywhere once that context exists. It also styles news titles with inline spans.
 */
package com.qualatec.cloudcampus.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;

/**
 * App resources for code without a Context, and the tag / "new" marks of news titles.
 */
public class ResourceUtils {
    public static Resources getResources() {
        return MainApplication.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return getResources().getColorStateList(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getResources().getDrawable(resId);
    }

    public static int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    /**
     * Appends the tag as a small white-on-red label followed by a space. maxWidth is the room
     * the caller leaves for the label; the text is not measured against it.
     */
    public static void appendTag(SpannableStringBuilder builder, String tag, int maxWidth) {
        // The spans cover only the tag's characters. For example, on an empty builder, tag "热"
        // sits at 0 to 1 and the space at 1 is left unstyled.
        int start = builder.length();
        builder.append(tag);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on the label's colour,
        // background or size.
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new BackgroundColorSpan(getColor(R.color.garden_red_bg)), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.8f), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
    }

    /**
     * Appends a small red "NEW" mark after the title.
     */
    public static void appendNewIcon(SpannableStringBuilder builder) {
        // The separating space is appended before start is taken, so it stays at normal size and
        // colour.
        builder.append(" ");
        int start = builder.length();
        builder.append("NEW");
        builder.setSpan(new ForegroundColorSpan(getColor(R.color.garden_red_bg)), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // At 0.7 the mark is smaller than a tag label, which uses 0.8.
        builder.setSpan(new RelativeSizeSpan(0.7f), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
