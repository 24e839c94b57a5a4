package com.dorlenia.login.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The sign-in service's answer to a sign-in: code 0 carries the authorization code that the app's
 * own API exchanges for its session; 21001 means the third-party account is bound to no phone.
 */
public class LoginResult2 {
    private final int code;
    private final String message;
    private final String authCode;

    public LoginResult2(int code, String message, String authCode) {
        this.code = code;
        this.message = message;
        this.authCode = authCode;
    }

    /**
     * {"code":0,"message":"","response":{"code":"..."}}; an empty answer is -1, an unreadable one -2.
     */
    public static LoginResult2 parse(String json) {
        if (TextUtils.isEmpty(json))
            return new LoginResult2(-1, "ERROR_NETWORK_UNAVAILABLE", null);
        try {
            JSONObject jo = new JSONObject(json);
            JSONObject response = jo.optJSONObject("response");
            return new LoginResult2(jo.getInt("code"), jo.optString("message"),
                    response == null ? null : response.optString("code", null));
        } catch (Exception e) {
            return new LoginResult2(-2, "ERROR_DATA_FORMAT_INCORRECT", null);
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getOAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "LoginResult2{code=" + code + ", message=" + message + "}";
    }
}
