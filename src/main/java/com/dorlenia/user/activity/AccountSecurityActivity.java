/*
 * Shows the account and security screen, where the user sees which QQ, Weibo and WeChat accounts
 * are linked to the signed-in account, changes those links, opens phone binding and opens the
 * account cancellation page. Bind state comes from the login client and fills thirdPartyMap and
 * the row labels. A row click then either starts unbinding or starts a platform login. Binding and
 * unbinding both go through a password check screen started for a result, and onActivityResult
 * uses pendingPlatform with the token held in wxEntity or weiboLoginBean to call bindThirdParty or
 * unbindThirdParty. WeChat auth arrives as an EventBus event in onEvent, and every successful bind
 * or unbind reloads the bind state.
 */
package com.dorlenia.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.norberex.basecore.util.SpHelper;
import com.norberex.thirdlibs.login.ThirdLoginBean;
import com.norberex.thirdlibs.login.ThirdLoginUtil;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.dorlenia.basebean.resp.RespUserThirdPartyList;
import com.dorlenia.basebean.resp.RespWXEntity;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.AccountSecurityContract;
import com.dorlenia.user.presenter.AccountSecurityPresenter;

import com.dorlenia.common.user.UserManager;
import com.dorlenia.common.callback.ResultCallback;
import com.dorlenia.login.utils.AppCleaner;
import com.dorlenia.user.databinding.AccountSecurityBinding;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.constant.user.UserRequestCode;
import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.login.bean.LoginResult;
import com.dorlenia.login.bean.ThirdPartyListResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string
 * alone.
 */
