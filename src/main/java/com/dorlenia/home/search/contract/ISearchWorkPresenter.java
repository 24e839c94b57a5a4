/*
 * Declares only a paged work search, with no follow action.
 */
package com.dorlenia.home.search.contract;


/**
 * Work search presenter.
 */
public interface ISearchWorkPresenter {
    void searchWorks(boolean isRefresh, String keyword, int page, int offset, int type);
}
