/*
 * Plain event with a content id and two int codes, and unlike its siblings it is not Serializable.
 */
package com.dorlenia.common.event;

public class PraiseEvent {
    public int actionType;
    public String contentId;
    public int praiseType;
}
