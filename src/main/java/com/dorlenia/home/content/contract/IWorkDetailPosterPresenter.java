package com.dorlenia.home.content.contract;


/**
 * Poster detail presenter.
 */
public interface IWorkDetailPosterPresenter {
}
