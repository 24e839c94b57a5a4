/*
 * Submits scanned content to the server, tells the view once the submission succeeds and toasts
 * the server's message on both success and failure.
 */
package com.dorlenia.user.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.ScanResultContract;

import com.dorlenia.user.presenter.IScanResultPresenter;

import com.dorlenia.user.api.UserApiClient;
import com.dorlenia.common.net.ResponseObserver;

public class ScanResultPrensenter extends BasePresenter<ScanResultContract.IView> implements IScanResultPresenter {

    public void submitScanResult(String content) {
        UserApiClient.getInstance().submitScanResult(content).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse>() {

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                // The message is toasted without an emptiness check, whereas the other presenters
                // here skip empty messages.
                ToastUtils.showShort(baseResponse.getMsg());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The view is told before the toast, so on every success both happen.
                getView().onScanResultSubmitted();
                ToastUtils.showShort(baseResponse.getMsg());
            }
        });

    }

}
