/*
 * Runs the settings screen, where most rows are throttled click streams that route through ARouter
 * to another screen. Account security, the QR scanner and the points shop first check UserManager
 * login state and otherwise hand off to the login service. The camera row requests permission and
 * starts a scanner for scanRequestCode; onActivityResult parses the scanned JSON and chooses
 * between a login-confirmation screen and a content detail route. Notification and auto-play
 * labels are recomputed from system state and SpHelper on resume and on return from the player
 * settings. Logout is confirmed in a dialog and sent to the presenter, and onLogoutSuccess then
 * wipes caches and session state.
 */
package com.dorlenia.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebStorage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.CacheUtils;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.constant.user.UserValue;
import com.norberex.zxing.zxing.android.CaptureActivity;
import com.norberex.zxing.zxing.bean.ZxingConfig;
import com.dorlenia.basebean.bean.ScanInfoBean;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.MySettingContract;
import com.dorlenia.user.presenter.MySettingPresenter;

import com.dorlenia.user.databinding.ActivityMySettingBinding;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.LogUtils;

import com.norberex.basecore.util.GsonUtils;
import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.NotificationUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.dorlenia.common.net.ApiClient;

import com.norberex.basecore.util.CacheManager;

/**
 * @Description 我的-->设置
 */
@Route(path = "/user/MySettingActivity")
public class MySettingActivity extends BaseBindingActivity<ActivityMySettingBinding, MySettingContract.IView, MySettingPresenter> implements MySettingContract.IView {

    //扫码请求码
    public final int scanRequestCode = 100;
    /**
     * Created on the first logout tap and reused afterwards; onDestroy dismisses it if it is still
     * showing and drops the reference.
     */
    public TwoOptionDialog logoutDialog;

