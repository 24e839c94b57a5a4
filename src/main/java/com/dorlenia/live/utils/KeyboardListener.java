package com.dorlenia.live.utils;

/**
 * The soft keyboard of an activity opening and closing; height in pixels.
 */
public interface KeyboardListener {
    void onKeyboardShow(int height);

    void onKeyboardHide(int height);
}
