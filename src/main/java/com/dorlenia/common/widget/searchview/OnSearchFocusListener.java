package com.dorlenia.common.widget.searchview;

import android.view.View;

/**
 *   焦点变化
 */
public interface OnSearchFocusListener {
    // 焦点变化
    void searchFocusChange(View view, boolean hasFocus);
}
