package com.dorlenia.home.search.contract;


/**
 * Hot search presenter.
 */
public interface IHotSearchPresenter {
}
