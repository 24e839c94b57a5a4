package com.dorlenia.common.widget.drag;

import android.view.View;

/**
 * Decides whether a drag may start on a child view.
 */
public interface DragChecker {
    boolean canDrag(View v);
}
