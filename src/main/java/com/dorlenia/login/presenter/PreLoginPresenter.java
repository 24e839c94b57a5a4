/*
 * Sends a phone number to the same visitorLogin endpoint that visitor sign-in uses and returns the
 * result to the view's onPerLoginSuccess. The caller's clickAcceptAgreementAndLogin flag is
 * captured by the observer and passed back unchanged alongside the result. Unlike the sign-in
 * presenter it writes nothing to SpHelper. Successes without data, or with a detached view, are
 * dropped, and failures go to showError with an empty code.
 */
package com.dorlenia.login.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.login.contracts.PerLoginContracts;

import com.dorlenia.login.api.AccountApi;

import com.dorlenia.login.contracts.IPreLoginPresenter;

import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;

public class PreLoginPresenter extends BasePresenter<PerLoginContracts.IView> implements IPreLoginPresenter {

    @Override
    public void preLogin(String phone, boolean clickAcceptAgreementAndLogin) {
        ApiClient.getInstance().create(AccountApi.class).visitorLogin(phone)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespLoginVisitor>>() {

                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespLoginVisitor> t) {
                        if (getView() != null && t.getData() != null) {
                            getView().onPerLoginSuccess(t.getData(), clickAcceptAgreementAndLogin);
                        }
                    }

                    @Override
                    public void onFail(BaseResponse o) {
                        super.onFail(o);
                        getView().showError(o.getMsg(), "");
                    }
                });

    }
}
