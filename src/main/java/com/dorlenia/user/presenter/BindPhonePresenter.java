/*
 * Checks the user's password and changes the bound phone number, each call building a
 * UserApiService from ApiClient and composing RxSchedulers.ioToMain. In both calls a non-empty
 * response string in RespCheckPassword counts as success, and checkPassword hands that string to
 * onPasswordChecked. Failures show the server message only when it is non-empty.
 */
package com.dorlenia.user.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespCheckPassword;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.BindPhoneContract;

import com.dorlenia.user.api.UserApiService;

import com.dorlenia.user.presenter.BindPhonePresenterContract;

import com.dorlenia.common.net.ResponseObserver;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

public class BindPhonePresenter
    extends BasePresenter<BindPhoneContract.IView>
    implements BindPhonePresenterContract {

  /**
   * Success needs both a data object and a non-empty getResponse(). Anything else, including null
   * data, shows a fixed failure toast instead of calling onBindSuccess.
   */
  public void changePhone(String phone, String code, String password) {
    ApiClient.getInstance()
        .create(UserApiService.class)
        .changePhone(phone, code, password)
        .compose(RxSchedulers.ioToMain())
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<RespCheckPassword>>() {
              @Override
              public void onFail(BaseResponse e) {
                super.onFail(e);
                // Skipping empty messages avoids showing a blank toast when the server sends no
                // text.
                if (!TextUtils.isEmpty(e.getMsg())) {
                  ToastUtils.showShort(e.getMsg());
                }
              }

              @Override
              public void onSuccess(BaseResponse<RespCheckPassword> value) {
                if (value.getData() != null
                    && !TextUtils.isEmpty(value.getData().getResponse())) {
                  getView().onBindSuccess();
                } else {
                  ToastUtils.showShort("手机号更换失败");
                }
              }
            });
  }

  public void checkPassword(String password) {
    ApiClient.getInstance()
        .create(UserApiService.class)
        .checkPassword(password)
        .compose(RxSchedulers.ioToMain())
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<RespCheckPassword>>() {
              @Override
              public void onFail(BaseResponse e) {
                super.onFail(e);
                if (!TextUtils.isEmpty(e.getMsg())) {
                  ToastUtils.showShort(e.getMsg());
                }
              }

              @Override
              public void onSuccess(BaseResponse<RespCheckPassword> value) {
                // Null data is ignored with no toast at all; only present data with an empty
                // response shows the wrong-password toast.
                if (value.getData() != null) {
                  if (!TextUtils.isEmpty(value.getData().getResponse())) {
                    getView().onPasswordChecked(value.getData().getResponse());
                  } else {
                    ToastUtils.showShort("密码错误");
                  }
                }
              }
            });
  }
}
