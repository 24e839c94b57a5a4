/*
 * Decides which phone-login screen to open, trying a system OAuth login first. initView creates a
 * MainHandler and an OAuthManager, then checkRecentCreate either goes straight to the phone-login
 * route, when this screen was created again soon after the last time, or runs checkNubiaOAuth.
 * That check asks the OAuth SDK for account info, posts its answer to the handler, and then opens
 * the phone-login route or calls requestOAuthCode, whose code goes to the presenter's preLogin.
 * Presenter failures arrive through showError and successes through onPerLoginSuccess; most
 * branches end by routing to "/login/phoneLogin1Activity" or saving the session, and then
 * finishing.
 */
package com.dorlenia.login.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.dradaria.oauthsdk.OAuthError;
import cn.dradaria.oauthsdk.OAuthManager;
import cn.dradaria.oauthsdk.OAuthResponseFuse;
import cn.dradaria.oauthsdk.OAuthToken;
import cn.dradaria.oauthsdk.response.OAuthFuseCallBack;
import cn.dradaria.oauthsdk.response.OAuthTokenCallBack;
import cn.dradaria.oauthsdk.utils.PackageUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.login.contracts.PerLoginContracts;
import com.dorlenia.login.presenter.PreLoginPresenter;

import com.dorlenia.login.utils.AccountManager;
import com.dorlenia.login.databinding.ActivityPerLoginBinding;
import com.norberex.basecore.util.CacheManager;
import com.dorlenia.common.event.EventBusHelper;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.login.utils.OAuthSupport;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.MainHandler;
import com.dorlenia.common.user.UserManager;

/**
 * @功能: 免密登录/快速登录
 */
@Route(path = "/login/PerLoginActivity")
public class PerLoginActivity extends BaseBindingActivity<ActivityPerLoginBinding, PerLoginContracts.IView, PreLoginPresenter> implements PerLoginContracts.IView, MainHandler.MessageListener {
    /**
     * Marked for ARouter injection from the route extras. Each phone-login route opened here
     * passes this path and the bundle below on unchanged.
     */
    @Autowired(name = "key_navigation_path")
    public String navigationPath;
    @Autowired(name = "key_navigation_bundle")
    public Bundle navigationBundle;
    public OAuthManager oAuthManager;
    /**
     * Created in initView and nulled in onDestroy. The OAuth callbacks copy it into a local and
     * return when it is null, so a callback that arrives after destruction posts nothing.
     */
    public MainHandler handler;

