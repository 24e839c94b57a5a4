/*
 * Callback for a click, given the activity, the clicked view and its position.
 */
package com.norberex.preview.view.listener;

import android.app.Activity;
import android.view.View;

public interface OnBigImageClickListener {
    void onClick(Activity activity, View view, int position);
}
