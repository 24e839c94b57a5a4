/*
 * Presenter contract for MyEditInfoContract.IView: loading the user info, a getter for
 * RespGetUserInfo, and updating location, state and city.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.user.contract.MyEditInfoContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface MyEditInfoPresenterContract extends MvpPresenter<MyEditInfoContract.IView> {
    RespGetUserInfo getUserInfo();
    void loadUserInfo();
    void updateUserInfo(String location, String state, String city);
}
