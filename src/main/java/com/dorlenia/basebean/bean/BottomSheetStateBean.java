package com.dorlenia.basebean.bean;

/**
 * Event asking the open bottom sheet to move to a BottomSheetBehavior state (3 expanded, 4 collapsed).
 */
public class BottomSheetStateBean {
    private final int state;

    public BottomSheetStateBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
