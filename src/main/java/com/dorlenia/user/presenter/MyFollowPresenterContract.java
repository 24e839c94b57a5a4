/*
 * Presenter contract for MyFollowContract.IView: loading follows by username, and a follow call
 * taking user id, type, operation, the user and its list position.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.user.contract.MyFollowContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface MyFollowPresenterContract extends MvpPresenter<MyFollowContract.IView> {
    void loadFollows(String username);
    void followUser(int userId, int type, int operation, RespUserFollowList user, int position);
}
