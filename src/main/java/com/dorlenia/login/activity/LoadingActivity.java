/*
 * Runs a third-party sign-in chosen by the "type" intent extra and exchanges its token for an app
 * session. initView starts the QQ, WeChat or Weibo flow. QQ and Weibo answers come back through
 * loginCallback, with onActivityResult passing raw results to their SDKs, while the WeChat answer
 * arrives as a TYPE_LOGIN_AUTH_WX event. Both paths reach loginByType and then nubiaLogin, whose
 * auth code goes to the presenter's loginAsVisitor. onLoginSuccess stores the session and posts
 * TYPE_LOGIN_CLOSE_STATUS, which onEvent turns into finish(); the EventBus registration made in
 * initView is dropped in onDestroy.
 */
package com.dorlenia.login.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.tauth.Tencent;
import com.norberex.basecore.util.SpHelper;
import com.norberex.thirdlibs.login.ThirdLoginBean;
import com.norberex.thirdlibs.login.ThirdLoginUtil;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.basebean.resp.RespWXEntity;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.login.R;
import com.dorlenia.login.contracts.LoadingContracts;
import com.dorlenia.login.presenter.LoadingPresenter;

import com.dorlenia.login.utils.AccountManager;
import com.dorlenia.login.databinding.ActivityLoadingBinding;
import com.norberex.basecore.util.CacheManager;
import com.dorlenia.common.callback.ResultCallback;
import com.dorlenia.login.utils.AppCleaner;
import com.dorlenia.common.event.EventBusHelper;
import com.norberex.basecore.util.LogUtils;
import com.dorlenia.login.bean.LoginResult2;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ApiClient;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.user.UserManager;

import org.greenrobot.eventbus.Subscribe;

public class LoadingActivity extends BaseBindingActivity<ActivityLoadingBinding, LoadingContracts.IView, LoadingPresenter> implements LoadingContracts.IView {
    /**
     * Set only when a "SINA" login is started in initView; onActivityResult forwards results to it
     * only while it is non-null, and onDestroy clears it.
     */
    public IWBAPI weiboApi;

