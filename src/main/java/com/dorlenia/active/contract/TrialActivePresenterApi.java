/*
 * Presenter calls: load by String id, an applied check, tab and enabled setters, a
 * remaining-seconds setter and getter, and a RespTopicActive getter.
 */
package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespTopicActive;

public interface TrialActivePresenterApi {
    void loadActive(String id);

    boolean hasApplied();

    void setCurrentTab(int tab);

    void setEnabled(boolean enabled);

    void setRemainingSeconds(long remainingSeconds);

    RespTopicActive getTopicActive();

    long getRemainingSeconds();
}
