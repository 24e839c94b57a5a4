/*
 * Fetches the medals for a given type and medal ID and keeps them in a list that the view reads
 * back through getMedalList after showMedals. The list object is final and reused, so a view
 * holding the reference sees each new load.
 */
package com.dorlenia.user.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespMedalList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MedalDetailContract;

import com.dorlenia.user.api.UserApiService;

import com.dorlenia.user.presenter.MedalDetailPresenterContract;

import com.dorlenia.common.net.ResponseObserver;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MedalDetailPresenter
    extends BasePresenter<MedalDetailContract.IView>
    implements MedalDetailPresenterContract {
  public final List<RespMedalList> medals = new ArrayList<>();

  public void loadMedalDetail(String type, String medalID) {
    ApiClient.getInstance()
        .create(UserApiService.class)
        .getMedalDetail(type, medalID)
        .compose(RxSchedulers.ioToMain())
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<List<RespMedalList>>>() {
              @Override
              public void onSuccess(@NonNull BaseResponse<List<RespMedalList>> value) {
                // A missing or empty list leaves the previous medals in place and does not notify
                // the view.
                if (value != null
                    && value.getData() != null
                    && value.getData().size() > 0) {
                  // Clearing before addAll replaces rather than appends: two loads of 3 and then 2
                  // medals leave 2 in the list, not 5.
                  if (medals.size() > 0) {
                    medals.clear();
                  }
                  medals.addAll(value.getData());

                  getView().showMedals();
                }
              }
            });
  }

  public List<RespMedalList> getMedalList() {
    return medals;
  }
}
