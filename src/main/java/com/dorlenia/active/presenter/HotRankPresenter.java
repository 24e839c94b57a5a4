/*
 * Fetches the hot ranking of an activity for a given page, with a fixed 10 as the last argument.
 * Non-null data goes to the view and is also kept in hotRank.
 */
package com.dorlenia.active.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.HotRankContracts;
import com.dorlenia.basebean.resp.RespHotRank;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.active.contract.HotRankPresenterApi;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.active.api.ApiService;

public class HotRankPresenter extends BasePresenter<HotRankContracts.IView> implements HotRankPresenterApi {

    /**
     * Holds the last non-null reply; a reply with null data leaves the previous value in place.
     */
    public RespHotRank hotRank;

    @Override
    public void loadHotRank(String activeId, int page) {
        // With no view attached, no request is made at all.
        if (getView() == null) {
            return;
        }
        ApiClient.getInstance().create(ApiService.class)
                .getHotRank(activeId, page, 10)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespHotRank>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespHotRank> response) {
                        if (response.getData() != null) {
                            hotRank = response.getData();
                            getView().showHotRank(response.getData());
                        }
                    }
                });
    }
}
