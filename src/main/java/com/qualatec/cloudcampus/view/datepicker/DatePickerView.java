/*
 * Builds a horizontal row of three WheelView columns for year, month and day, each backed by a
 * NumericWheelAdapter. init fills the year wheel with 1950 through the current year and starts at
 * 2000-01-01. A single change listener on the year and month wheels rebuilds the day adapter, so
 * the day count follows the chosen month and the selected day is clamped into it. setDefaultDate
 * replaces the year range and selection from a dash-separated string. The getters turn wheel
 * indexes back into a date by adding minYear to the year index and 1 to the month and day indexes.
 */
package com.qualatec.cloudcampus.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.datepicker.wheelview.WheelView;
import com.qualatec.cloudcampus.view.datepicker.wheelview.adapters.NumericWheelAdapter;
import com.qualatec.cloudcampus.view.datepicker.wheelview.OnWheelChangedListener;

import java.util.Calendar;

public class DatePickerView extends LinearLayout {
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * The year at index 0 of the year wheel; every year/index conversion adds or subtracts it, so
     * it must change together with the year adapter.
     */
    private int minYear;
    private int maxYear;

    public static enum ShadowStyle{
        with_shadow, different_color
    }

    /**
     * Read each time an adapter is built: different_color gives grey text with shadows off,
     * with_shadow keeps shadows on.
     */
    private ShadowStyle wheelStyle = ShadowStyle.with_shadow;

    public DatePickerView(Context context){
        super(context);
        init(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        Calendar calendar = Calendar.getInstance();

        minYear = 1950;
        maxYear = calendar.get(Calendar.YEAR);

        // One params object is shared by all three wheels; width 0 with weight 1 splits the row's
        // width equally among them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;

        yearWheel = new WheelView(getContext());
        yearWheel.setLayoutParams(params);
        addView(yearWheel);

        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(), minYear, maxYear);
        yearAdapter.setLabel("年");
        yearAdapter.setTextLength(5);

        if (wheelStyle.equals(ShadowStyle.different_color)){
            yearAdapter.setTextColorRes(R.color.grey);
            yearWheel.setDrawShadows(false);
        }else if (wheelStyle.equals(ShadowStyle.with_shadow)){
            yearWheel.setDrawShadows(true);
        }

        yearWheel.setViewAdapter(yearAdapter);
        // With minYear 1950 this is index 50, which shows 2000.
        yearWheel.setCurrentItem(2000 - minYear);
        yearWheel.setCyclic(false);
        yearWheel.addChangingListener(changeListener);

        monthWheel = new WheelView(getContext());
        monthWheel.setLayoutParams(params);
        addView(monthWheel);

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(getContext(), 1, 12, "%02d");
        monthAdapter.setLabel("月");

        if (wheelStyle.equals(ShadowStyle.different_color)){
            monthAdapter.setTextColorRes(R.color.grey);
            monthWheel.setDrawShadows(false);
        }else if (wheelStyle.equals(ShadowStyle.with_shadow)){
            monthWheel.setDrawShadows(true);
        }

        monthWheel.setViewAdapter(monthAdapter);
        // Cyclic, so scrolling past 12 wraps back to 1.
        monthWheel.setCyclic(true);
        monthWheel.addChangingListener(changeListener);

        dayWheel = new WheelView(getContext());
        dayWheel.setLayoutParams(params);
        addView(dayWheel);

        // The day wheel gets its first adapter here; January 2000 gives 31 days with index 0
        // selected.
        updateDays(2000, 1, 1);

        dayWheel.setCyclic(true);

    }

    // defaultDate is expected as year-month-day
    public void setDefaultDate(int cursor, int step, String defaultDate){

        // Example: cursor 2010, step 5, "2012-03-31" gives years 2010 to 2014, year index 2, month
        // index 2 and day index 30. A string with fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] splitDefaultDate= defaultDate.split("-");
        int minY = cursor;
        int maxY = cursor + step - 1;

        int defaultYear = parseNumber(splitDefaultDate[0]);
        int defaultMonth = parseNumber(splitDefaultDate[1]);
        int defaultDay = parseNumber(splitDefaultDate[2]);

        setCurrentDate(minY,maxY,defaultYear,defaultMonth,defaultDay);
    }

