/*
 * Fetches the active-center tabs and hands them to the view. The request comes from ApiClient's
 * ApiService and passes through RxSchedulers.applySchedulers and bindLifecycle before it is
 * subscribed. Only a non-empty result is stored in tabs and shown, so a null or empty reply leaves
 * both the field and the view as they were.
 */
package com.dorlenia.active.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.ActiveCenterContract;
import com.dorlenia.basebean.resp.RespActiveCenterTab;
import com.dorlenia.common.response.BaseResponse;

import java.util.List;

import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.active.contract.ActiveCenterPresenterApi;
import com.dorlenia.active.api.ApiService;

public class ActiveCenterPresenter extends BasePresenter<ActiveCenterContract.IView> implements ActiveCenterPresenterApi {
    /**
     * Null until the first non-empty reply; each later non-empty reply replaces it.
     */
    public List<RespActiveCenterTab> tabs;

    @Override
    public void loadTabs() {
        ApiClient.getInstance().create(ApiService.class).getActiveCenterTabs()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespActiveCenterTab>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<RespActiveCenterTab>> response) {
                        if (response.getData() != null && response.getData().size() != 0) {
                            tabs = response.getData();
                            getView().showTabs(response.getData());
                        }
                    }
                });
    }

}
