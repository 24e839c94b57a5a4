/*
 * Declares a paged user search and a follow update that carries the row's list position.
 */
package com.dorlenia.home.search.contract;


/**
 * User search presenter.
 */
public interface ISearchUserPresenter {
    void searchUsers(boolean isRefresh, String keyword, int page, int offset, int id);

    void updateUserFollow(int id, int status, int position);
}
