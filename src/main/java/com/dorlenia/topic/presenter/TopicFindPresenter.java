/*
 * Fetches the discovery tabs from CircleService.getDiscoveryTab with a lifecycle-bound
 * subscription and passes them to the IView. On failure it sends the server message and the status
 * as text to showError. On success with data it calls showTabs, and null data leaves the view
 * unchanged.
 */
package com.dorlenia.topic.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespDiscoveryTab;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.topic.contract.TopicFindContacts.IView;

import com.dorlenia.topic.api.CircleService;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;

public class TopicFindPresenter extends BasePresenter<IView> {
    public void loadTabs() {
        ApiClient.getInstance().create(CircleService.class).getDiscoveryTab()
                .compose(RxSchedulers.applySchedulers()).as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespDiscoveryTab>>() {
                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // The status is joined to an empty string to give the String form that
                        // showError takes.
                        getView().showError(response.getMsg(), response.getStatus() + "");
                    }

                    @Override
                    public void onSuccess(BaseResponse<RespDiscoveryTab> response) {
                        if (getView() != null) {
                            if (null != response && null != response.getData()) {
                                getView().showTabs(response.getData());
                            }
                        }
                    }
                });
    }
}
