package com.dorlenia.common.widget.timepickerview.listener;

import android.view.View;

import com.dorlenia.common.widget.timepickerview.view.TimePickerView;

/**
 * Wires the buttons of a picker's own layout.
 */
public interface CustomListener {
    void customLayout(View v, TimePickerView pickerView);
}
