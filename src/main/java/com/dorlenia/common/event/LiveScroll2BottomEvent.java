/*
 * Serializable event saying whether a scroll to the bottom is forced. The no-argument constructor
 * sets forceScroll to false.
 */
package com.dorlenia.common.event;

import java.io.Serializable;

public class LiveScroll2BottomEvent implements Serializable {
    public boolean forceScroll;

    public LiveScroll2BottomEvent() {
        forceScroll = false;
    }

    public LiveScroll2BottomEvent(boolean forceScroll) {
        this.forceScroll = forceScroll;
    }
}
