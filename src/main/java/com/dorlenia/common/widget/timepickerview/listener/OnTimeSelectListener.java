package com.dorlenia.common.widget.timepickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Gets the date the picker returns.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
