/*
 * Runs three ways of signing in (visitor, saved token and password). Each is one request built
 * from ApiClient's AccountApi, switched through RxSchedulers and tied to the presenter's lifecycle
 * by bindLifecycle. On success with non-null data, every path stores 1 under "is_login" in
 * SpHelper and passes the RespLoginVisitor to the view's onLoginSuccess, and failures reach the
 * view's showError. The password path also hashes the password with MD5, records the tap before
 * sending, stores "user_login_type" and adds toasts on failure.
 */
package com.dorlenia.login.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.Md5Utils;
import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.login.contracts.PhoneLogin1Contracts;

import com.dorlenia.login.api.AccountApi;

import com.dorlenia.login.contracts.IPhoneLogin1Presenter;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.constant.app.HttpCode;

public class PhoneLogin1Presenter extends BasePresenter<PhoneLogin1Contracts.IView> implements IPhoneLogin1Presenter {

    public void loginByVisitor(String firstLogin) {
        // The firstLogin value is sent unchanged, and the failure handler below passes an empty
        // code string to showError, whereas the token and password paths pass the response status.
        ApiClient.getInstance().create(AccountApi.class).visitorLogin(firstLogin)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespLoginVisitor>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespLoginVisitor> t) {
                        // Both checks matter: a detached view gets no callback, and a success
                        // without data is dropped without storing "is_login".
                        if (getView() != null && t.getData() != null) {
                            // 1：代表已登录。
                            SpHelper.getInstance().put("is_login", 1);
                            getView().onLoginSuccess(t.getData());
                        }
                    }

                    @Override
                    public void onFail(BaseResponse o) {
                        super.onFail(o);
                        getView().showError(o.getMsg(), "");
                    }
                });

    }

    /** One-tap sign-in with the token and uid kept from the last sign-in. */
    public void loginByToken(String token, String uid) {
        ApiClient.getInstance().create(AccountApi.class).tokenLogin(token, uid)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespLoginVisitor>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespLoginVisitor> t) {
                        if (getView() != null && t.getData() != null) {
                            SpHelper.getInstance().put("is_login", 1);
                            getView().onLoginSuccess(t.getData());
                        }
                    }

                    @Override
                    public void onFail(BaseResponse o) {
                        super.onFail(o);
                        // The status becomes text by string concatenation, so a status of 401
                        // reaches the view as "401".
                        getView().showError(o.getMsg(), "" + o.getStatus());
                    }
                });
    }

    @Override
    public void loginByPassword(String account, String password) {
        //点击密码登录后记录点击
        SpHelper.getInstance().put("key_click_last_login", 1);
        // Only the MD5 digest of the password is sent. The tap flag above is written before the
        // request, so it stays set even when sign-in fails.
        ApiClient.getInstance().create(AccountApi.class).passwordLogin(account, Md5Utils.md5(password))
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespLoginVisitor>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespLoginVisitor> t) {
                        if (getView() != null && t.getData() != null) {
                            // Here the view is told before "is_login" and "user_login_type" are
                            // written, so anything it reads from SpHelper inside onLoginSuccess
                            // still holds the earlier values.
                            getView().onLoginSuccess(t.getData());
                            // 1：代表已登录。
                            SpHelper.getInstance().put("is_login", 1);
                            //1-密码登录
                            SpHelper.getInstance().put("user_login_type", 1);
                        }
                    }

                    @Override
                    public void onFail(BaseResponse o) {
                        super.onFail(o);
                        //登陆失效
                        if (o.getStatus() == HttpCode.CODE_HTTP_LOGIN_INVALID) {
                            ToastUtils.showShort("登陆失效");
                        }
                        // When the status matches the invalid-login code and a message is present,
                        // two toasts are shown in turn. With an empty message no message toast
                        // appears, but showError is still called with the empty message and the
                        // status text.
                        if (getView() != null) {
                            if (!TextUtils.isEmpty(o.getMsg())) {
                                ToastUtils.showShort(o.getMsg());
                            }
                            getView().showError(o.getMsg(), "" + o.getStatus());
                        }
                    }
                });
    }

}
