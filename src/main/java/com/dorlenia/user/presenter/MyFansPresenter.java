/*
 * Loads a page of a user's fans, asking the view for the page number and page size at call time,
 * and sends follow actions for a row of that list. A failed load and an empty page both end in
 * showFansEmpty, so the view cannot tell them apart. Follow results carry the tapped row back so
 * the view can match each result to its row.
 */
package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MyFansContract;

import com.dorlenia.user.api.UserApiClient;

import com.dorlenia.user.presenter.MyFansPresenterContract;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ListUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyFansPresenter
    extends BasePresenter<MyFansContract.IView>
    implements MyFansPresenterContract {

  public void loadFans(String username) {
    // getView() is called before the request starts, so a view must be attached when loadFans
    // runs.
    UserApiClient.getService().getFans(getView().getPage(), getView().getPageSize(), username)
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<List<RespUserFollowList>>>() {
              @Override
              public void onFail(BaseResponse e) {
                super.onFail(e);
                getView().showFansEmpty();
              }

              @Override
              public void onSuccess(@NotNull BaseResponse<List<RespUserFollowList>> value) {
                // ListUtils.isNotEmpty decides the branch: both zero entries and null data show
                // the empty state, including on later pages.
                if (ListUtils.isNotEmpty(value.getData())) {
                  getView().showFansList(value.getData());
                } else {
                  getView().showFansEmpty();
                }
              }
            });
  }

  /**
   * The raw response is passed on, and the view reads the follow result from it. fan and position:
   * the tapped row, handed back with the response.
   */
  public void followFan(int userId, int type, int operation, RespUserFollowList fan, int position) {
    UserApiClient.getService().followUser(userId, type, operation)
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse>() {
              @Override
              public void onSuccess(BaseResponse value) {
                if (value != null) {
                  getView().onFollowResult(fan, position, value);
                }
              }
            });
  }
}
