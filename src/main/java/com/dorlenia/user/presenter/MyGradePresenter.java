/*
 * Requests the user level with no arguments and passes the data to showUserLevel, holding no
 * state.
 */
package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespUserLevel;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MyGradeContract;

import com.dorlenia.user.api.UserApiClient;

import com.dorlenia.user.presenter.MyGradePresenterContract;

import com.dorlenia.common.net.ResponseObserver;

public class MyGradePresenter
    extends BasePresenter<MyGradeContract.IView>
    implements MyGradePresenterContract {

  public void loadGrade() {
    UserApiClient.getService().getUserLevel()
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<RespUserLevel>>() {
              @Override
              public void onSuccess(BaseResponse<RespUserLevel> value) {
                // Only the response is null-checked, so showUserLevel can receive null data.
                // Failures fall to ResponseObserver's onFail.
                if (value != null) {
                  getView().showUserLevel(value.getData());
                }
              }
            });
  }
}
