package com.dorlenia.common.widget.searchview;

import android.view.View;

/**
 * 清除
 */
public interface OnSearchClearListener {
    //清除按钮
    void onClearListener(View view);
}
