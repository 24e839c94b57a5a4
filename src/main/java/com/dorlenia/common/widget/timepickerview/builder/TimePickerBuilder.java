/*
 * Gathers a date picker's settings in public fields through chainable setters that each return the
 * builder. build() hands the builder itself to TimePickerView's constructor, which reads the
 * fields there and keeps no reference to it, so only settings made before build() reach that
 * picker.
 */
package com.dorlenia.common.widget.timepickerview.builder;

import android.content.Context;

import com.dorlenia.common.widget.timepickerview.listener.CustomListener;
import com.dorlenia.common.widget.timepickerview.listener.OnTimeSelectListener;
import com.dorlenia.common.widget.timepickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects a date picker's settings; build() makes the picker.
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /**
     * Null makes the picker open on the current time.
     */
    public Calendar date;
    /**
     * Null start or end leaves that end of the year wheel at its default of 1900 or 2100.
     */
    public Calendar startDate;
    public Calendar endDate;
    /**
     * The view inflates this layout and looks up its year, month and day NumberPickers, so it has
     * to be set and has to contain them.
     */
    public int layoutRes;
    public CustomListener customListener;
    public boolean cancelable = true;
    /**
     * The picker reads only the first three entries; a null entry adds no suffix.
     */
    public String[] labels = new String[6];
    /** year, month, day, hours, minutes, seconds shown */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * Zero counts as unset here and for bgColor; this color is applied only on API 29 and up.
     */
    public int textColorCenter;
    public int textColorOut;
    public int bgColor;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Either end may be null and is then unbounded up to the year defaults.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Replaces the whole array, so all six labels are set together.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * The array is kept by reference and needs at least three entries, since the view indexes 0 to
     * 2.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        this.textColorOut = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