    /**
     * Most subscriptions here are collected with addDisposable instead of going through
     * bindLifecycle, which is why the AutoDispose lint check is suppressed; only the last two rows
     * use bindLifecycle.
     */
    @SuppressLint("AutoDispose")
    @Override
    public void initListener() {
        super.initListener();
        //黑暗模式
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.themeStyleItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/user/BlackThemeActivity").navigation();
            }
        }));
        // Request code UserValue.VALUE_PLAYER_SETTING makes onActivityResult refresh the auto-play
        // label on return, whatever the result code.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.autoPlayItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/user/PlayerSettingActivity").navigation(activity, UserValue.VALUE_PLAYER_SETTING);
            }
        }));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.editInfoItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/user/EditInfoActivity").navigation();
            }
        }));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.blackListItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/user/MyBlackActivity").navigation();
            }
        }));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.pushItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/user/PushSettingActivity").navigation();
            }
        }));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.accountItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Account security needs a signed-in user; otherwise the login service fetched
                // from its ARouter route opens the login flow.
                if (UserManager.getUserInfo().isLogin()){
                    ARouter.getInstance().build("/user/AccountSecurityActivity").navigation();
                }else {
                    ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(activity);
                }

            }
        }));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.feedbackItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/user/MyFeedBackActivity").navigation();
            }
        }));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.aboutItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/user/AboutAppActivity").navigation();
            }
        }));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.cameraPermissionItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The scanner is only offered to signed-in users. See requestPermission for the
                // camera flow and onActivityResult for how the scanned code is handled.
                if (UserManager.getUserInfo().isLogin()){

                    requestPermission();
                }else {
                    ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(activity);
                }

            }
        }));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.clearCacheItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The loading dialog appears first and the clearing runs 2 seconds later on a
                // Handler created on the click thread, so the dialog stays up for at least that
                // long and the success toast follows the clearing.
                showLoading(ResourceUtils.getString(R.string.clear_cache, "..."));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // CacheUtils clears with the activity context before the static
                        // clearAllCache wipes the image caches, CacheManager and WebView storage;
                        // the dialog is dismissed only after both have run.
                        CacheUtils.clearAll(getContext());
                        clearAllCache();
                        dismissLoading();
                        ToastUtils.showShort(ResourceUtils.getString(R.string.clear_cache_success));
                    }
                }, 2000);
            }
        }));
        //退出
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.logoutItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
               // One dialog instance is kept, so repeated taps reuse it instead of stacking new
               // dialogs.
               if (logoutDialog == null){
                   logoutDialog = new TwoOptionDialog(activity);
               }
                // The one non-null listener calls the presenter's logout; nothing local is cleared
                // here, because that waits for onLogoutSuccess.
                logoutDialog.showTipOnly(ResourceUtils.getString(R.string.are_you_sure_you_want_to_log_out), null,ResourceUtils.getString(R.string.common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退出登录接口
                        getPresenter().logout();
                    }
                },
                        ResourceUtils.getString(R.string.common_sure), null);
            }
        }));

        //第三方SDK信息
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.thirdSdkInfoItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/user/ThirdSDKInfoActivity").navigation();
            }
        });
        //积分商城
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.integralItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
               // The points shop needs a token, so signed-out users are sent to login. The token
               // is URL-encoded because it goes into a query string, so a '+' becomes %2B. Time,
               // theme name and the mourning-mode flag (default 0) are inserted without encoding.
               if (UserManager.getUserInfo().isLogin()){
                   String url = String.format("https://h5.shop.example/integral/index.html#/address?token=%s&time=%s&theme=%s&shadow_mode=%s", URLEncoder.encode(UserManager.getUserInfo().getToken()), DateFormatter.getCurrentTime(), ScreenUtils.getThemeName(), SpHelper.getInstance().getInt("key_open_mourning_mode", 0));
                   //通用跳转到H5
                   ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                           .withBoolean("common_web_delayed", false)
                           .withString("common_web_url", url)
                           .navigation();
               }else {
                   ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(activity);
               }

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        //我的->设置
        setTopTitle(ResourceUtils.getString(R.string.setting));

        // Signed-out users never see the logout row.
        if (!UserManager.getUserInfo().isLogin()){
            viewBinding.logoutItem.setVisibility(View.GONE);
        }
        // One try block covers all of the label setup, so an exception in any step is logged and
        // every later step is skipped. For example, a failing version lookup leaves the theme,
        // notification and auto-play labels unset.
        try {
            //当前版本
            viewBinding.aboutItem.setRight_text(ResourceUtils.getString(R.string.app_version_code, ScreenUtils.getVersionName()), R.color.c4);
            //黑暗模式
            int style = SpHelper.getInstance().getInt("key_theme_style", 1);
            // key_theme_style defaults to 1; only 0 shows the dark-mode row as open, and any other
            // value shows it as closed.
            if (style == 0) {
                viewBinding.themeStyleItem.setRight_text(ResourceUtils.getString(R.string.open), R.color.c4);
            } else {
                viewBinding.themeStyleItem.setRight_text(ResourceUtils.getString(R.string.close), R.color.c4);
            }
            updateNotificationStatus();
            updateAutoPlayStatus();
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫码
        if (requestCode == scanRequestCode && data != null) {
            // Runs only for the scanner's request code and only when data came back. A parse
            // failure of the codedContent extra is logged and leaves scanBean null, which ends
            // handling with no feedback.
            ScanInfoBean scanBean = null;
            try {
                scanBean = GsonUtils.fromJson(data.getStringExtra("codedContent"), ScanInfoBean.class);
            } catch (Exception e) {
                LogUtils.logError(e);
            }
            if (scanBean == null) {
                return;
            }
            // TextUtils.equals handles null, so a bean with no type goes down the
            // detail-navigation branch; only the exact type "login" opens the scan-result screen
            // with the scanned code.
            if (!TextUtils.equals("login", scanBean.getType())) {
                ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goDetailNavigation(activity, scanBean.getType(), "", scanBean.getContentId());
            } else {
                //登录
                ARouter.getInstance().build("/user/ScanResultActivity").withString("key_scan_code", scanBean.getCode()).navigation();
            }
        } else if (requestCode == UserValue.VALUE_PLAYER_SETTING) {
            updateAutoPlayStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first and the field is cleared.
        if (null != logoutDialog) {
            if (logoutDialog.isShowing()) {
                logoutDialog.dismiss();
            }
            logoutDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notification permission can be changed in system settings while this screen is in the
        // background, so the label is recomputed on every resume, not only in initView.
        updateNotificationStatus();
    }

    /**
     * 扫码，权限申请
     */
    public final void requestPermission() {
        // Asks only for CAMERA. A full grant opens the scanner. A partial grant or a denial both
        // open this app's system details page in a new task with a toast, so the user can enable
        // the camera there.
        XXPermissions.with(activity)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //开启自定义相机
                            Intent intent = new Intent(activity, CaptureActivity.class);
                            ZxingConfig config = new ZxingConfig();
                            // setReactColor is given a colour resource id, not a resolved colour
                            // value.
                            config.setReactColor(R.color.c1);
                            //不使用全屏扫描
                            config.setFullScreenScan(false);
                            intent.putExtra("zxingConfig", config);
                            // The scan result comes back to onActivityResult under scanRequestCode
                            // (100).
                            startActivityForResult(intent, scanRequestCode);
                        } else {
                            // "package:" plus the package name is the URI form the app-details
                            // settings action uses to target this single app.
                            Uri uri = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            ToastUtils.showShort(ResourceUtils.getString(R.string.no_camera_permission));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Uri uri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ToastUtils.showShort(ResourceUtils.getString(R.string.no_camera_permission));
                    }
                });
    }

    @Override
    public MySettingPresenter createPresenter() {
        return new MySettingPresenter();
    }

    @Override
    public MySettingContract.IView createView() {
        return this;
    }

    @Override
    public ActivityMySettingBinding getViewBinding() {
        return ActivityMySettingBinding.inflate(getLayoutInflater());
    }

    /**
     * 清除所有缓存
     */
    public static void clearAllCache() {
        // Static and based on ResourceUtils' context, so it needs no activity instance. It clears
        // the image loader's disk and memory caches, the CacheManager store and all WebView web
        // storage, and is called both from the clear-cache row and from onLogoutSuccess.
        clearImageCache();
        clearUserData();
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * 清除图片缓存
     */
    public static void clearImageCache() {
        ImageLoaderHelper.clearDiskCache(ResourceUtils.getContext());
        ImageLoaderHelper.clearMemory(ResourceUtils.getContext());
    }


    /**
     * 清除缓存管理器中的数据
     */
    public static void clearUserData() {
        CacheManager.getInstance().clearAll();
    }

    /**
     * 检查通知状态
     */
    public final void updateNotificationStatus() {
        //判断是否开启通知
        if (!NotificationUtils.isEnabled(activity)) {
            // When notifications are off, the warning text is coloured c4_dark if key_theme_style
            // is 0 and c4 otherwise, matching the dark-mode reading in initView. When
            // notifications are on, the label is set to an empty string.
            if (SpHelper.getInstance().getInt("key_theme_style", 1) == 0) {
                viewBinding.pushItem.setRight_text(ResourceUtils.getString(R.string.may_miss_important_information), R.color.c4_dark);
            } else {
                viewBinding.pushItem.setRight_text(ResourceUtils.getString(R.string.may_miss_important_information), R.color.c4);
            }
        } else {
            viewBinding.pushItem.setRight_text("", R.color.c4);
        }
    }

    /**
     * 更新自动播放状态
     */
    public final void updateAutoPlayStatus() {
        // Values match those PlayerSettingActivity writes: 1 maps to internet_and_wifi, 2 (the
        // default when unset) to wifi, and 3 to turn_off_auto_play. Any other stored value leaves
        // the label as it was.
        if (SpHelper.getInstance().getInt("preferences_key_auto_play", 2) == 1) {
            viewBinding.autoPlayItem.setRight_text(ResourceUtils.getString(R.string.internet_and_wifi), R.color.c4);
        } else if (SpHelper.getInstance().getInt("preferences_key_auto_play", 2) == 2) {
            viewBinding.autoPlayItem.setRight_text(ResourceUtils.getString(R.string.wifi), R.color.c4);
        } else if (SpHelper.getInstance().getInt("preferences_key_auto_play", 2) == 3) {
            viewBinding.autoPlayItem.setRight_text(ResourceUtils.getString(R.string.turn_off_auto_play), R.color.c4);
        }
    }

    @Override
    public void onLogoutSuccess() {
        // Local caches, stored user info and the is_login flag (set to 2) are cleared first. Then
        // the accesstoken header is removed so later API calls go out without the old token, and
        // only then is the main screen opened.
        clearAllCache();
        UserManager.getInstance().clearUserInfo();
        SpHelper.getInstance().putInt("is_login", 2);
        //清除请求Header
        ApiClient.getInstance().removeHeader("accesstoken");
        Object main = ARouter.getInstance().build("/login/MainActivity").navigation();
        // navigation() returns Object; only an Activity result is pushed onto the app's activity
        // stack, and any other result, including null, is ignored.
        if (main instanceof Activity) {
            BaseApplication.getInstance().getActivityStack().addActivity((Activity) main);
        }
    }
}