    /**
     * With fillPhone true, only the token and profile fields are stored, user_login_type becomes
     * 1, and the phone-login route opens with key_login_from_system true; is_login and the cached
     * user object are not written. With fillPhone false, the full session is saved as in
     * LoadingActivity, and TYPE_LOGIN_CLOSE_STATUS is posted to close the other login screens that
     * listen for it. Both branches then refresh UserManager and finish.
     */
    @Override
    public void onPerLoginSuccess(RespLoginVisitor p_respLoginVisitor, boolean fillPhone) {
        if (fillPhone) {
            SpHelper.getInstance().put("user_login_type", 1);
            SpHelper.getInstance().put("user_uid", p_respLoginVisitor.getUid());
            SpHelper.getInstance().put("accesstoken", p_respLoginVisitor.getToken());
            SpHelper.getInstance().put("org_token", p_respLoginVisitor.getOrg_token());
            SpHelper.getInstance().put("user_nike_name", p_respLoginVisitor.getNickname());
            SpHelper.getInstance().put("user_profile_image", p_respLoginVisitor.getProfile_image());
            ARouter.getInstance().build("/login/phoneLogin1Activity")
                    .withString("key_navigation_path", navigationPath)
                    .withBundle("key_navigation_bundle", navigationBundle)
                    .withInt("key_login_has_other", 1)//有其他登录方式
                    .withInt("key_login_find_type", 0)
                    .withBoolean("key_login_from_system", true)
                    .navigation();
        } else {
            SpHelper.getInstance().put("is_login", 1);
            CacheManager.getInstance().put("key_preferences_user_info", p_respLoginVisitor);
            SpHelper.getInstance().putObject("key_preferences_user_info", p_respLoginVisitor);

            SpHelper.getInstance().put("accesstoken", p_respLoginVisitor.getToken());
            SpHelper.getInstance().put("org_token", p_respLoginVisitor.getOrg_token());
            SpHelper.getInstance().put("user_nike_name", p_respLoginVisitor.getNickname());
            SpHelper.getInstance().put("user_mobile", p_respLoginVisitor.getMobile());
            SpHelper.getInstance().put("user_uid", p_respLoginVisitor.getUid());
            SpHelper.getInstance().put("user_profile_image", p_respLoginVisitor.getProfile_image());
            ApiClient.getInstance().addHeader("accesstoken", p_respLoginVisitor.getToken());

            SpHelper.getInstance().put("user_choose_interested", 2);
            EventBusHelper.getDefault().post(new EventMessage(EventType.TYPE_LOGIN_CLOSE_STATUS));
        }

        UserManager.getInstance().refresh();
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarVisible(View.GONE);
        // Orientation is left unspecified on API level 26 exactly and forced to portrait on every
        // other version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        handler = new MainHandler(activity, this);
        oAuthManager = NubiaLoginUtils.getAuthManager(activity);
        showLoading();
        // Must come after the handler and oAuthManager are set, because the OAuth check it may
        // start uses both.
        checkRecentCreate();
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        // Removing all queued callbacks before clearing the field drops any runnable already
        // posted by an OAuth callback, so none runs against a destroyed activity.
        oAuthManager = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    /**
     * When OAuth support or the required OAuth version is missing, it goes to phone login with
     * status 0. Otherwise, the not-bound info request decides the next step on the handler. A
     * non-empty code plus a stored mobile sets user_login_type 1, opens phone login with
     * key_login_from_system false and finishes. A code without a mobile requests a fresh code with
     * fillPhone true. No code, or an SDK error, requests one with fillPhone false.
     */
    public final void checkNubiaOAuth() {
        if (OAuthSupport.isAvailable(ResourceUtils.getContext())) {
            if (PackageUtils.isNubiaSupportOAuthVersion(ResourceUtils.getContext())) {
                oAuthManager.getOAuthInfoNotBind(new OAuthFuseCallBack() {
                    @Override
                    public void onSuccess(final OAuthResponseFuse oAuthResponseFuse) {
                        final MainHandler h = handler;
                        if (h == null) {
                            return;
                        }
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                if (oAuthResponseFuse.oAuthToken != null && !TextUtils.isEmpty(oAuthResponseFuse.oAuthToken.getCode())) {
                                    if (!TextUtils.isEmpty(AccountManager.getInstance().getMobile())) {
                                        SpHelper.getInstance().put("user_login_type", 1);
                                        ARouter.getInstance().build("/login/phoneLogin1Activity")
                                                .withString("key_navigation_path", navigationPath)
                                                .withBundle("key_navigation_bundle", navigationBundle)
                                                .withInt("key_login_has_other", 1)//有其他登录方式
                                                .withInt("key_login_find_type", 0)
                                                .withBoolean("key_login_from_system", false)
                                                .navigation();
                                        finish();
                                    } else {
                                        requestOAuthCode(PerLoginActivity.this.activity, true);
                                    }
                                } else {
                                    requestOAuthCode(PerLoginActivity.this.activity, false);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(OAuthError oAuthError) {
                        final MainHandler h = handler;
                        if (h == null) {
                            return;
                        }
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                requestOAuthCode(PerLoginActivity.this.activity, false);
                            }
                        });
                    }
                }, activity);
            } else {
                navigateToPhoneLogin(0);
            }
        } else {
            navigateToPhoneLogin(0);
        }
    }

