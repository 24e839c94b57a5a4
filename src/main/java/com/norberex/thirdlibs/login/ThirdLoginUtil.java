/*
 * Drives QQ, Weibo and WeChat sign-in through their SDKs and keeps one client per platform in
 * public static fields. initThirdLogin creates all three clients, and qqLogin and wxLogin return
 * silently if it has not run; sinaLogin builds the Weibo client itself when none exists. QQ and
 * Weibo results become a ThirdLoginBean that is passed to the caller's Callback with the tag "QQ"
 * or "SINA", and failures and cancels are forwarded along with a toast. WeChat login only sends an
 * authorization request.
 */
package com.norberex.thirdlibs.login;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.norberex.thirdlibs.R;

import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.ResourceUtils;

public class ThirdLoginUtil {
    private static String TAG = "ThirdLoginUtil";

    //QQ平台授权
    private static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    /**
     * Passed to Tencent.createInstance as its authority argument.
     */
    public static String QQ_APP_AUTHORITIES = "cn.dradaria.bbs.FileProvider";

    //微博平台授权
    private static String SINA_APP_ID = "YOUR_SINA_APP_ID";
    private static String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    private static String SINA_URL_WB = "https://api.weibo.com/oauth2/default.html";
    /**
     * Comma-separated permission scopes handed to AuthInfo together with the app id and the
     * redirect URL.
     */
    private static String SINA_URL_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    //微信授权
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String WX_APP_KEY = "YOUR_WX_APP_KEY";


    /**
     * These are public and static, so every caller shares them and they can be replaced from
     * outside; the getters below reuse whatever instance is already stored.
     */
    public static AuthInfo wbAuthInfo = null;
    public static BaseUiListener baseUiListener = null;
    public static Tencent mTencent = null;
    public static IWXAPI wxApi = null;
    public static IWBAPI iwbapi = null;

    /**
     * Returns the stored baseUiListener when one is set; otherwise each call makes a new listener
     * bound to this callback, so that callback is the one notified.
     */
    public static BaseUiListener getQqListener(Callback callback) {
        if (baseUiListener != null) {
            return baseUiListener;
        }
        return new BaseUiListener(callback);
    }

    /**
     * Creates and registers the Weibo client only on first use and stores it; later calls return
     * the stored client whatever the registration outcome, since success or failure is only
     * logged.
     */
    public static IWBAPI getIwbapi(Activity context) {
        if (iwbapi == null) {
            LogUtils.log("hc_tag", "wb is init");
            iwbapi = WBAPIFactory.createWBAPI(context);
            // 注册到新浪微博
            iwbapi.registerApp(context, getWbAuth(context), new SdkListener() {
                @Override
                public void onInitSuccess() {
                    LogUtils.log("hc_tag", "wb init success");
                }

                @Override
                public void onInitFailure(Exception e) {
                    LogUtils.log("hc_tag", "wb init fail == " + e.getMessage());
                }
            });
        }
        return iwbapi;
    }

    public static Tencent getTencent(Context context) {
        if (mTencent != null) {
            return mTencent;
        }
        Tencent.setIsPermissionGranted(true);
        mTencent = Tencent.createInstance(QQ_APP_ID, context, QQ_APP_AUTHORITIES);
        // A null from createInstance is only logged. mTencent stays null, so the next call tries
        // again, and qqLogin does nothing in the meantime.
        if (mTencent == null) {
            LogUtils.log(TAG, "Tencent instance create fail!");
        }
        return mTencent;
    }

    /**
     * Returns the stored wbAuthInfo if it is set; otherwise each call builds a fresh AuthInfo from
     * the Weibo app id, redirect URL and scopes.
     */
    public static AuthInfo getWbAuth(Context context) {
        if (wbAuthInfo != null) {
            return wbAuthInfo;
        }
        return new AuthInfo(context, SINA_APP_ID, SINA_URL_WB, SINA_URL_SCOPE);
    }

    public static IWXAPI getWxApi(Context context) {
        if (wxApi != null) {
            return wxApi;
        }
        // The true argument asks the SDK to check the app signature, and registerApp then
        // registers the id before any request is sent.
        wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        return wxApi;
    }

    /**
     * Receives login outcomes. From this class, platform is "QQ" or "SINA", and onFailed gets the
     * SDK error message with its numeric code as text.
     */
    public interface Callback {
        void onSuccess(String platform, ThirdLoginBean loginBean);

        void onFailed(String msg, String code);

        void onCancel();
    }

    /**
     * 初始化
     */

    public static void initThirdLogin(Context context) {
        // Must run before qqLogin and wxLogin, which return without notice when their client is
        // null.
        wxApi = getWxApi(context);
        mTencent = getTencent(context);
        // Unlike getIwbapi, this always creates and registers a new Weibo client, replacing any
        // stored one.
        iwbapi = WBAPIFactory.createWBAPI(context);
        // 注册到新浪微博
        iwbapi.registerApp(context, getWbAuth(context), new SdkListener() {
            @Override
            public void onInitSuccess() {
                LogUtils.log("hc_tag", "wb init success");
            }

            @Override
            public void onInitFailure(Exception e) {
                LogUtils.log("hc_tag", "wb init fail == " + e.getMessage());
            }
        });
    }

