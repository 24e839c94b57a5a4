/*
 * Sends the bind-apply request with a token and account type and passes the resulting session data
 * to the view, or the error on failure. The request runs on the schedulers from RxSchedulers and
 * is tied to the presenter's lifecycle through bindLifecycle.
 */
package com.dorlenia.login.presenter;

import androidx.annotation.NonNull;

import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.login.api.AccountApi;
import com.dorlenia.login.contracts.BindPhoneContracts;
import com.norberex.basecore.base.BasePresenter;

/** After a third-party account was bound to a phone: signs in with the account service's token. */
public class BindPhonePresenter extends BasePresenter<BindPhoneContracts.IView> {

    public void bindPhone(String token, int authType) {
        ApiClient.getInstance().create(AccountApi.class).bindApply(token, authType)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespLoginVisitor>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespLoginVisitor> t) {
                        // A response whose data is null, or one that arrives after the view has
                        // detached, is dropped without telling the view.
                        if (getView() != null && t.getData() != null) {
                            getView().onBindSuccess(t.getData());
                        }
                    }

                    @Override
                    public void onFail(BaseResponse o) {
                        super.onFail(o);
                        // Passes the service message and its status as a string; for example,
                        // status 500 becomes "500".
                        getView().showError(o.getMsg(), "" + o.getStatus());
                    }
                });
    }
}
