/*
 * Event with one public integer status, which is 0 when never assigned.
 */
package com.dorlenia.basebean.event;

public class TopicStatusEvent {
    /**
     * 0 父话题
     * 1 子话题
     */
    public int status;
}
