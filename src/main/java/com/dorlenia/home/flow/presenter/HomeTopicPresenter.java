/*
 * Requests group-discovery data for the home topic view and passes it on, or on failure passes the
 * error message and status.
 */
package com.dorlenia.home.flow.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespGroupDiscovery;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.flow.contract.HomeTopicContracts;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.home.flow.api.HomeApiService;

import com.dorlenia.home.flow.listener.HomeTopicListener;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.dorlenia.common.net.ResponseObserver;

/**
 * Description:首页话题
 */
public class HomeTopicPresenter extends BasePresenter<HomeTopicContracts.IView> implements HomeTopicListener {

    /**
     * Returns at once when no view is attached. The view is checked again on success because it
     * may have detached while the request ran, and a null payload shows nothing.
     */
    public void loadGroupDiscovery() {
        if (getView() == null) {
            return;
        }
        ApiClient.getInstance().create(HomeApiService.class)
                .getGroupDiscovery()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespGroupDiscovery>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespGroupDiscovery> response) {
                        if (getView() != null && response.getData() != null) {
                            getView().showGroupDiscovery(response.getData());
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // The numeric status is sent as a string alongside the message.
                        getView().showError(response.getMsg(), String.valueOf(response.getStatus()));
                    }
                });
    }

}