    /**
     * 登录qq
     */

    public static void qqLogin(Activity context, Callback callback) {
        // With no client, nothing happens and the callback is never called.
        if (mTencent == null) {
            return;
        }
        // all：应用需要获得哪些权限，由“，”隔开
        if (!mTencent.isSessionValid()) {
            mTencent.login(context, "all", getQqListener(callback));
        }
    }

    /**
     * 退出登录QQ
     */
    public static void qqLogout(Activity mContext) {
        if (mTencent != null) {
            mTencent.logout(mContext);
        }
    }

    /**
     * 微博登陆
     */
    public static IWBAPI sinaLogin(Activity activity, Callback callback) {
        // Falls back to lazy creation, so Weibo login works even if initThirdLogin was never
        // called.
        if (iwbapi == null) {
            iwbapi = getIwbapi(activity);
        }
        iwbapi.authorizeClient(activity, new WbAuthListener() {

            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                // The bean is only built when a callback exists; with no callback the token is
                // dropped and the failure text is shown.
                if (callback != null) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.get_code_success));
                    ThirdLoginBean userInfo = new ThirdLoginBean();
                    userInfo.token = oauth2AccessToken.getAccessToken();
                    userInfo.unionId = oauth2AccessToken.getUid();
                    callback.onSuccess("SINA", userInfo);
                } else {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.get_code_fail));
                    LogUtils.log(TAG, "Auth Success but Callback is null");
                }
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.get_code_fail));
                LogUtils.log(TAG, "Auth fail Callback is null msg:" + uiError.errorMessage + "|code:" + uiError.errorCode);
                if (callback != null) {
                    callback.onFailed(uiError.errorMessage, String.valueOf(uiError.errorCode));
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort(ResourceUtils.getString(R.string.get_code_cancel));
                LogUtils.log(TAG, "Auth Cancel ");
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        // The client used for this authorization is returned to the caller.
        return iwbapi;
    }

    public static void wxLogin() {
        if (wxApi == null) {
            return;
        }
        // Stops with a toast when WeChat is not installed, before any request is built.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_wechat));
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        // The scope and the fixed state string travel with the request. No Callback is involved
        // here; this method only sends the request.
        req.scope = "snsapi_userinfo";
        req.state = "nubia_wx_login";
        wxApi.sendReq(req);
    }


    /**
     * Adapts the QQ SDK's IUiListener to Callback. It shows a toast for each completed, failed or
     * cancelled login and forwards the outcome only when a callback was given.
     */
    public static class BaseUiListener implements IUiListener {
        private Callback callback;

        public BaseUiListener(Callback callback) {
            this.callback = callback;
        }

        /**
         * 授权成功回调的方法
         */
        @Override
        public void onComplete(Object object) {
            if (callback != null) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.get_code_success));
                // A null result ends with an error toast, shown right after the success toast
                // above.
                if (object == null) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.other_account_info_error));
                    return;
                }
                // 解析
                JsonObject jo = GsonUtils.fromJson(GsonUtils.toJson(object), JsonElement.class).getAsJsonObject()
                        .getAsJsonObject("nameValuePairs");
                if (jo == null) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.other_account_info_error));
                    return;
                }
                ThirdLoginBean uInfo = new ThirdLoginBean();
                // Both access_token and openid must be present, or no callback method runs at all.
                // For example, a result holding only access_token leaves the caller with no
                // outcome.
                if (jo.has("access_token") && jo.has("openid")) {
                    uInfo.token = jo.get("access_token").getAsString();
                    uInfo.unionId = jo.get("openid").getAsString();
                    callback.onSuccess("QQ", uInfo);
                }

            } else {
                ToastUtils.showShort(ResourceUtils.getString(R.string.get_code_fail));
                LogUtils.log(TAG, "Auth Success but Callback is null");
            }
        }

        /**
         * 授权出现异常调用的方法
         */
        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.get_code_fail));
            LogUtils.log(TAG, "Auth fail Callback is null errorMessage:" + uiError.errorMessage + "|errorCode:" + uiError.errorCode);
            // The SDK message and integer code are passed on, with the code turned into text.
            if (callback != null) {
                callback.onFailed(uiError.errorMessage, String.valueOf(uiError.errorCode));
            }
        }

        /**
         * 授权取消调用的方法
         */
        @Override
        public void onCancel() {
            ToastUtils.showShort(ResourceUtils.getString(R.string.get_code_cancel));
            LogUtils.log(TAG, "Auth Cancel");
            if (callback != null) {
                callback.onCancel();
            }
        }

        @Override
        public void onWarning(int i) {
            // Warnings are only logged and never reach the callback.
            LogUtils.log(TAG, "Auth Warning ");
        }
    }

}
