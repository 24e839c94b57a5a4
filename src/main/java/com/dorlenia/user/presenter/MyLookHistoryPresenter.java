/*
 * Page and limit go to getHistory unchanged. Only a non-null response with non-null data and an
 * attached view reaches showContentList, and failures fall to ResponseObserver's onFail.
 */
package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespUserContent;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.api.UserApiClient;
import com.dorlenia.user.contract.MyLookHistoryContract;

import com.dorlenia.user.presenter.MyLookHistoryPresenterContract;

import java.util.List;

/**
 * Loads the signed-in user's browsing history, one page at a time, for the view to show.
 */
public class MyLookHistoryPresenter
    extends BasePresenter<MyLookHistoryContract.IView>
    implements MyLookHistoryPresenterContract {

  /**
   * The caller tracks the page number; nothing here remembers which page was loaded last.
   */
  public void loadContent(int page, int limit) {
    UserApiClient.getService().getHistory(page, limit)
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<List<RespUserContent>>>() {
              @Override
              public void onSuccess(BaseResponse<List<RespUserContent>> value) {
                // An empty list still passes this check, so the view gets a zero-length page at
                // the end of the history.
                if (value != null && value.getData() != null && getView() != null) {
                  getView().showContentList(value.getData());
                }
              }
            });
  }
}
