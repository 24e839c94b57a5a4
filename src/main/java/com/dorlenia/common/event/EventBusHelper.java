/*
 * Both getters return the EventBus library's default instance, so every caller shares one bus.
 */
package com.dorlenia.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus.
 */
public class EventBusHelper {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
