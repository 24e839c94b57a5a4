/*
 * Callback the search view calls when its cancel text is clicked.
 */
package com.dorlenia.common.widget.searchview;

import android.view.View;

/**
 *   取消按钮
 */
public interface OnCancelClickListener {
    void onClickListener(View view);
}