    /**
     * Stores DateFormatter.now() under "key_login_create_time" on every call. Example: a stored
     * 1000 and a current 1030 differ by 30, which is under 60, so OAuth is skipped. The
     * phone-login route then opens with find_type 1, and has_other is 1 only when OAuthSupport is
     * available. At 1100 the difference is 100, so the OAuth check runs, as it also does on the
     * first call, when nothing is stored. The cast needs the stored value to be a boxed long,
     * which the puts here provide.
     */
    public void checkRecentCreate() {
        long now = DateFormatter.now();
        boolean isSeeding = false;
        if (null == CacheManager.getInstance().get("key_login_create_time")) {
            CacheManager.getInstance().put("key_login_create_time", now);
        } else {
            long lastTime = (long) CacheManager.getInstance().get("key_login_create_time");
            if (now - lastTime < 60) {
                isSeeding = true;
            }
            CacheManager.getInstance().put("key_login_create_time", now);
        }

        if (isSeeding) {
            ARouter.getInstance().build("/login/phoneLogin1Activity")
                    .withString("key_navigation_path", navigationPath)
                    .withBundle("key_navigation_bundle", navigationBundle)
                    .withInt("key_login_has_other", OAuthSupport.isAvailable(ResourceUtils.getContext()) ? 1 : 0)//有其他登录方式
                    .withInt("key_login_find_type", 1)
                    .navigation();
            finish();
        } else {
            startOAuthCheck();
        }
    }

    @Override
    public PreLoginPresenter createPresenter() {
        return new PreLoginPresenter();
    }

    @Override
    public PerLoginContracts.IView createView() {
        return this;
    }

    /**
     * Runs the base error handling with the given values, then resets user_login_type to 0 and
     * opens phone login with has_other 0 and find_type 1 before finishing. requestOAuthCode also
     * reaches this method on any SDK error, passing an empty message and "0".
     */
    @Override
    public void showError(String errorMsg, String errorCode) {
        super.showError(errorMsg, errorCode);
        SpHelper.getInstance().put("user_login_type", 0);
        ARouter.getInstance().build("/login/phoneLogin1Activity")
                .withString("key_navigation_path", navigationPath)
                .withBundle("key_navigation_bundle", navigationBundle)
                .withInt("key_login_has_other", 0)//有其他登录方式
                .withInt("key_login_find_type", 1)
                .navigation();
        finish();
    }

    @Override
    public ActivityPerLoginBinding getViewBinding() {
        return ActivityPerLoginBinding.inflate(getLayoutInflater());
    }

    public final void startOAuthCheck() {
        checkNubiaOAuth();
    }

    /**
     * The activity parameter shadows the field of the same name. On success, the code and
     * fillPhone go to preLogin only if a presenter exists. On error, the description is shown for
     * every error string except "3010", and control then always falls through to showError.
     */
    public final void requestOAuthCode(Activity activity, final boolean fillPhone) {
        oAuthManager.ssOAuthCode(new OAuthTokenCallBack() {
            @Override
            public void onSuccess(OAuthToken oAuthToken) {
                if (getPresenter() != null) {
                    getPresenter().preLogin(oAuthToken.getCode(), fillPhone);
                }
            }

            @Override
            public void onError(OAuthError oAuthError) {
                if (!TextUtils.equals("3010", oAuthError.getError())) {
                    ToastUtils.showShort(oAuthError.getErrorDescription());
                }
                showError("", "0");
            }
        }, activity);
    }


    /**
     * status becomes key_login_has_other, and the stored user_login_type (default 0) selects
     * find_type. Example: a stored 1 with status 0 sends has_other 0 and find_type 0; any other
     * stored value sends find_type 1.
     */
    public final void navigateToPhoneLogin(int status) {
        int value = SpHelper.getInstance().get("user_login_type", 0);
        if (value == 1) {
            ARouter.getInstance().build("/login/phoneLogin1Activity")
                    .withString("key_navigation_path", navigationPath)
                    .withBundle("key_navigation_bundle", navigationBundle)
                    .withInt("key_login_has_other", status)//有其他登录方式
                    .withInt("key_login_find_type", 0)
                    .navigation();
        } else {
            ARouter.getInstance().build("/login/phoneLogin1Activity")
                    .withString("key_navigation_path", navigationPath)
                    .withBundle("key_navigation_bundle", navigationBundle)
                    .withInt("key_login_has_other", status)//有其他登录方式
                    .withInt("key_login_find_type", 1)
                    .navigation();
        }
        finish();
    }
}
