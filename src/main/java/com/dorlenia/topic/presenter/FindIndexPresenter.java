/*
 * Loads the discovery page content from CircleService.getDiscovery with a lifecycle-bound
 * subscription and shows it on the IView. On failure it passes the server message to showError. On
 * success with data it calls showDiscovery, and null data is ignored.
 */
package com.dorlenia.topic.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespDiscovery;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.topic.contract.FindIndexContacts.IView;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.topic.api.CircleService;
import com.dorlenia.topic.contract.IFindIndexPresenter;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;

public class FindIndexPresenter extends BasePresenter<IView> implements IFindIndexPresenter {

    public void loadDiscovery() {
        ApiClient.getInstance().create(CircleService.class).getDiscovery()
                .compose(RxSchedulers.applySchedulers()).as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespDiscovery>>() {
                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // The second showError argument is an empty string here, while the other
                        // failure handlers that call showError pass the status as text.
                        getView().showError(response.getMsg(), "");
                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespDiscovery> response) {
                        if (getView() != null) {
                            if (null != response && null != response.getData()) {
                                getView().showDiscovery(response.getData());
                            }
                        }
                    }
                });
    }
}
