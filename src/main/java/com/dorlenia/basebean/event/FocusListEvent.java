/*
 * Event object carrying one follow-status integer, set once at construction.
 */
package com.dorlenia.basebean.event;

public class FocusListEvent {
    /**
     * 0、未关注 ;1 关注;
     */
    public int status;

    public FocusListEvent(int status) {
        this.status = status;
    }
}
