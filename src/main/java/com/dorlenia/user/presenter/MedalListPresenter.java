/*
 * Requests medal types, passing the isAll and isNew flags through unchanged, and hands any
 * non-null list straight to the view, keeping no state.
 */
package com.dorlenia.user.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespMedalType;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MedalListContract;

import com.dorlenia.user.api.UserApiService;

import com.dorlenia.user.presenter.MedalListPresenterContract;

import com.dorlenia.common.net.ResponseObserver;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import java.util.List;

public class MedalListPresenter
    extends BasePresenter<MedalListContract.IView>
    implements MedalListPresenterContract {

  /**
   * An empty list still reaches showList, since only a null response or null data is filtered out.
   * Failures fall to ResponseObserver's default onFail.
   */
  public void loadMedalTypes(String isAll, int isNew) {
    ApiClient.getInstance()
        .create(UserApiService.class)
        .getMedalTypes(isAll, isNew)
        .compose(RxSchedulers.ioToMain())
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<List<RespMedalType>>>() {
              @Override
              public void onSuccess(@NonNull BaseResponse<List<RespMedalType>> value) {
                if (value != null && value.getData() != null) {
                  getView().showList(value.getData());
                }
              }
            });
  }
}
