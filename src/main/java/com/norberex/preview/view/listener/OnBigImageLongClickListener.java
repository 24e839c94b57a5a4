/*
 * Long-click callback given the activity, the pressed view and its position; returns a boolean.
 */
package com.norberex.preview.view.listener;

import android.app.Activity;
import android.view.View;

public interface OnBigImageLongClickListener {
    boolean onLongClick(Activity activity, View view, int position);
}
