/*
 * Sends the logout request and calls onLogoutSuccess when a non-null response arrives; the
 * presenter keeps no state.
 */
package com.dorlenia.user.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MySettingContract;

import com.dorlenia.user.api.UserApiService;

import com.dorlenia.user.presenter.MySettingPresenterContract;

import com.dorlenia.common.net.ResponseObserver;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

public class MySettingPresenter
    extends BasePresenter<MySettingContract.IView>
    implements MySettingPresenterContract {

  /**
   * Builds a UserApiService from ApiClient on each call and composes RxSchedulers.ioToMain before
   * binding to the lifecycle.
   */
  public void logout() {
    ApiClient.getInstance()
        .create(UserApiService.class)
        .logout()
        .compose(RxSchedulers.ioToMain())
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse>() {
              // The view is not told about a failure. Only a non-empty server message is toasted,
              // so a failed logout with no message gives no feedback from this class.
              @Override
              public void onFail(BaseResponse e) {
                super.onFail(e);
                if (!TextUtils.isEmpty(e.getMsg())) {
                  ToastUtils.showShort(e.getMsg());
                }
              }

              @Override
              public void onSuccess(BaseResponse value) {
                if (value != null) {
                  getView().onLogoutSuccess();
                }
              }
            });
  }
}
