/*
 * Sends an advertise request with the given applications, package name and type through
 * AdvertiseApi, schedules it with RxSchedulers.applySchedulers, binds it with bindLifecycle, and
 * reports success through an AdvertiseResultCallback.
 */
package com.dorlenia.common.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.presenter.contracts.AdvertiseContract;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.common.net.ResponseObserver;

import com.dorlenia.common.api.AdvertiseApi;

import com.dorlenia.common.handler.AdvertiseHandler;
import com.dorlenia.common.callback.AdvertiseResultCallback;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

public class AdvertisePresenter extends BasePresenter<AdvertiseContract.IView> implements AdvertiseHandler {

    public void requestAdvertise(String applications, String packageName, int type, AdvertiseResultCallback callback) {
        ApiClient.getInstance().create(AdvertiseApi.class).advertise(applications, packageName, type)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    // Only the type passed in is handed back, not the response body. A null
                    // callback is skipped, and failures go to ResponseObserver's own onFail
                    // because it is not overridden here.
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (callback != null) {
                            callback.onResult(type);
                        }
                    }
                });
    }


}
