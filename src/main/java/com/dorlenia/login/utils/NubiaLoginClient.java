package com.dorlenia.login.utils;

import android.text.TextUtils;

import com.dorlenia.common.callback.ResultCallback;
import com.dorlenia.login.bean.BindResult;
import com.dorlenia.login.bean.LoginResult;
import com.dorlenia.login.bean.LoginResult2;
import com.dorlenia.login.bean.ThirdPartyListResult;
import com.dorlenia.login.bean.VerifyPasswordResult;
import com.norberex.basecore.util.PhoneValidator;

import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.result.JsonResult;

/**
 * The sign-in client: the vendor account calls of the sign-in screens, on the account SDK. Answers
 * come on the main thread; those of calls made before {@link #cancelPending()} are dropped.
 */
public class NubiaLoginClient {
    /** Verification code kinds the screens ask for. */
    public static final int CODE_RESET = 0;
    public static final int CODE_LOGIN = 18;

    private final AccountApi api;
    private int generation;

    public NubiaLoginClient(AccountApi api) {
        this.api = api;
    }

    public synchronized void cancelPending() {
        generation++;
    }

    /** Hands the SDK's answer on unless the caller's screen has closed since the call. */
    private <T> cn.dradaria.accountsdk.task.ResultCallback<JsonResult> deliver(ResultCallback<T> callback,
                                                                              java.util.function.Function<JsonResult, T> map) {
        final int started = generation;
        return result -> {
            if (started == generation) {
                callback.onResult(map.apply(result));
            }
        };
    }

    private static String value(JsonResult result, String key) {
        Object value = result.getResponseValue(key);
        return value == null ? null : value.toString();
    }

    private static LoginResult loginResult(JsonResult r) {
        return new LoginResult(r.getErrorCode(), r.getMessage(), value(r, "token_id"));
    }

    private static LoginResult2 loginResult2(JsonResult r) {
        return new LoginResult2(r.getErrorCode(), r.getMessage(), value(r, "code"));
    }

    /** Sends a code to a phone (or, to reset a password, an e-mail): sign-in, reset or binding. */
    public void sendVerificationCode(String account, int type, ResultCallback<LoginResult> callback) {
        cn.dradaria.accountsdk.task.ResultCallback<JsonResult> cb = deliver(callback, NubiaLoginClient::loginResult);
        if (type == CODE_LOGIN) {
            api.queryByKeyD(account, cb);
        } else if (type == CODE_RESET) {
            if (PhoneValidator.isEmail(account)) {
                api.queryByKeyF(account, cb);
            } else {
                api.queryByKeyC(account, cb);
            }
        } else {
            api.queryByKeyB(account, cb);
        }
    }

    public void sendVerifyCode(String account, int type, ResultCallback<LoginResult> callback) {
        sendVerificationCode(account, type, callback);
    }

    /** Signs in with a phone and its code, or a phone or e-mail and its password; gives the authorization code. */
    public void loginByAccount(String account, String password, String verifyCode, String captcha,
                               ResultCallback<LoginResult2> callback) {
        cn.dradaria.accountsdk.task.ResultCallback<JsonResult> cb = deliver(callback, NubiaLoginClient::loginResult2);
        if (!TextUtils.isEmpty(verifyCode)) {
            api.queryByTwoKeysD(account, verifyCode, cb);
        } else if (PhoneValidator.isEmail(account)) {
            api.queryByTwoKeysF(account, password, cb);
        } else {
            api.queryByTwoKeys(account, password, cb);
        }
    }

    /** Signs in with a third-party account (platform 0 QQ, 1 Weibo, 2 WeChat); 21001: bound to no phone. */
    public void login(String token, String uniqueId, int platform, String nickname, ResultCallback<LoginResult2> callback) {
        api.queryByKeysWithLevel(uniqueId, uniqueId, token, nickname, String.valueOf(platform), 0,
                deliver(callback, NubiaLoginClient::loginResult2));
    }

