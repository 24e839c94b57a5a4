/*
 * Pages through the user's block list and removes entries from it. Each non-null response goes to
 * the view, and no state is kept.
 */
package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespBlackUserList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MyBlackContract;

import com.dorlenia.user.api.UserApiClient;

import com.dorlenia.user.presenter.MyBlackPresenterContract;

import com.dorlenia.common.net.ResponseObserver;

import java.util.List;

public class MyBlackPresenter
    extends BasePresenter<MyBlackContract.IView>
    implements MyBlackPresenterContract {

  /**
   * Only the response itself is null-checked, so showBlackList may receive null data. Page and
   * limit are sent as given.
   */
  public void loadBlackList(int page, int limit) {
    UserApiClient.getService().getBlackList(page, limit)
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<List<RespBlackUserList>>>() {
              @Override
              public void onSuccess(BaseResponse<List<RespBlackUserList>> value) {
                if (value != null) {
                  getView().showBlackList(value.getData());
                }
              }
            });
  }

  /**
   * The whole response goes to onUnblockResult, so the view works out from it what the unblock
   * did.
   */
  public void removeFromBlackList(String name, int listType) {
    UserApiClient.getService().removeFromBlackList(name, listType)
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse>() {
              @Override
              public void onSuccess(BaseResponse value) {
                if (value != null) {
                  getView().onUnblockResult(value);
                }
              }
            });
  }
}
