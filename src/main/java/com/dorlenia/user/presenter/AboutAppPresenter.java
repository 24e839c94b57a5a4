/*
 * Fetches app version info from the user API, shows it in the view and keeps the latest result in
 * a public field. loadAppVersion starts the request, and getAppVersionInfo returns null until a
 * successful response with data has arrived.
 */
package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespGetAppVersionInfo;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.AboutAppContract;

import com.dorlenia.user.api.UserApiClient;

import com.dorlenia.user.presenter.AboutAppPresenterContract;

import com.dorlenia.common.net.ResponseObserver;

public class AboutAppPresenter
    extends BasePresenter<AboutAppContract.IView>
    implements AboutAppPresenterContract {
  /**
   * Set only from a successful response with non-null data; each later successful load overwrites
   * it.
   */
  public RespGetAppVersionInfo appVersionInfo;

  @Override
  public void loadAppVersion() {
    UserApiClient.getService()
        .getAppVersion()
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<RespGetAppVersionInfo>>() {
              @Override
              public void onSuccess(BaseResponse<RespGetAppVersionInfo> value) {
                if (value != null && value.getData() != null) {
                  // The view is updated before the field is stored, so showAppVersion sees the
                  // previous value through getAppVersionInfo (null on the first load).
                  getView().showAppVersion(value.getData());
                  appVersionInfo = value.getData();
                }
              }
            });
  }

  @Override
  public RespGetAppVersionInfo getAppVersionInfo() {
    return appVersionInfo;
  }
}
