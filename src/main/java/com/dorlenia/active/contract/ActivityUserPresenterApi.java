/*
 * Presenter calls with a page getter and setter and two loads, each keyed by an int id.
 */
package com.dorlenia.active.contract;

public interface ActivityUserPresenterApi {
    void setPage(int page);

    int getPage();

    void loadApplyUsers(int id);

    void loadApplyUserDetail(int id);
}
