/*
 * Sends a code to the visitor-login endpoint and gives the view the returned session data, or the
 * error on failure. The request runs on the shared schedulers and is bound to the presenter's
 * lifecycle.
 */
package com.dorlenia.login.presenter;

import androidx.annotation.NonNull;

import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.login.api.AccountApi;
import com.dorlenia.login.contracts.LoadingContracts;
import com.norberex.basecore.base.BasePresenter;

/** Third-party sign-in: trades the account service's authorization code for the app's session. */
public class LoadingPresenter extends BasePresenter<LoadingContracts.IView> {

    public void loginAsVisitor(String code) {
        ApiClient.getInstance().create(AccountApi.class).visitorLogin(code)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespLoginVisitor>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespLoginVisitor> t) {
                        // Only a non-null payload reaches onLoginSuccess, and only while a view is
                        // attached.
                        if (getView() != null && t.getData() != null) {
                            getView().onLoginSuccess(t.getData());
                        }
                    }

                    @Override
                    public void onFail(BaseResponse o) {
                        super.onFail(o);
                        // The status is turned into a string before it reaches showError; for
                        // example, 401 becomes "401".
                        getView().showError(o.getMsg(), "" + o.getStatus());
                    }
                });
    }
}
