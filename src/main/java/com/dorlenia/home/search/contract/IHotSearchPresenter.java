/*
 * Declares the two loads the hot-search screen can ask for: hot terms and history.
 */
package com.dorlenia.home.search.contract;


/**
 * Hot search presenter.
 */
public interface IHotSearchPresenter {
    void loadHotSearch();

    void loadSearchHistory(boolean isRefresh, int type);
}
