/*
 * Declares a paged circle search and a follow action that carries the row's list position.
 */
package com.dorlenia.home.search.contract;


/**
 * Circle search presenter.
 */
public interface ISearchCirclePresenter {
    void searchCircles(boolean isRefresh, String keyword, int page, int offset, int id);

    void followCircle(int id, int type, int position);
}
