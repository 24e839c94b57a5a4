/*
 * Exposes a getCode method to page JavaScript that runs a one-key SSO authorization through
 * OAuthManager and reports the result back by calling a named JS function with a JSON argument.
 * The proxy is told before the request starts and again, with a success flag, when a callback
 * arrives. The JS call itself is posted to the main looper, because @JavascriptInterface methods
 * are invoked off the main thread.
 */
package cn.dradaria.oauthsdk.js;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.dradaria.oauthsdk.OAuthError;
import cn.dradaria.oauthsdk.OAuthInfo;
import cn.dradaria.oauthsdk.OAuthManager;
import cn.dradaria.oauthsdk.OAuthToken;
import cn.dradaria.oauthsdk.response.OAuthTokenCallBack;

import cn.dradaria.oauthsdk.utils.LogUtil;

import org.json.JSONObject;

public class SsoWebOAuthAdapter extends JavascriptBaseAdapter {
    private static final String TAG = "SsoWebOAuthAdapter";

    /**
     * Bound to the main looper, so webViewLoadJsMethod can hand work to the UI thread from any
     * calling thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SsoWebOAuthAdapter(Context cxt, IJsProxy proxy) {
        super(cxt, proxy);
    }

    public void callBackJs(String callbackJs, String response) {
        // Inlines response as the argument to callbackJs. For example, callbackJs "cb" and
        // response {"code":0} give javascript:cb({"code":0}). response must therefore be a valid
        // JS expression, as the JSON strings built in getCode are.
        final String loadMethod = "javascript:" + callbackJs + "(" + response + ")";
        LogUtil.info(TAG, "loadMethod=" + loadMethod);
        webViewLoadJsMethod(loadMethod);
    }

    @Override
    @JavascriptInterface
    public void getCode(final String callbackJs, String info) {
        try {
            // Paired with sSoOneKeyWebLoginDone, which only the two callbacks below send.
            sSoOneKeyWebLoginBefore();

            OAuthInfo mInfo = getOAuthInfo(info);
            OAuthManager mOAuthManager = new OAuthManager(mInfo);
            mOAuthManager.ssWebOneKeyOAuthCode(new OAuthTokenCallBack() {
                @Override
                public void onSuccess(OAuthToken oauthToken) {
                    try {
                        String code = oauthToken != null ? oauthToken.getCode() : null;
                        JSONObject jo = new JSONObject();
                        // A null token or an empty code is reported to JS as code 1 with a
                        // message, yet the proxy still receives done(true) below.
                        if (!TextUtils.isEmpty(code)) {
                            jo.put("code", 0);
                            jo.put("data", code);
                        } else {
                            jo.put("code", 1);
                            jo.put("msg", "code is null");
                        }

                        callBackJs(callbackJs, jo.toString());
                        sSoOneKeyWebLoginDone(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.error(TAG, "onSuccess exception");
                    }
                }

                @Override
                public void onError(OAuthError oautherror) {
                    try {
                        // Error replies always use code 1, with the error description, or a fixed
                        // text when the error is null, as msg.
                        String errorMsg = oautherror != null ? oautherror.getErrorDescription() : "error is null";
                        JSONObject jo = new JSONObject();
                        jo.put("code", 1);
                        jo.put("msg", errorMsg);

                        callBackJs(callbackJs, jo.toString());
                        sSoOneKeyWebLoginDone(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.error(TAG, "onError exception");
                    }
                }
            }, mCxt);
        } catch (Exception e) {
            // If setup throws before the callback is registered, neither JS nor the proxy hears
            // back for this call.
            e.printStackTrace();
            LogUtil.error(TAG, "onSuccess exception");
        }
    }

    /**
     * Parses the JSON supplied by JS into a default-built OAuthInfo, setting only the keys that
     * are present. Empty or malformed input returns the default instance, and a parse error
     * partway through keeps the fields set before it.
     */
    public OAuthInfo getOAuthInfo(String info) {
        LogUtil.info(TAG, "info=" + info);
        OAuthInfo mOAuthInfo = new OAuthInfo.Builder().build();
        try {
            if (!TextUtils.isEmpty(info)) {
                JSONObject jsonObject = new JSONObject(info);
                OAuthInfo.Builder mBuilder = new OAuthInfo.Builder();

                if (jsonObject.has("clientId")) {
                    mOAuthInfo.setClientId(jsonObject.getString("clientId"));
                }
                if (jsonObject.has("redirectUri")) {
                    mOAuthInfo.setRedirectUri(jsonObject.getString("redirectUri"));
                }
                if (jsonObject.has("scope")) {
                    mOAuthInfo.setScope(jsonObject.getString("scope"));
                }
                if (jsonObject.has("clientKey")) {
                    mOAuthInfo.setClientKey(jsonObject.getString("clientKey"));
                }
                if (jsonObject.has("skipConfirm")) {
                    mOAuthInfo.setSkipConfirm(jsonObject.getBoolean("skipConfirm"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mOAuthInfo;
    }

    @Override
    public void sSoOneKeyWebLoginBefore() {
        if (mProxy != null) {
            mProxy.sSoOneKeyWebLoginBefore();
        }
    }

    @Override
    public void sSoOneKeyWebLoginDone(boolean isSuccess) {
        if (mProxy != null) {
            mProxy.sSoOneKeyWebLoginDone(isSuccess);
        }
    }

    @Override
    public void webViewLoadJsMethod(final String loadMethod) {
        // With no proxy the JS callback is dropped without any log.
        if (mProxy != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProxy.webViewLoadJsMethod(loadMethod);
                }
            });
        }
    }
}
