/*
 * Issues three user-API calls for the phone and area-code screen and routes each result to its own
 * view callback. fetchAreaCodes and fetchAreaCodesPage toast the server message on failure, while
 * sendCode leaves failures to ResponseObserver's own onFail. No state is kept between calls, so
 * the methods can be called in any order.
 */
package com.dorlenia.user.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.AreaCodeContract;

import com.dorlenia.user.api.UserApiClient;

import com.dorlenia.user.presenter.AreaCodePresenterContract;

import com.dorlenia.common.net.ResponseObserver;

public class AreaCodePresenter
    extends BasePresenter<AreaCodeContract.IView>
    implements AreaCodePresenterContract {

  /**
   * Arguments go to the service unchanged, and any non-null response reaches onAreaCodesLoaded
   * whatever its content.
   */
  public void fetchAreaCodes(String phone, int code, int areaCode) {
    UserApiClient.getService().getAreaCodes(phone, code, areaCode)
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse>() {
              @Override
              public void onFail(BaseResponse e) {
                super.onFail(e);
                ToastUtils.showShort(e.getMsg());
              }

              @Override
              public void onSuccess(BaseResponse value) {
                if (value != null) {
                  getView().onAreaCodesLoaded(value);
                }
              }
            });
  }

  /**
   * Same request shape as fetchAreaCodes plus type, but a non-null response goes to onPhoneChanged
   * instead.
   */
  public void fetchAreaCodesPage(String phone, int code, int areaCode, int type) {
    UserApiClient.getService().getAreaCodesPage(phone, code, areaCode, type)
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse>() {
              @Override
              public void onFail(BaseResponse e) {
                super.onFail(e);
                ToastUtils.showShort(e.getMsg());
              }

              @Override
              public void onSuccess(BaseResponse value) {
                if (value != null) {
                  getView().onPhoneChanged(value);
                }
              }
            });
  }

  /**
   * There is no onFail override here, so a failed send gets no toast from this presenter; only a
   * non-null success reaches onSendCodeResult.
   */
  public void sendCode(String phone, int areaCode, int codeLength, int sendType, int resendCount) {
    UserApiClient.getService().sendCode(phone, areaCode, codeLength, sendType, resendCount)
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse>() {
              @Override
              public void onSuccess(BaseResponse value) {
                if (value != null) {
                  getView().onSendCodeResult(value);
                }
              }
            });
  }
}
