/*
 * Turns the list of activities into one JSON string with GsonUtils and sends it through
 * OtherApi.joinMoreAct on RxSchedulers.ioToMain.
 */
package com.dorlenia.common.presenter;

import com.dorlenia.basebean.req.ReqJoinMoreAct;
import com.dorlenia.common.api.OtherApi;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.presenter.contracts.OtherContract;

import com.dorlenia.common.handler.OtherHandler;
import com.norberex.basecore.util.GsonUtils;

import java.util.List;

/**
 * Adds to BasePresenter and OtherHandler: joining several activities at once.
 */
public class OtherPresenter extends BasePresenter<OtherContract.IView> implements OtherHandler {

    /**
     * This chain has no bindLifecycle step, and the response is not passed to the view or the
     * caller. Failures go to ResponseObserver's default onFail.
     */
    public void joinMoreAct(List<ReqJoinMoreAct> acts) {
        ApiClient.getInstance().create(OtherApi.class)
                .joinMoreAct(GsonUtils.toJson(acts))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
    }
}
