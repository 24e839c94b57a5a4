/*
 * Presenter contract for MyLikeContract.IView: paged loads of likes by name and of works by uid;
 * CenterWorksFragment calls loadWorks.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.MyLikeContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface MyLikePresenterContract extends MvpPresenter<MyLikeContract.IView> {
    void loadLikes(int page, int limit, String name);

    void loadWorks(int page, int limit, String uid);
}
