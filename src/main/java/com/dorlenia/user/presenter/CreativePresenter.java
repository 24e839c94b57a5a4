/*
 * Loads the user's creation data on each call, caches it in the public creation field and shows it
 * in the view.
 */
package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespUserCreation;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.CreativeContract;

import com.dorlenia.user.api.UserApiClient;

import com.dorlenia.user.presenter.CreativePresenterContract;

import com.dorlenia.common.net.ResponseObserver;

public class CreativePresenter
    extends BasePresenter<CreativeContract.IView>
    implements CreativePresenterContract {
  /**
   * Null until a response with data arrives. The field is set before showCreation is called, so
   * the view can already read the new value.
   */
  public RespUserCreation creation;

  public void loadCreation() {
    UserApiClient.getService()
        .getCreation()
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<RespUserCreation>>() {
              @Override
              public void onSuccess(BaseResponse<RespUserCreation> value) {
                if (value != null && value.getData() != null) {
                  creation = value.getData();
                  getView().showCreation(value.getData());
                }
              }
            });
  }
}
