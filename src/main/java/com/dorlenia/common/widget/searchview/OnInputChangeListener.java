package com.dorlenia.common.widget.searchview;

import android.text.Editable;

/**
 * Follows the search box's text as it changes.
 */
public interface OnInputChangeListener {
    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void afterTextChanged(Editable s);
}
