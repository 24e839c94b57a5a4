/*
 * Loads a page of the users someone follows, reading the page number and page size from the view
 * at call time. It also sends follow or unfollow requests for a tapped row. A load failure and an
 * empty page both lead to showFollowEmpty.
 */
package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MyFollowContract;

import com.dorlenia.user.api.UserApiClient;

import com.dorlenia.user.presenter.MyFollowPresenterContract;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ListUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyFollowPresenter
    extends BasePresenter<MyFollowContract.IView>
    implements MyFollowPresenterContract {

  public void loadFollows(String username) {
    // The view must be attached when this runs, because getPage and getPageSize are read before
    // the request is made.
    UserApiClient.getService().getFollows(getView().getPage(), getView().getPageSize(), username)
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<List<RespUserFollowList>>>() {
              @Override
              public void onFail(BaseResponse e) {
                super.onFail(e);
                getView().showFollowEmpty();
              }

              @Override
              public void onSuccess(@NotNull BaseResponse<List<RespUserFollowList>> value) {
                // Null data and zero-length data both count as empty, so a later page with no rows
                // also triggers showFollowEmpty.
                if (ListUtils.isNotEmpty(value.getData())) {
                  getView().showFollowList(value.getData());
                } else {
                  getView().showFollowEmpty();
                }
              }
            });
  }

  /**
   * The view callback runs on every success without reading the response. user and position: the
   * tapped row, handed back with it.
   */
  public void followUser(int userId, int type, int operation, RespUserFollowList user, int position) {
    UserApiClient.getService().followUser(userId, type, operation)
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse>() {
              @Override
              public void onSuccess(BaseResponse value) {
                getView().onFollowResult(user, position);
              }
            });
  }
}
