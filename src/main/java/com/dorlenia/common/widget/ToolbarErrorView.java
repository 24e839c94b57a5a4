package com.dorlenia.common.widget;

import android.view.View;

/**
 * A screen with a toolbar whose back button and visibility can be set (on error pages too).
 */
public interface ToolbarErrorView {
    void setNavi(View.OnClickListener listener);

    void setToolbarVisible(int visibility);
}
