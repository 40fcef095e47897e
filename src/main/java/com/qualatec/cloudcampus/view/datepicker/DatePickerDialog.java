/*
 * Builds an AlertDialog around a DatePickerView and reports the chosen date as text. The setters
 * store the title, limits and cleared listener. setSelectedDate has to come after them, because it
 * creates the picker, sets its year range and starting date, and builds the buttons from the
 * current state. setDefaultDate acts only once setSelectedDate has made a picker. Of the min and
 * max dates, only the year is used, to bound the year wheel.
 */
package com.qualatec.cloudcampus.view.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog with year/month/day wheels (DatePickerView). setSelectedDate opens it on a
 * "yyyy-MM-dd" date; "确定" hands the picked date to the listener, and "清除" (when a cleared
 * listener is set) reports that the date was cleared. The year wheel runs from the min date's
 * year to the max date's year (1950 to this year by default).
 */
public class DatePickerDialog {

    public enum DateType {
        YMD
    }

    public interface DateSelectListener {
        void onDateSelected(String date);
    }

    public interface OnDateClearedListener {
        void onDateCleared();
    }

    private final Context context;
    private final DateSelectListener listener;
    private OnDateClearedListener clearedListener;
    private DateType dateType = DateType.YMD;
    private String title;
    private String minDate;
    private String maxDate;
    /**
     * Null until setSelectedDate; each call replaces it with a new view.
     */
    private DatePickerView pickerView;

    public DatePickerDialog(Context context, DateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDateType(DateType dateType) {
        this.dateType = dateType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public void setOnDateClearedListener(OnDateClearedListener listener) {
        clearedListener = listener;
    }

    /** Moves the open picker's wheels to the date, if it is one. */
    public void setDefaultDate(String date) {
        // Before setSelectedDate there is no picker, so the call is ignored.
        if (pickerView != null && isDate(date)) {
            applyDate(date);
        }
    }

    /** Opens the picker on the date (today if it is not a date). */
    public void setSelectedDate(String date) {
        pickerView = new DatePickerView(context);
        // Today as yyyy-MM-dd, with Locale.US so the digits are ASCII and pass isDate.
        applyDate(isDate(date) ? date : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(pickerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the wheels when the button is pressed, so the reported date is the
                        // one on screen at that moment.
                        listener.onDateSelected(pickerView.getFormatDate());
                    }
                });
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        // With a cleared listener the negative button clears; without one it only closes the
        // dialog.
        if (clearedListener != null) {
            builder.setNegativeButton("清除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clearedListener.onDateCleared();
                }
            });
        } else {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void applyDate(String date) {
        // With no limits the wheel starts at 1950 and spans maxYear - 1950 + 1 years, so both end
        // years are included.
        int minYear = isDate(minDate) ? year(minDate) : 1950;
        int maxYear = isDate(maxDate) ? year(maxDate) : Calendar.getInstance().get(Calendar.YEAR);
        pickerView.setDefaultDate(minYear, maxYear - minYear + 1, date);
    }

    private static boolean isDate(String date) {
        // Takes a four-digit year and a one- or two-digit month and day; ranges are not checked,
        // so month 13 still matches.
        return date != null && date.matches("\\d{4}-\\d{1,2}-\\d{1,2}");
    }

    private static int year(String date) {
        // Relies on isDate having matched, so the first four characters are digits.
        return Integer.parseInt(date.substring(0, 4));
    }
}
