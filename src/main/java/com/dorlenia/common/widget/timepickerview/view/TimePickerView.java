/*
 * Inflates the builder's layout into a full-width dialog anchored at the bottom and drives three
 * NumberPickers for year, month and day. Every wheel change calls updateRange, which resets the
 * month and day bounds from the current year and month so the wheels stay inside the builder's
 * start and end. Construction sets year, then month, then day, rebounding in between so each value
 * meets the bounds its upper wheels imply. getDate reads the wheels back, returnData hands that
 * date to the listener, and show, dismiss and isShowing forward to the dialog.
 */
package com.dorlenia.common.widget.timepickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.dorlenia.common.R;
import com.dorlenia.common.widget.timepickerview.builder.TimePickerBuilder;
import com.dorlenia.common.widget.timepickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker shown at the bottom of the screen: year, month and day wheels (the layout's
 * year/month/day NumberPickers) kept within the builder's range. returnData hands the chosen date
 * to the listener.
 */
public class TimePickerView {
    private final Dialog dialog;
    private final View contentView;
    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(TimePickerBuilder builder) {
        listener = builder.timeSelectListener;
        // A null builder date opens the picker on now.
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        start = builder.startDate;
        end = builder.endDate;
        // Inflated with no parent; the dialog supplies the layout params later.
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        if (builder.bgColor != 0) contentView.setBackgroundColor(builder.bgColor);
        year = contentView.findViewById(R.id.year);
        month = contentView.findViewById(R.id.month);
        day = contentView.findViewById(R.id.day);
        NumberPicker[] wheels = {year, month, day};
        for (int i = 0; i < wheels.length; i++) {
            // The formatter appends the label to each number, e.g. value 2024 with label "y" shows
            // "2024y".
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            wheels[i].setFormatter(value -> value + label);
            // A hidden wheel still holds a value, and getDate still reads it.
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            // NumberPicker.setTextColor exists only from API 29, so older devices keep the
            // layout's color.
            if (builder.textColorCenter != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheels[i].setTextColor(builder.textColorCenter);
            }
            // Any wheel change, day included, recomputes the month and day bounds.
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> updateRange());
        }
        // Year bounds come from the range, defaulting to 1900 through 2100.
        year.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
        year.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
        year.setValue(date.get(Calendar.YEAR));
        // Month bounds must exist for the set year before the month is set; e.g. start 2020-03-15
        // and year 2020 give months 3 to 12.
        updateRange();
        // Calendar.MONTH is zero-based while the wheel shows 1 to 12.
        month.setValue(date.get(Calendar.MONTH) + 1);
        // Run again because the day bounds depend on the month just set.
        updateRange();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));

        dialog = new Dialog(builder.context, R.style.OptionDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Called last, once the dialog exists, so the custom layout's buttons can call returnData
        // or dismiss on this picker.
        if (builder.customListener != null) builder.customListener.customLayout(contentView, this);
    }

    /** Keeps the month and day wheels within the month's length and the range's ends. */
    private void updateRange() {
        int y = year.getValue();
        // Only the range's first and last years narrow the month wheel.
        boolean firstYear = start != null && y == start.get(Calendar.YEAR);
        boolean lastYear = end != null && y == end.get(Calendar.YEAR);
        month.setMinValue(firstYear ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        // Changing min or max moves the current value into the new bounds, so m is already a valid
        // month here.
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        // Clearing zeroes the time fields, and day 1 is valid in every month, so the calendar
        // lands on month m of year y.
        c.clear();
        c.set(y, m - 1, 1);
        // Gives the month's length, e.g. February 2024 gives 29.
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The start day bounds the wheel only in the start's own year and month.
        day.setMinValue(firstYear && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        // E.g. end 2025-06-10: in June 2025 the day max is 10, in May 2025 it is 31.
        day.setMaxValue(lastYear && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH) : days);
    }

    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Clearing first makes the date midnight of the chosen day; the month goes back to
        // zero-based.
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c.getTime();
    }

    /** Hands the chosen date to the listener. */
    public void returnData() {
        // The picker's content view is passed as the listener's View.
        if (listener != null) listener.onTimeSelect(getDate(), contentView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
