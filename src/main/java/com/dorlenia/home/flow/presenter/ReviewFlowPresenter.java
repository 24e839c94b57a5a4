/*
 * Fetches the review tabs for one group, keeps them in tabs and shows them. loadReviewTabs starts
 * the fetch and passes the group id straight to the service.
 */
package com.dorlenia.home.flow.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespReviewTab;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.flow.contract.ReviewFlowContracts;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.home.flow.api.HomeApiService;

import com.dorlenia.home.flow.listener.ReviewFlowListener;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.dorlenia.common.net.ResponseObserver;

public class ReviewFlowPresenter extends BasePresenter<ReviewFlowContracts.IView> implements ReviewFlowListener {
    public List<RespReviewTab> tabs;

    public void loadReviewTabs(String groupId) {
        ApiClient.getInstance().create(HomeApiService.class)
                .getReviewTabs(groupId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<ArrayList<RespReviewTab>>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<ArrayList<RespReviewTab>> response) {
                        // Data is stored before the view is updated, so tabs is already set when
                        // showReviewTabs runs. A null payload changes nothing, and failures get
                        // only the base observer's handling.
                        if (response.getData() != null) {
                            setTabs(response.getData());
                            getView().showReviewTabs(response.getData());
                        }
                    }
                });
    }

    public void setTabs(List<RespReviewTab> data) {
        this.tabs = data;
    }
}