    /**
     * Binds a third-party account to a phone: signs the phone in with its code, then binds the
     * third-party account to it. 21002: that phone's account has another account of this platform.
     */
    public void bindPhone(String authToken, String authId, int authType, String phone, String password,
                          String verifyCode, String nickname, ResultCallback<BindResult> callback) {
        bind(authToken, authId, authType, phone, verifyCode, nickname, false, callback);
    }

    /** As bindPhone, replacing the platform's account already bound to the phone's account. */
    public void bindAuthAccount(String authToken, String authId, int authType, String phone, String password,
                                String verifyCode, String nickname, ResultCallback<BindResult> callback) {
        bind(authToken, authId, authType, phone, verifyCode, nickname, true, callback);
    }

    private void bind(String authToken, String authId, int authType, String phone, String verifyCode,
                      String nickname, boolean replace, ResultCallback<BindResult> callback) {
        final String type = String.valueOf(authType);
        api.queryByTwoKeysD(phone, verifyCode, deliver(signedIn -> {
            String tokenId = value(signedIn, "token_id");
            if (signedIn.getErrorCode() != 0 || tokenId == null) {
                callback.onResult(new BindResult(signedIn.getErrorCode(), signedIn.getMessage(), null));
                return;
            }
            Runnable bind = () -> api.queryByKeysWithLevelE(tokenId, nickname, authId, authId, "", authToken, type, 0,
                    deliver(callback, r -> new BindResult(r.getErrorCode(), r.getMessage(), tokenId)));
            if (replace) {
                api.queryByTwoKeysH(tokenId, type, result -> bind.run());
            } else {
                bind.run();
            }
        }, r -> r));
    }

    /** Sets a new password for a phone, with the reset code sent to it. */
    public void resetPassword(String account, String verifyCode, String password, ResultCallback<LoginResult> callback) {
        api.queryByThreeKeysB(account, password, verifyCode, deliver(callback, NubiaLoginClient::loginResult));
    }

    /** Uploads a new avatar for the signed-in account. */
    public void uploadAvatar(String tokenId, java.io.File file, ResultCallback<LoginResult> callback) {
        api.queryByFile(tokenId, file, deliver(callback, NubiaLoginClient::loginResult));
    }

    /** The third-party accounts bound to the signed-in account (its user info's third_accounts). */
    public void getThirdAccountList(String tokenId, ResultCallback<ThirdPartyListResult> callback) {
        api.queryByKeyG(tokenId, deliver(callback, r -> new ThirdPartyListResult(r.getErrorCode(), r.getMessage(),
                r.getResponseValue("third_accounts") instanceof org.json.JSONArray
                        ? (org.json.JSONArray) r.getResponseValue("third_accounts") : null)));
    }

    /** Binds a third-party account (platform 1 Weibo, 2 WeChat) to the signed-in account; the password was checked before. */
    public void bindThirdAccount(String tokenId, String password, String authToken, String authId, int platform,
                                 ResultCallback<LoginResult> callback) {
        api.queryByKeysWithLevelE(tokenId, "", authId, authId, "", authToken, String.valueOf(platform), 0,
                deliver(callback, NubiaLoginClient::loginResult));
    }

    /** Unbinds the signed-in account's third-party account of a platform; the password was checked before. */
    public void unbindThirdAccount(String tokenId, String password, int platform, ResultCallback<LoginResult> callback) {
        api.queryByTwoKeysH(tokenId, String.valueOf(platform), deliver(callback, NubiaLoginClient::loginResult));
    }

    /** Checks an account's password by signing it in with it; a right one is handed back. */
    public void verifyPassword(String account, String password, ResultCallback<VerifyPasswordResult> callback) {
        cn.dradaria.accountsdk.task.ResultCallback<JsonResult> cb = deliver(callback,
                r -> new VerifyPasswordResult(r.getErrorCode(), r.getMessage(), r.getErrorCode() == 0 ? password : null));
        if (PhoneValidator.isEmail(account)) {
            api.queryByTwoKeysF(account, password, cb);
        } else {
            api.queryByTwoKeys(account, password, cb);
        }
    }
}
