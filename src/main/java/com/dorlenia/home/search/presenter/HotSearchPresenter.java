/*
 * Fetches hot searches and search history, and clears history, through the SearchApiManager
 * singleton, then forwards each outcome to the hot-search view. Each method builds one request,
 * passes it through bindLifecycle() and subscribes a ResponseObserver whose onSuccess and onFail
 * callbacks pick the view method to call. The methods share no state beyond the attached view and
 * can be called in any order.
 */
package com.dorlenia.home.search.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespSearchHistoryHot;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.search.contract.HotSearchContracts;

import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.home.search.api.SearchApiManager;
import com.dorlenia.home.search.contract.IHotSearchPresenter;

public class HotSearchPresenter extends BasePresenter<HotSearchContracts.IView>
    implements IHotSearchPresenter {

  @Override
  public void loadHotSearch() {
    // A success whose data is null is dropped here, unlike in loadSearchHistory, so the view gets
    // neither data nor a failure call in that case.
    SearchApiManager.getInstance().getHotSearch().as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse>() {
      @Override
      public void onFail(BaseResponse baseResponse) {
        super.onFail(baseResponse);
        getView().showHotFailure(baseResponse);
      }

      @Override
      public void onSuccess(@NonNull BaseResponse baseResponse) {
        if (getView() != null) {
          if (baseResponse.getData() != null) {
            getView().showHotData(baseResponse);
          }
        }
      }
    });
  }

  @Override
  public void loadSearchHistory(boolean isRefresh, int type) {
    // isRefresh is not sent with the request; the observer captures it and passes it back
    // unchanged to showHistoryData.
    SearchApiManager.getInstance().getSearchHistory(type).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespSearchHistoryHot>>() {
      @Override
      public void onFail(BaseResponse baseResponse) {
        super.onFail(baseResponse);
        getView().showHistoryFailure(baseResponse);
      }

      @Override
      public void onSuccess(@NonNull BaseResponse<RespSearchHistoryHot> baseResponse) {
        if (getView() != null) {
          if (baseResponse.getData() != null) {
            getView().showHistoryData(isRefresh, baseResponse.getData());
          } else {
            getView().showHistoryFailure(baseResponse);
          }
        }
      }
    });
  }

  /** Clears the search history on the server; the view then hides the history block. */
  public void deleteAllHistory() {
    SearchApiManager.getInstance().deleteHistory().as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse>() {
      @Override
      public void onSuccess(@NonNull BaseResponse baseResponse) {
        if (getView() != null) {
          // The whole response goes to showHotData without a data check; with no onFail override,
          // a failure produces no view call.
          getView().showHotData(baseResponse);
        }
      }
    });
  }
}
