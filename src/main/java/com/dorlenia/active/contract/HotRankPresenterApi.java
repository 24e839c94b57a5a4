/*
 * One presenter call, which loads the hot rank for an activity id and a page.
 */
package com.dorlenia.active.contract;

public interface HotRankPresenterApi {
    void loadHotRank(String activeId, int page);
}
