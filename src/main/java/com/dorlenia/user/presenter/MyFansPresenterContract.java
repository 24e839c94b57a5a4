/*
 * Presenter contract for MyFansContract.IView: loading fans by username, and a follow call taking
 * user id, type, operation, the fan and its list position.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.user.contract.MyFansContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface MyFansPresenterContract extends MvpPresenter<MyFansContract.IView> {
    void loadFans(String username);
    void followFan(int userId, int type, int operation, RespUserFollowList fan, int position);
}