    /**
     * Saves the session in several places: the is_login flag, the whole response object in both
     * CacheManager and SpHelper, each profile field under its own key, and the token as the
     * "accesstoken" ApiClient header. The closing event posted at the end also reaches this
     * activity's own onEvent, which finishes it.
     */
    @Override
    public void onLoginSuccess(RespLoginVisitor p_respLoginVisitor) {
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

        if (AccountManager.getInstance().isShowLoginToast()) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_login_successful));
        }

        SpHelper.getInstance().put("user_choose_interested", 2);
        UserManager.getInstance().refresh();
        EventBusHelper.getDefault().post(new EventMessage(EventType.TYPE_LOGIN_CLOSE_STATUS));
    }

    @Override
    public void initView() {
        super.initView();

        // Must run before any login starts, because the WeChat flow reports back only through the
        // event handled in onEvent; onDestroy undoes this registration.
        EventBusHelper.getDefault().register(this);

        setToolbarVisible(View.GONE);

        // Without a "type" extra, or with any value other than the three checked, no login starts
        // and the screen stays open until an event finishes it.
        if (getIntent().hasExtra("type")) {
            String type = getIntent().getStringExtra("type");
            if (TextUtils.equals(type, "QQ")) {
                ThirdLoginUtil.qqLogin(activity, loginCallback);
            } else if (TextUtils.equals(type, "WECHAT")) {
                // Unlike the other two calls this one takes no callback; its result comes back
                // later as a TYPE_LOGIN_AUTH_WX event.
                ThirdLoginUtil.wxLogin();
            } else if (TextUtils.equals(type, "SINA")) {
                weiboApi = ThirdLoginUtil.sinaLogin(activity, loginCallback);
            }
        }
    }

    @Override
    public LoadingPresenter createPresenter() {
        return new LoadingPresenter();
    }

    @Override
    public LoadingContracts.IView createView() {
        return this;
    }

    @Override
    public ActivityLoadingBinding getViewBinding() {
        return ActivityLoadingBinding.inflate(getLayoutInflater());
    }

    /**
     * Maps the third-party platform to the account type passed to the Nubia login.
     */
    public final void loginByType(String type, String authToken, String authId) {
        // Any type other than these three strings is ignored, so no login request is sent.
        if (TextUtils.equals(type, "QQ")) {
            nubiaLogin(0, authToken, authId);
        } else if (TextUtils.equals(type, "SINA")) {
            nubiaLogin(1, authToken, authId);
        } else if (TextUtils.equals(type, "WECHAT")) {
            nubiaLogin(2, authToken, authId);
        }
    }

    /**
     * Both SDKs need the raw activity result to finish authorization. The Weibo handle is called
     * only when a Weibo login was started, while the QQ listener is built from loginCallback on
     * every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (weiboApi != null) {
            weiboApi.authorizeCallback(activity, requestCode, resultCode, data);
        }
        Tencent.onActivityResultData(requestCode, resultCode, data, ThirdLoginUtil.getQqListener(loginCallback));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only API level 26 exactly is affected; on other versions this method leaves the
        // requested orientation unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppCleaner.release();
        // Pairs with the register call in initView so a destroyed activity receives no further
        // events.
        EventBusHelper.getDefault().unregister(this);
        weiboApi = null;
    }

    /**
     * Handles two event types. TYPE_LOGIN_CLOSE_STATUS, including the one posted by
     * onLoginSuccess, closes the screen. A WeChat auth event with no data or an empty access token
     * also closes it; otherwise the token and unionid enter the same loginByType path used by the
     * other platforms.
     */
    @Subscribe
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getType() == EventType.TYPE_LOGIN_CLOSE_STATUS) {
            finish();
        } else if (eventMessage.getType() == EventType.TYPE_LOGIN_AUTH_WX) {
            // The data is cast directly, so a TYPE_LOGIN_AUTH_WX event must carry a RespWXEntity
            // or null.
            RespWXEntity resultModel = (RespWXEntity) eventMessage.getData();
            if (resultModel == null || TextUtils.isEmpty(resultModel.getAccess_token())) {
                finish();
            } else {
                loginByType("WECHAT", resultModel.getAccess_token(), resultModel.getUnionid());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Shared by the QQ and Weibo flows and by the QQ activity-result listener. Success forwards
     * the token and unionId; a failure shows its message and closes; a cancel closes silently.
     */
    public ThirdLoginUtil.Callback loginCallback = new ThirdLoginUtil.Callback() {

        @Override
        public void onSuccess(String platform, ThirdLoginBean loginResult) {
            dispatchLogin(LoadingActivity.this, platform, loginResult.token, loginResult.unionId);
        }

        @Override
        public void onFailed(String message, String code) {
            ToastUtils.showShort(message);
            finish();
        }

        @Override
        public void onCancel() {
            finish();
        }
    };

    /**
     * Lets the anonymous callback reach loginByType on the given activity instance.
     */
    public static void dispatchLogin(LoadingActivity activity, String platform, String token, String unionId) {
        activity.loginByType(platform, token, unionId);
    }

    /**
     * Sends the third-party token, its id and the platform number from loginByType to the account
     * client. Result code 0 with a non-null auth code and a live presenter continues to
     * loginAsVisitor. Code 21001 closes this screen and opens the bind-phone route, carrying the
     * same token, platform and id. Any other code shows the server message and closes. A null
     * result does nothing, leaving the screen open.
     */
    public final void nubiaLogin(final int platform, final String token, final String uniqueId) {
        LogUtils.log("devlog", "走了努比亚接口");
        NubiaLoginUtils.getFullClient().login(token, uniqueId, platform, "", new ResultCallback<LoginResult2>() {
            @Override
            public void onResult(LoginResult2 result) {
                if (result != null) {
                    int resultCode = result.getCode();
                    if (resultCode == 0) {
                        String code = result.getAuthCode();
                        LogUtils.log("devlog", "nubia code");
                        if (getPresenter() != null && code != null) {
                            getPresenter().loginAsVisitor(code);
                        }
                    } else if (resultCode == 21001) {
                        LogUtils.log("devlog", "nubia 未绑定");
                        finish();
                        ARouter.getInstance().build("/login/bindPhoneActivity")
                                .withString("key_login_auth_token", token)
                                .withInt("key_login_auth_type", platform)
                                .withString("key_login_auth_id", uniqueId)
                                .navigation();
                    } else {
                        ToastUtils.showShort(result.getMessage());
                        finish();
                    }
                }
            }
        });
    }
}