    private int parseNumber(String value) {
        return Integer.parseInt(value);
    }

    /**
     * Builds a new year adapter for the given range but keeps the existing month adapter; the day
     * wheel is rebuilt for the given year and month.
     */
    private void setCurrentDate(int minYear, int maxYear, int year, int month, int day){

        this.minYear = minYear;
        this.maxYear = maxYear;

        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(), minYear, maxYear);
        yearAdapter.setLabel("年");
        yearAdapter.setTextLength(5);

        if (wheelStyle.equals(ShadowStyle.different_color)){
            yearAdapter.setTextColorRes(R.color.grey);
            yearWheel.setDrawShadows(false);
        }else if (wheelStyle.equals(ShadowStyle.with_shadow)){
            yearWheel.setDrawShadows(true);
        }

        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(year - minYear);

        monthWheel.setCurrentItem(toIndex(month));
        updateDays(year, month, day);

    }

    /**
     * Turns a 1-based month or day into a wheel index; 0 or a negative value maps to index 0.
     */
    private int toIndex(int num){
        return Math.max(num - 1, 0);
    }


    /**
     * Reads the current indexes back as a date and keeps the day within the new month. Example: 31
     * January, then switching to February 2001, gives min(31, 28) = 28, which is index 27.
     */
    private OnWheelChangedListener changeListener = new OnWheelChangedListener(){
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue)
        {
            int year = yearWheel.getCurrentItem() + minYear;
            int month = monthWheel.getCurrentItem() + 1;
            int day = Math.min(dayWheel.getCurrentItem() + 1, daysInMonth(year, month));

            DatePickerView.this.updateDays(year, month, day);
        }
    };


    /**
     * Builds a fresh adapter on every call and reapplies the style, because the number of days
     * depends on year and month.
     */
    private void updateDays(int year, int month, int day){
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(getContext(), 1, daysInMonth(year, month), "%02d");
        dayAdapter.setLabel("日");
        dayAdapter.setTextLength(3);

        if (wheelStyle.equals(ShadowStyle.different_color)){
            dayAdapter.setTextColorRes(R.color.grey);
            dayWheel.setDrawShadows(false);
        }else if (wheelStyle.equals(ShadowStyle.with_shadow)){
            dayWheel.setDrawShadows(true);
        }

        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(toIndex(day));
    }

    /**
     * A year is treated as leap when year % 4 == 0, so 2024 gives February 29 days and 2023 gives
     * 28. Months 4, 6, 9 and 11, and any value outside 1 to 12, keep the default of 30.
     */
    private int daysInMonth(int year, int month){

        boolean leap = false;
        switch(year % 4)
        {
            case 0:
                leap = true;
                break;
            default:
                leap = false;
        }

        int days = 30;
        switch(month)
        {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = leap ? 29 : 28;
        }

        return days;
    }


    /**
     * Pads month and day below 10 with a leading zero. Example: with minYear 1950 and indexes 50,
     * 2 and 4, the result is "2000-03-05".
     */
    public String getFormatDate()
    {
        return (yearWheel.getCurrentItem() + this.minYear) + "-"
              + (monthWheel.getCurrentItem() + 1 < 10 ? "0" + (monthWheel.getCurrentItem() + 1) : Integer.valueOf(monthWheel.getCurrentItem() + 1)) + "-"
              + (dayWheel.getCurrentItem() + 1 < 10 ? "0" + (dayWheel.getCurrentItem() + 1) : Integer.valueOf(dayWheel.getCurrentItem() + 1));
    }

    /**
     * Same value without separators, e.g. "20000305". The leading "" forces string concatenation
     * instead of integer addition.
     */
    public String getDate()
    {
        return "" + (yearWheel.getCurrentItem() + this.minYear)
                + (monthWheel.getCurrentItem() + 1 < 10 ? "0" + (monthWheel.getCurrentItem() + 1) : Integer.valueOf(monthWheel.getCurrentItem() + 1))
                + (dayWheel.getCurrentItem() + 1 < 10 ? "0" + (dayWheel.getCurrentItem() + 1) : Integer.valueOf(dayWheel.getCurrentItem() + 1));
    }

    public ShadowStyle getWheelStyle() {
        return wheelStyle;
    }

}
