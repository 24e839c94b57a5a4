/*
 * Presenter contract for OtherPersonContract.IView: toggling a block on a user by type, loading a
 * user's info, and blacklisting a user.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.OtherPersonContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IOtherPersonPresenter extends MvpPresenter<OtherPersonContract.IView> {
    void toggleBlock(String userId, int type);
    void loadUserInfo(String impUserId);
    void blackUser(String useId);
}
