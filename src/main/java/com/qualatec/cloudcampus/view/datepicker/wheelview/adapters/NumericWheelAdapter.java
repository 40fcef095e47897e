/*
 * Gives a WheelView the count and text of an inclusive range of integers, with the label, width in
 * characters and text colour the wheel draws with. Item index i stands for minValue + i.
 */
package com.qualatec.cloudcampus.view.datepicker.wheelview.adapters;

import android.content.Context;
import android.graphics.Color;

/**
 * The items of a WheelView: the numbers from min to max, formatted and followed by a label.
 */
public class NumericWheelAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";
    private int textLength;
    private int textColor = Color.BLACK;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        // Both ends count: 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        int value = minValue + index;
        // With the format "%02d", index 4 from min 1 gives "05", followed by the label.
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return text + label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The number of characters the wheel leaves room for (0: as wide as the view). */
    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextColorRes(int colorRes) {
        // Stores the resolved colour value, not the resource id, so getTextColor needs no Context.
        textColor = context.getResources().getColor(colorRes);
    }

    public int getTextColor() {
        return textColor;
    }
}
