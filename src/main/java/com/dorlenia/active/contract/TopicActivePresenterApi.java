/*
 * Presenter calls: load by String id, get the RespTopicActive, set and get remaining seconds, and
 * claim a prize for an activity id.
 */
package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespTopicActive;

public interface TopicActivePresenterApi {
    void loadTopicActive(String id);

    RespTopicActive getTopicActive();

    void setRemainingSeconds(long remainingSeconds);

    long getRemainingSeconds();

    void claimPrize(String activeId);
}
