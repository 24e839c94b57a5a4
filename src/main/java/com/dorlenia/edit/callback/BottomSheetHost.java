package com.dorlenia.edit.callback;

/**
 * Told when a bottom sheet it opened has closed itself.
 */
public interface BottomSheetHost {
    void dismiss();
}
