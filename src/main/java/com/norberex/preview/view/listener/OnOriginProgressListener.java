package com.norberex.preview.view.listener;

import android.view.View;

/**
 * Drives the progress layout while an original picture loads.
 */
public interface OnOriginProgressListener {
    void progress(View parentView, int progress);

    void finish(View parentView);
}
