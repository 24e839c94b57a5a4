/*
 * Presenter calls for one screen: a load by String id, two status queries, tab and enabled
 * setters, a remaining-seconds setter and getter, and a RespTopicActive getter.
 */
package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespTopicActive;

public interface BetaActivePresenterApi {
    void loadActive(String id);

    boolean isAllowed();

    int getUserStatus();

    void setCurrentTab(int tab);

    void setEnabled(boolean enabled);

    void setRemainingSeconds(long remainingSeconds);

    RespTopicActive getTopicActive();

    long getRemainingSeconds();
}
