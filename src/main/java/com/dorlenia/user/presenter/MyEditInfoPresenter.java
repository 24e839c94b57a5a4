/*
 * Loads the current user's profile, using the user ID from UserManager, caches it in userInfo and
 * shows it. updateUserInfo sends location, state and city. The constructor requires a Context,
 * which it stores in a public field.
 */
package com.dorlenia.user.presenter;

import android.content.Context;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MyEditInfoContract;

import com.dorlenia.user.api.UserApiClient;

import com.dorlenia.user.presenter.MyEditInfoPresenterContract;

import com.dorlenia.common.net.ResponseObserver;

import com.dorlenia.common.user.UserManager;

public class MyEditInfoPresenter
    extends BasePresenter<MyEditInfoContract.IView>
    implements MyEditInfoPresenterContract {

  /**
   * Replaced on every non-null response, even one whose data is null, so getUserInfo can return
   * null after a load.
   */
  public RespGetUserInfo userInfo;

  public Context context;

  public MyEditInfoPresenter(Context context) {
    this.context = context;
  }

  public RespGetUserInfo getUserInfo() {
    return userInfo;
  }

  public void loadUserInfo() {
    UserApiClient.getService()
        .getUserInfo(UserManager.getInstance().getUserId())
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<RespGetUserInfo>>() {
              @Override
              public void onSuccess(BaseResponse<RespGetUserInfo> value) {
                if (value != null) {
                  userInfo = value.getData();
                  getView().showUserInfo(value.getData());
                }
              }
            });
  }

  public void updateUserInfo(String location, String state, String city) {
    UserApiClient.getService()
        .updateUserInfo(location, state, city)
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse>() {
              // The success handler is empty, so the view gets no callback after an update;
              // failures are left to ResponseObserver's onFail.
              @Override
              public void onSuccess(BaseResponse value) {}
            });
  }
}
