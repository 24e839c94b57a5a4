package com.dorlenia.home.search.contract;


/**
 * Search screen presenter.
 */
public interface IAllSearchPresenter {
}
