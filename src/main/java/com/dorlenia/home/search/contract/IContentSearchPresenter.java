package com.dorlenia.home.search.contract;


/**
 * Content search presenter.
 */
public interface IContentSearchPresenter {
}
