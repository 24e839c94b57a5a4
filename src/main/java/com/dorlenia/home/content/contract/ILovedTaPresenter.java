/*
 * Requests a page of likers and follows or unfollows one by row.
 */
package com.dorlenia.home.content.contract;


/**
 * 'Loved' list presenter.
 */
public interface ILovedTaPresenter {
    void requestPraiseList(String contentId, int page);

    void follow(String uid, int isFollow, int pos);
}
