package com.dorlenia.common.widget.drag;

/**
 * Told when a drag past the end of the container is released beyond its footer's threshold.
 */
public interface DragListener {
    void onDragEnd();
}
