/*
 * Declares the paged mixed search plus two follow actions, each carrying the list position of the
 * row it acts on.
 */
package com.dorlenia.home.search.contract;


/**
 * Comprehensive search presenter.
 */
public interface ISearchComprehensivePresenter {
    void searchComprehensive(boolean isRefresh, String keyword, int page, int offset);

    void followComprehensive(int id, int type, int position);

    void updateFollowState(int id, int status, int position);
}
