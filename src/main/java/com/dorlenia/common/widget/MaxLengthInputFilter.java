package com.dorlenia.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a text field to maxLength characters; told (once per cut) when input was cut off.
 */
public class MaxLengthInputFilter implements InputFilter {
    public interface OverflowCallback {
        void onOverflow();
    }

    private final LengthFilter filter;
    private OverflowCallback callback;

    public MaxLengthInputFilter(int maxLength) {
        this.filter = new LengthFilter(maxLength);
    }

    public MaxLengthInputFilter setOverflowCallback(OverflowCallback callback) {
        this.callback = callback;
        return this;
    }

    public MaxLengthInputFilter onMaxReached(OverflowCallback callback) {
        return setOverflowCallback(callback);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = filter.filter(source, start, end, dest, dstart, dend);
        // null keeps the input as typed; anything else means it was shortened
        if (result != null && callback != null) {
            callback.onOverflow();
        }
        return result;
    }
}
