/*
 * Sends the phone number and the MD5 digest of the new password to the reset endpoint, hashing it
 * the same way the password sign-in does before sending.
 */
package com.dorlenia.login.presenter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.Md5Utils;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.login.contracts.ResetPasswordContracts;

import com.dorlenia.login.api.AccountApi;

import com.dorlenia.login.contracts.IResetPasswordPresenter;

import java.util.Map;

import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContracts.IView> implements IResetPasswordPresenter {

    @Override
    public void resetPassword(String mPhone, String inputFirstPass) {
        ApiClient.getInstance().create(AccountApi.class).resetPassword(mPhone, Md5Utils.md5(inputFirstPass))
               .compose(RxSchedulers.applySchedulers())
               .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<Map<String, String>> t) {
                        // The returned map is never read. It only has to be non-null for the
                        // view's onPasswordReset to run, after which the server's message is shown
                        // as a toast.
                        if (getView() != null && t.getData() != null) {
                            getView().onPasswordReset();
                            ToastUtils.showShort(t.getMsg());
                        }
                    }

                    @Override
                    public void onFail(BaseResponse o) {
                        // Failure only shows the server's message as a toast, and the view
                        // receives no callback at all.
                        super.onFail(o);
                        ToastUtils.showShort(o.getMsg());
                    }
                });
    }
}