@Route(path = "/user/AccountSecurityActivity")
public class AccountSecurityActivity extends BaseBindingActivity<AccountSecurityBinding,
        AccountSecurityContract.IView, AccountSecurityPresenter> implements AccountSecurityContract.IView {

    // 0 = none, 1 = Weibo, 2 = WeChat
    public int pendingPlatform;
    /**
     * Set by onEvent from the WeChat auth event; its access token and union id go to
     * bindThirdParty once the password check returns.
     */
    public RespWXEntity wxEntity;
    /**
     * Kept only from a Weibo login that returned both a token and a unionId, and read in
     * onActivityResult to bind.
     */
    public ThirdLoginBean weiboLoginBean;
    /**
     * Handle returned by ThirdLoginUtil.sinaLogin; while it is non-null, onActivityResult passes
     * every result to it so the Weibo SDK can finish authorization.
     */
    public IWBAPI weiboApi;
    /**
     * Linked accounts keyed by SINA, WECHAT or QQ; null until the first successful load, and a
     * key's presence decides whether a row click unbinds or binds.
     */
    public Map<String, RespUserThirdPartyList> thirdPartyMap;

    {
        // Starts with no platform chosen, so an unbind result arriving before any row click sends
        // nothing.
        pendingPlatform = 0;
    }


    @Override
    public AccountSecurityPresenter createPresenter() {
        return new AccountSecurityPresenter();
    }

    /**
     * The activity itself implements the contract view, so the presenter talks back to it
     * directly.
     */
    @Override
    public AccountSecurityContract.IView createView() {
        return this;
    }

    /**
     * Picks the cancellation page by build mode, the test server when LogUtils reports debug and
     * production otherwise; the logout row loads the result in a web view.
     */
    public final String getCancelAccountUrlValue() {
        String urlCancelAccount;
        if (LogUtils.isDebug()) {
            urlCancelAccount = "https://sdk-account-test.server.dradaria.cn/appeal/next_step.do?step=cancelAccount01";
        } else {
            urlCancelAccount = "https://sdk-account.server.dradaria.cn/appeal/next_step.do?step=cancelAccount01";
        }
        return urlCancelAccount;
    }

    /**
     * Asks the login client for the linked account list with the current user token, then rebuilds
     * thirdPartyMap and marks rows bound inside the callback.
     */
    public final void loadBindStatus() {
        NubiaLoginUtils.getFullClient().getThirdAccountList(UserManager.getInstance().getToken(), new ResultCallback<ThirdPartyListResult>() {
            @Override
            public void onResult(ThirdPartyListResult result) {
                // Code 0 means success; any other code shows the server's message and leaves the
                // map and labels as they were.
                if (result != null && result.getCode() == 0) {
                    JSONArray array = result.getAccountList();
                    if (thirdPartyMap == null) {
                        thirdPartyMap = new HashMap<>();
                    }
                    // Cleared before refilling so an account no longer linked on the server stops
                    // counting as bound; this loop only ever sets rows to bound, so an unlinked
                    // row keeps whatever text it had.
                    thirdPartyMap.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        RespUserThirdPartyList model = new RespUserThirdPartyList();
                        if (obj != null) {
                            // account_type picks the platform: an entry with account_type 1 stores
                            // a SINA model and marks the Weibo row bound. optInt returns 0 when
                            // the key is missing, which is read as QQ.
                            int type = obj.optInt("account_type");
                            model.setFlag(0);
                            if (type == 0) { // QQ
                                model.setSub("QQ");
                                model.setValue("QQ");
                                viewBinding.qqItem.setRight_text(ResourceUtils.getString(R.string.bound), R.color.c4);
                            } else if (type == 1) {
                                model.setSub("SINA");
                                model.setValue("SINA");
                                viewBinding.weiboItem.setRight_text(ResourceUtils.getString(R.string.bound), R.color.c4);
                            } else if (type == 2) {
                                model.setSub("WECHAT");
                                model.setValue("WECHAT");
                                viewBinding.wechatItem.setRight_text(ResourceUtils.getString(R.string.bound), R.color.c4);
                            }
                            // Keyed by the sub set just above, so several entries of one type
                            // leave a single map entry.
                            thirdPartyMap.put(model.getSub(), model);
                        }
                    }
                } else if (result != null) {
                    ToastUtils.showShort(result.getMessage());
                } else {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.system_error));
                }
            }
        });
    }

    @Override
    public AccountSecurityBinding getViewBinding() {
        return AccountSecurityBinding.inflate(getLayoutInflater());
    }

    /**
     * Sends the password confirmed on the check screen and the platform number (1 Weibo, 2 WeChat)
     * to remove that link. On code 0 it marks the row unbound at once and then reloads, so
     * thirdPartyMap drops the entry.
     */
    public final void unbindThirdParty(int platform, String userPsd) {
        NubiaLoginUtils.getFullClient().unbindThirdAccount(UserManager.getInstance().getToken(), userPsd, platform, new ResultCallback<LoginResult>() {
            @Override
            public void onResult(LoginResult result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.unbind_successfully));
                        if (platform == 2) {
                            viewBinding.wechatItem.setRight_text(ResourceUtils.getString(R.string.unbound), R.color.c4);
                        } else if (platform == 1) {
                            viewBinding.weiboItem.setRight_text(ResourceUtils.getString(R.string.unbound), R.color.c4);
                        }

                        // Needed because the reload never sets a row back to unbound, and later
                        // clicks consult the map rather than the label.
                        loadBindStatus();
                    } else {
                        ToastUtils.showShort(result.getMessage());
                    }
                } else {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.system_error));
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Loads bind state once while the screen sets up its data.
        loadBindStatus();
    }

    @Override
    @SuppressLint("AutoDispose")
    public void initListener() {
        super.initListener();
        // Each row's clicks are throttled to the first tap per second, so a double tap does not
        // open two dialogs or logins, and the stream is tied to the activity lifecycle through
        // bindLifecycle.
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.wechatItem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Set before branching so the later activity result knows which platform
                        // the password check was for, in both the bind and the unbind path.
                        pendingPlatform = 2;
                        // A WECHAT entry means already bound: the user confirms, then the password
                        // check opens in unbind mode (type 2) for CODE_CHECK_PASSWORD_UNBIND.
                        if (thirdPartyMap != null && thirdPartyMap.get("WECHAT") != null) {
                            TwoOptionDialog dialog = new TwoOptionDialog(activity);
                            dialog.showConfirm(
                                    ResourceUtils.getFormattedString(R.string.third_unbind_tips, ResourceUtils.getString(R.string.wechat)),
                                    (v) -> dialog.dismiss(),
                                    ResourceUtils.getString(R.string.common_cancel),
                                    (v) -> {
                                        dialog.dismiss();
                                        ARouter.getInstance()
                                                .build("/user/BindPhoneNumberActivity")
                                                .withInt("key_check_password_type", 2)
                                                .navigation(activity, UserRequestCode.CODE_CHECK_PASSWORD_UNBIND);
                                    },
                                    ResourceUtils.getString(R.string.common_sure)
                            );
                        } else {
                            // Unbound path: WeChat login starts only when the app is installed,
                            // and its auth result comes back later as an EventBus event handled by
                            // onEvent, not here.
                            if (!ThirdLoginUtil.getWxApi(activity).isWXAppInstalled()) {
                                ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_wechat));
                                return;
                            }
                            ThirdLoginUtil.wxLogin();
                        }
                    }
                });

        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.weiboItem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        pendingPlatform = 1;
                        // Same confirm-then-check unbind flow as WeChat, driven by the SINA entry.
                        if (thirdPartyMap != null && thirdPartyMap.get("SINA") != null) {
                            TwoOptionDialog dialog = new TwoOptionDialog(activity);
                            dialog.showConfirm(
                                    ResourceUtils.getFormattedString(R.string.third_unbind_tips, ResourceUtils.getString(R.string.weibo)),
                                    (v) -> dialog.dismiss(),
                                    ResourceUtils.getString(R.string.common_cancel),
                                    (v) -> {
                                        dialog.dismiss();
                                        ARouter.getInstance()
                                                .build("/user/BindPhoneNumberActivity")
                                                .withInt("key_check_password_type", 2)
                                                .navigation(activity, UserRequestCode.CODE_CHECK_PASSWORD_UNBIND);
                                    },
                                    ResourceUtils.getString(R.string.common_sure)
                            );
                        } else {
                            // Unbound Weibo path: unlike WeChat, the login callback here is what
                            // starts the password check.
                            if (!ThirdLoginUtil.getIwbapi(activity).isWBAppInstalled()) {
                                ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_weibo));
                                return;
                            }
                            // The returned API is kept so onActivityResult can hand it the SDK's
                            // activity result.
                            weiboApi = ThirdLoginUtil.sinaLogin(activity, new ThirdLoginUtil.Callback() {
                                @Override
                                public void onSuccess(String type, ThirdLoginBean obj) {
                                    LogUtils.debug("hc_tag", obj.toString());
                                    // Only a login with both token and unionId is kept and moves
                                    // on to the password check in bind mode (type 1); otherwise
                                    // nothing happens, and failures are only logged while cancels
                                    // are ignored.
                                    if (!TextUtils.isEmpty(obj.token) && !TextUtils.isEmpty(obj.unionId)) {
                                        weiboLoginBean = obj;
                                        ARouter.getInstance().build("/user/BindPhoneNumberActivity")
                                                .withInt("key_check_password_type", 1)
                                                .navigation(activity, UserRequestCode.CODE_CHECK_PASSWORD_SUCCESS);
                                    }
                                }

                                @Override
                                public void onFailed(String err, String type) {
                                    LogUtils.debug("hc_tag", type + err);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });


        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.qqItem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // QQ can only be shown as bound: a click on a bound QQ row shows the
                        // not-supported toast, and a click on an unbound one does nothing.
                        if (thirdPartyMap != null && thirdPartyMap.get("QQ") != null) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.un_support_bind));
                        }
                    }
                });

        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.phoneItem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the phone screen with no extras and no result request, unlike the
                        // password-check uses of the same route.
                        ARouter.getInstance().build("/user/BindPhoneNumberActivity").navigation();
                    }
                });

        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.logoutItem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the shared web view on the cancellation URL from
                        // getCancelAccountUrlValue, titled with the account logout string.
                        ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                                .withBoolean("common_web_delayed", false)
                                .withString("common_web_title", ResourceUtils.getString(R.string.account_logout))
                                .withString("common_web_url", getCancelAccountUrlValue())
                                .navigation();
                    }
                });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTopTitle(ResourceUtils.getString(R.string.accounts_and_security));
    }

    @Override
    public void initView() {
        super.initView();
        // Flags read from SpHelper: a stored value of "1" shows the row, and anything else,
        // including the default "0", hides it.
        boolean weiboSwitch = TextUtils.equals(SpHelper.getInstance().getString("key_show_weibo_login", "0"), "1");
        boolean wxSwitch = TextUtils.equals(SpHelper.getInstance().getString("key_show_weixin_login", "0"), "1");
        viewBinding.wechatItem.setVisibility(wxSwitch ? View.VISIBLE : View.GONE);
        viewBinding.weiboItem.setVisibility(weiboSwitch ? View.VISIBLE : View.GONE);
        // Shows the stored mobile number on the phone row only when one is saved; otherwise the
        // row keeps its layout text.
        if (!TextUtils.isEmpty(SpHelper.getInstance().getString("user_mobile", ""))) {
            viewBinding.phoneItem.setRight_text(SpHelper.getInstance().getString("user_mobile", ""), R.color.c4);
        }
    }

    @Override
    public boolean isEventBusEnable() {
        // Must stay true so that onEvent receives the WeChat auth event.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on for every request code once a Weibo login has been started, before the
        // password results below are checked.
        if (weiboApi != null) {
            weiboApi.authorizeCallback(activity, requestCode, resultCode, data);
        }
        // 4: password confirmed for binding, 5: password confirmed for unbinding
        if (requestCode == UserRequestCode.CODE_CHECK_PASSWORD_SUCCESS && resultCode == UserRequestCode.CODE_CHECK_PASSWORD_SUCCESS) {
            String userPsd = data.getStringExtra("key_account_password");
            if (pendingPlatform == 2) {
                if (wxEntity == null || TextUtils.isEmpty(wxEntity.getAccess_token()) || TextUtils.isEmpty(userPsd)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.bind_failed));
                    return;
                }
                bindThirdParty(wxEntity.getAccess_token(), wxEntity.getUnionid(), 2, userPsd);
            } else if (pendingPlatform == 1) {
                if (weiboLoginBean == null) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.bind_failed));
                    return;
                }
                bindThirdParty(weiboLoginBean.token, weiboLoginBean.unionId, 1, userPsd);
            }
        } else if (requestCode == UserRequestCode.CODE_CHECK_PASSWORD_UNBIND && resultCode == UserRequestCode.CODE_CHECK_PASSWORD_UNBIND) {
            String userPsd = data.getStringExtra("key_account_password");
            if (TextUtils.isEmpty(userPsd)) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.unbind_fail));
                return;
            }
            if (pendingPlatform == 0) {
                return;
            }
            unbindThirdParty(pendingPlatform, userPsd);
        }
    }

    /**
     * Links the given third-party token and union id to the current account, confirmed by the
     * user's password; platform uses the same 1/2 numbering as pendingPlatform.
     */
    public final void bindThirdParty(String token, String unionId, int platform, String userPsd) {
        NubiaLoginUtils.getFullClient().bindThirdAccount(UserManager.getInstance().getToken(), userPsd, token, unionId, platform, new ResultCallback<LoginResult>() {
            @Override
            public void onResult(LoginResult result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.bind_successfully));
                        if (platform == 2) {
                            viewBinding.wechatItem.setRight_text(ResourceUtils.getString(R.string.bound), R.color.c4);
                        } else if (platform == 1) {
                            viewBinding.weiboItem.setRight_text(ResourceUtils.getString(R.string.bound), R.color.c4);
                        }

                        // The reload puts the new entry into thirdPartyMap, so the next click on
                        // that row offers unbinding.
                        loadBindStatus();
                    } else {
                        // The platform name fills the messages that have a %s slot; for a platform
                        // other than 1 or 2 it stays empty.
                        String name = "";
                        if (platform == 2) {
                            name = "微信";
                        } else if (platform == 1) {
                            name = "微博";
                        }
                        // Known server codes 21000 to 21004 each get their own fixed message, and
                        // any other code falls back to the generic system error rather than the
                        // server's text.
                        switch (result.getCode()) {
                            case 21001:
                                ToastUtils.showShort(String.format("%s账号未绑定努比亚账号。", name));
                                break;
                            case 21002:
                                ToastUtils.showShort("努比亚账号不存在");
                                break;
                            case 21003:
                                ToastUtils.showShort(String.format("%s账号已经绑定过努比亚账号。", name));
                                break;
                            case 21004:
                                ToastUtils.showShort(String.format("该努比亚账号已经绑定过其他%s账号。", name));
                                break;
                            case 21000:
                                ToastUtils.showShort(String.format("%s账号信息已过期。", name));
                                break;
                            default:
                                ToastUtils.showShort(ResourceUtils.getString(R.string.system_error));
                                break;
                        }
                    }
                } else {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.system_error));
                }
            }
        });
    }

    /**
     * Runs on the main thread, so it can touch views and start activities; only TYPE_LOGIN_AUTH_WX
     * events are handled and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getType() == EventType.TYPE_LOGIN_AUTH_WX) {
            if (event.getData() instanceof RespWXEntity) {
                // Stored even when its token is empty, but then the flow stops with a bind-failed
                // toast instead of opening the password check.
                wxEntity = (RespWXEntity) event.getData();
                if (wxEntity == null || TextUtils.isEmpty(wxEntity.getAccess_token())) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.bind_failed));
                    return;
                }
                // Same bind-mode password check as Weibo; pendingPlatform was already set to 2 by
                // the WeChat row click.
                ARouter.getInstance().build("/user/BindPhoneNumberActivity")
                        .withInt("key_check_password_type", 1)
                        .navigation(activity, UserRequestCode.CODE_CHECK_PASSWORD_SUCCESS);
            } else {
                ToastUtils.showShort(ResourceUtils.getString(R.string.bind_failed));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // AppCleaner is released before the base teardown, and afterwards the Weibo handle is
        // dropped so no later result is passed to it.
        AppCleaner.release();
        super.onDestroy();
        if (weiboApi != null) {
            weiboApi = null;
        }
    }

    @Override
    public void showError(String message, String code) {
        super.showError(message, code);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
