/*
 * Calls CheckApi.check and, on success, tells the attached CheckContracts view through onCheck; on
 * failure it toasts the server message.
 */
package com.dorlenia.common.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.presenter.contracts.CheckContracts;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.common.net.ResponseObserver;

import com.dorlenia.common.api.CheckApi;

import com.dorlenia.common.handler.CheckHandler;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

public class CheckPresenter extends BasePresenter<CheckContracts.IView> implements CheckHandler {

    public void checkStatus() {
        ApiClient.getInstance().create(CheckApi.class).check()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse data) {
                        // onCheck runs only when the response is non-null and a view is still
                        // attached, so a detached view is never called.
                        if (data!=null){
                            if (getView() != null) {
                                getView().onCheck();
                            }
                        }
                    }

                    @Override
                    public void onFail(BaseResponse baseMap) {
                        ToastUtils.showShort(baseMap.getMsg());
                    }
                });
    }
}
