package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.OtherPersonContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IOtherPersonPresenter extends MvpPresenter<OtherPersonContract.IView> {
    void followUser(String userId, int follow);
    void loadUserInfo(String impUserId);
    void deleteUser(String useId);
}
