/*
 * Runs the app's main screen. A bottom navigation bar swaps one fragment per tab into a single
 * container, and a publish button turns into a progress bar while an upload runs. After initData,
 * a chain of startup steps runs in a fixed order, with stepIndex holding the next one: policy
 * dialog, device-id report, version check, recommend-user screen, login-complete event, publish
 * guide, then notification permission. Each step either calls runNextStartupStep itself or waits
 * for a dialog callback or an EventBus message to call it. EventBus messages also drive publish
 * progress, the unread badge and the upgrade download, whose progress goes to a notification. The
 * back key moves the task to the background instead of finishing the activity.
 */
package com.dorlenia.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.app.NotificationCompat;

import cn.dradaria.upgrade.api.NubiaUpgradeManager;
import cn.dradaria.upgrade.http.IDownLoadListener;
import cn.dradaria.upgrade.http.IGetVersionListener;
import cn.dradaria.upgrade.model.VersionData;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norberex.basecore.util.DeviceInfoUtils;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.bean.RespPushData;
import com.dorlenia.basebean.event.PublishProgressEvent;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespPolicyResult;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.service.IHomeService;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.common.widget.badgeview.Badge;
import com.dorlenia.common.widget.badgeview.QBadgeView;
import com.dorlenia.login.contracts.MainContracts;
import com.dorlenia.login.dialog.PolicyDialog;
import com.dorlenia.login.presenter.MainPresenter;
import com.dorlenia.login.receiver.NotificationClickReceiver;

import com.dorlenia.login.databinding.ActivityLoginMainBinding;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.callback.LoginNavigationCallback;
import io.reactivex.functions.Consumer;
import com.norberex.basecore.util.MainHandler;
import com.dorlenia.common.user.UserManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norberex.basecore.util.LogUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.norberex.basecore.util.ListUtils;
import com.norberex.basecore.util.CacheManager;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.event.EventBusHelper;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.DrawableUtils;

/**
 * Reachable through ARouter at this path. The three type arguments tie the layout binding, the
 * view contract and the presenter that the base class gets from createPresenter and createView.
 */
@Route(path = "/login/MainActivity")
public class MainActivity extends BaseBindingActivity<ActivityLoginMainBinding, MainContracts.IView, MainPresenter>
        implements MainContracts.IView, CommonContracts.IView, BottomNavigationView.OnNavigationItemSelectedListener, MainHandler.HandlerCallback {
    /**
     * Index into fragmentTags (0 home, 1 circle, 2 news, 3 my), not the menu position, which also
     * counts the add slot. Set from the intent by the generated injector and by each accepted tab
     * selection, and step 4 of startup only advances when it is 0.
     */
    @Autowired(name = "key_login_main_tab_index")
    int mainTabIndex = 0;
    /**
     * Sub-tab to select inside the home fragment; -1 means none, and onNewIntent forwards it only
     * when it differs from -1.
     */
    @Autowired(name = "key_home_tab_index")
    int homeTabIndex = -1;
    /**
     * When a new intent brings a non-empty value, the home fragment is asked to refresh by it.
     */
    @Autowired(name = "key_task_type")
    String taskType;
    /**
     * Index into fragmentTags of the fragment now shown; switchHomeTab hides that fragment before
     * showing the next.
     */
    private int currentFragmentIndex = 0;
    private NubiaUpgradeManager upgradeManager;
    /**
     * Both are created in showDownloadNotification; until then updateDownloadProgress returns at
     * once because the builder is null.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Tags by tab index, used to find fragments already added so each tab's fragment is created
     * once and afterwards only hidden or shown.
     */
    private final List<String> fragmentTags = Arrays.asList("Home_homeFragment", "Home_topicFragment", "Home_newsFragment", "Home_userFragment");
    /**
     * Bound in initView to the menu item view at position 3, which bindTabLongClickListeners
     * treats as the news tab; its number comes from TYPE_NEWS_UNREAD_AND_PRODUCT_RED_TIP events.
     */
    private Badge badge;
    /**
     * Created in initView and used to delay restoring the publish button; its pending callbacks
     * are cleared in onDestroy.
     */
    private MainHandler handler;
    private CommonPresenter commonPresenter;
    private IHomeService homeService;
    private ILoginService loginService;
    /**
     * Set by checkUpgrade. True for the startup check, so TYPE_REGISTER_UPGRADE_APP continues the
     * chain. False for a check started from settings, which must not advance the steps.
     */
    private boolean autoNextStep = true;
    private ProgressDialog progressDialog;
    private BottomNavigationMenuView bottomNavigationMenuView;
    // Consumes long clicks on the tabs
    private final View.OnLongClickListener blockLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning true marks the long click as handled, so the tab's own long-press handling
            // does not run.
            return true;
        }
    };
    /**
     * Stored when the version check finds a new version, and later used for the download, the
     * file-exists check and the install.
     */
    private VersionData versionData;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public MainContracts.IView createView() {
        return this;
    }

    /**
     * Does nothing until checkUpgrade has created upgradeManager. The listener drives notification
     * 101: starting the download creates the notification, progress updates it, completion fills
     * it to 100 and installs, and an error marks it failed and shows a toast.
     */
    private void startUpgradeDownload() {
        if (upgradeManager != null) {
            upgradeManager.addDownLoadListener(new IDownLoadListener() {
                @Override
                public void onStartDownload() {
                    showDownloadNotification("正在下载", 101, createDownloadPendingIntent(0));
                }

                @Override
                public void onResumeDownload() {

                }

                @Override
                public void onDownloadProgress(int progress) {
                    // The progress value also goes into the PendingIntent extra, so a tap on the
                    // notification reports how far the download was.
                    updateDownloadProgress(101, progress, true, createDownloadPendingIntent(progress));
                }

                @Override
                public void onDownloadPause() {

                }

                @Override
                public void onDownloadComplete(String filePath) {
                    updateDownloadProgress(101, 100, true, createDownloadPendingIntent(100));
                    // installApk cancels the notification just updated and installs only if the
                    // downloaded file exists.
                    installApk();
                }

                @Override
                public void onDownloadError(int errorCode) {
                    // On error the bar is drawn full (100) but the text is set to the failure
                    // string, because downloadSuccess is false.
                    updateDownloadProgress(101, 100, false, createDownloadPendingIntent(100));
                    ToastUtils.showShort("下载失败");
                }
            });
            upgradeManager.startDownload(ResourceUtils.getContext(), versionData);
        }
    }

    /**
     * Builds a broadcast to NotificationClickReceiver carrying the progress; request code 0 is
     * used on every call, so all calls refer to the same PendingIntent slot.
     */
    private PendingIntent createDownloadPendingIntent(int progress) {
        Intent intent = new Intent();
        intent.setClass(activity, NotificationClickReceiver.class);
        intent.setAction("cn.dradaria.bbs.action.update.app");
        intent.putExtra("progress", progress);
        // VERSION_CODES.R is API 30, so this branch covers API 31 and up, where a mutability flag
        // is required.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            return PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        // Below API 31, FLAG_UPDATE_CURRENT makes the newest progress extra replace the one held
        // by the existing PendingIntent with request code 0.
        return PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    @Override
    public void changeTheme(boolean isNight) {
        // Skipped while the binding does not exist yet. Otherwise the icons are reset one second
        // (1 * 1000 ms) later on the navigation view's queue.
        if (viewBinding != null) {
            viewBinding.bnvMain.postDelayed(this::setTabIcons, 1 * 1000);
        }
    }

    @Override
    public ActivityLoginMainBinding getViewBinding() {
        return ActivityLoginMainBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        setToolbarVisible(View.GONE);
    }

    private void setTabIcons() {
        // Clearing the tint list lets the selector drawables show their own colors for checked and
        // unchecked states instead of one tint. Loading each drawable again makes the selectors
        // resolve anew after a theme change.
        viewBinding.bnvMain.setItemIconTintList(null);
        viewBinding.bnvMain.getMenu().findItem(R.id.tab_menu_home).setIcon(DrawableUtils.getDrawable(this, R.drawable.selector_bottom_nav_tab_home));
        viewBinding.bnvMain.getMenu().findItem(R.id.tab_menu_circle).setIcon(DrawableUtils.getDrawable(this, R.drawable.selector_bottom_nav_tab_circle));
        viewBinding.bnvMain.getMenu().findItem(R.id.tab_menu_news).setIcon(DrawableUtils.getDrawable(this, R.drawable.selector_bottom_nav_tab_news));
        viewBinding.bnvMain.getMenu().findItem(R.id.tab_menu_my).setIcon(DrawableUtils.getDrawable(this, R.drawable.selector_bottom_nav_tab_my));
    }

    @Override
    public void initView() {
        super.initView();

        // Created first, because publishProgress later posts the delayed showPublishButton through
        // it.
        handler = new MainHandler(this, this);

        initExtraViews();
        viewBinding.bnvMain.setItemIconTintList(null);
        bindTabLongClickListeners(viewBinding.bnvMain);
        // Child 0 of the BottomNavigationView is taken as the menu view, and child 3 of that as
        // the item to badge; a different layout would make these casts fail.
        bottomNavigationMenuView = (BottomNavigationMenuView) viewBinding.bnvMain.getChildAt(0);
        BottomNavigationItemView view = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
        badge = new QBadgeView(this).bindTarget(view).setBadgeGravity(Gravity.TOP | Gravity.CENTER).setGravityOffset(ResourceUtils.getDimension(R.dimen.dp_3), ResourceUtils.getDimension(R.dimen.dp_2), true)
                .setBadgeTextSize(ResourceUtils.getDimension(R.dimen.dp_8), false)
                .setBadgeTextColor(ResourceUtils.getColor(R.color.c10))
                .setBadgeBackgroundColor(ResourceUtils.getColor(R.color.c11))
                .setBadgePadding(2, true);

        setTabIcons();
        // pbCount stands in for btnAdd while a publish is running, so it gets the same accent
        // colors for text and reached part.
        viewBinding.pbCount.setProgressTextColor(DrawableUtils.getColor(activity, R.color.c2_dark37));
        viewBinding.pbCount.setReachedBarColor(DrawableUtils.getColor(activity, R.color.c2_dark37));
        viewBinding.pbCount.setUnreachedBarColor(DrawableUtils.getColor(activity, R.color.c4_dark33));

    }

    /**
     * Empty; initView calls it before configuring the navigation bar.
     */
    public final void initExtraViews() {
    }


    @Override
    public void initData() {
        super.initData();

        // Both services are looked up by router path and may be null, so every later use checks
        // them first.
        homeService = (IHomeService) ARouter.getInstance()
                .build("/home/HomeServiceImpl").navigation();
        loginService = (ILoginService) ARouter.getInstance()
                .build("/login/StartActivityUtilsImpl").navigation();

        // Selects the first menu entry, home. Only onNavigationItemSelected adds fragments, so the
        // home fragment appears only if initListener has registered the listener by this time.
        viewBinding.bnvMain.setSelectedItemId(viewBinding.bnvMain.getMenu().getItem(0).getItemId());

        initMainFlow();
    }

    private int pendingTabCount = 0;
    /**
     * Next startup step, 0 to 7. Each step raises it before acting, so a call back into
     * runNextStartupStep from inside a step moves on to the following step. At 7 further calls do
     * nothing.
     */
    private int stepIndex = 0;

    private void initMainFlow() {
        // A second presenter, attached to this same activity, serves the common contract and is
        // detached in onDestroy.
        commonPresenter = new CommonPresenter();
        attachPresenter(commonPresenter, this);
        if (UserManager.getInstance().isLogin()) {
            // Score claim and chat count need a logged-in user, so both are skipped otherwise.
            commonPresenter.claimScore();
            commonPresenter.loadChatCount();
        }
        getPresenter().checkEditorVersion();
        getPresenter().loadGifEmojis();
        // A pending push link is opened before the startup chain begins.
        handlePushData();
        runNextStartupStep();
    }

    // Runs the startup steps one after another; each finished step calls this again
    private void runNextStartupStep() {
        // Step 0: the policy check. showPolicy continues the chain either at once or after the
        // user agrees.
        if (stepIndex == 0) {
            stepIndex++;
            getPresenter().checkPolicy();
            return;
        }
        // Step 1 finishes synchronously, because reportImei calls back here right away.
        if (1 == stepIndex) {
            stepIndex++;
            reportImei();
            return;
        }
        // Step 2: the version check. The chain continues from checkUpgrade's error or no-version
        // callback, or, after the upgrade screen, from TYPE_REGISTER_UPGRADE_APP.
        if (2 == stepIndex) {
            stepIndex++;
            checkUpgrade(true);
            return;
        }
        if (3 == stepIndex) {
            stepIndex++;
            // While the preference flag is false the recommend-user screen opens and the chain
            // waits for TYPE_HIDE_RECOMMEND_USER; once it is true, step 4 runs at once.
            if (!SpHelper.getInstance().getBoolean("key_sp_show_recommend_user", false)) {
                ARouter.getInstance().build("/login/HomeRecommendUserActivity").navigation();
            } else {
                runNextStartupStep();
            }
            return;
        }
        // Step 4 does not raise stepIndex itself: only postLoginCompleteEvent does, and only when
        // mainTabIndex is 0. Otherwise every call stays at step 4. After the event,
        // TYPE_YINDAO_02_DISMISS resumes the chain.
        if (4 == stepIndex) {
            if (mainTabIndex == 0) {
                postLoginCompleteEvent();
            }
            return;
        }
        // Step 5 continues when the guide is removed, or at once if it was already shown.
        if (5 == stepIndex) {
            showHomeRecommendStep();
            return;
        }
        // Step 6 is the last one: it raises stepIndex to 7 and does not call back into the chain.
        if (6 == stepIndex) {
            requestNotificationPermission();
        }
    }

    private void postLoginCompleteEvent() {
        stepIndex++;
        EventBusHelper.getInstance().post(new EventMessage(EventType.TYPE_YINDAO_02));
    }

    private void showHomeRecommendStep() {
        stepIndex++;
        showPublishGuide();
    }

    private void requestNotificationPermission() {
        stepIndex++;
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older systems
        // nothing is requested. The result is received but not acted on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new RxPermissions(activity)
                    .request(Manifest.permission.POST_NOTIFICATIONS)
                    .as(bindLifecycle())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {

                        }
                    });
        }
    }

    @SuppressLint("AutoDispose")
    private void reportImei() {
        // Stores the device identifier under the "imei" key in ApiClient, then continues the chain
        // immediately.
        ApiClient.getInstance().addParam("imei", DeviceInfoUtils.getImei(ResourceUtils.getContext()));
        runNextStartupStep();
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.bnvMain.setOnNavigationItemSelectedListener(this);
        // The add button goes through the same checks as a click on the publish guide highlight.
        viewBinding.btnAdd.setOnClickListener(v -> checkPublishPermission());
    }

    /**
     * Checks in order, and the first failing check stops the flow. A logged-out user is sent to
     * the login screen. An account without a phone number gets a dialog whose second button opens
     * phone binding. A publish status of 2 shows a toast. Only after all these does the editor
     * open, with LoginNavigationCallback.
     */
    private void checkPublishPermission() {
        if (!UserManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/login/PerLoginActivity").navigation();
            return;
        }
        if (TextUtils.isEmpty(UserManager.getInstance().getPhoneNumber())) {
            // The dialog is created on first need and reused afterwards.
            if (twoOptionDialog == null) {
                twoOptionDialog = new TwoOptionDialog(activity);
            }
            twoOptionDialog.showConfirm(
                    "账号未绑定手机号，无法发帖",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoOptionDialog.dismiss();
                        }
                    },
                    "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoOptionDialog.dismiss();
                            ARouter.getInstance().build("/user/BindPhoneNumberActivity").navigation();
                        }
                    },
                    "确定");
            return;
        }

        // 2 is the status that publishProgress stores while an upload is running, so a second
        // publish cannot start during one.
        if (2 == UserManager.getInstance().getPublishStatus()) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_publish_tips));
            return;
        }
        ARouter.getInstance().build("/edit/EditSelectorActivity").navigation(activity, new LoginNavigationCallback());

    }

    private TwoOptionDialog twoOptionDialog;

    /**
     * showNext is true from startup step 2 and false from the settings event. On error or no new
     * version, the startup path continues the chain and the manual path shows a latest-version
     * toast. A new version is stored and the upgrade screen opens, after which
     * TYPE_REGISTER_UPGRADE_APP decides, through autoNextStep, whether to continue.
     */
    private void checkUpgrade(boolean showNext) {
        autoNextStep = showNext;
        upgradeManager = NubiaUpgradeManager.getInstance(getApplicationContext(), "YOUR_APP_KEY", "YOUR_APP_SECRET");

        upgradeManager.getVersion(getApplicationContext(), new IGetVersionListener() {
            @Override
            public void onError(int errorCode) {
                if (showNext) {
                    runNextStartupStep();
                } else {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.it_is_currently_the_latest_version));
                }
            }

            @Override
            public void onGetNewVersion(VersionData versionData) {
                MainActivity.this.versionData = versionData;
                ARouter.getInstance().build("/reuse/UpgradeActivity")
                        .withParcelable("key_common_app_upgrade", versionData).navigation(activity);
            }

            @Override
            public void onGetNoVersion() {
                if (showNext) {
                    runNextStartupStep();
                } else {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.it_is_currently_the_latest_version));
                }
                LogUtils.e("hc_tag", "没有新版本");
            }
        });
    }

    /**
     * Handles a push payload saved as JSON in preferences. If parsing throws, a toast is shown and
     * nothing opens. In every case where the key held text it is removed afterwards, so the same
     * push is handled only once.
     */
    private void handlePushData() {
        String pushData = SpHelper.getInstance().getString("key_sp_push_data");
        if (!TextUtils.isEmpty(pushData)) {
            RespPushData pushObj = null;
            try {
                pushObj = GsonUtils.fromJson(pushData, RespPushData.class);
            } catch (Exception e) {
                ToastUtils.showShort("内容不存在");
            }
            if (pushObj != null) {
                ILoginService loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                loginService.goDetailNavigation(activity, pushObj.getLink_type(), "", pushObj.getLink());
            }
            SpHelper.getInstance().remove("key_sp_push_data");
        }
    }

    @Override
    public void showPolicy(RespPolicyResult result) {
        // A null result, a non-zero code or an empty detail list all continue the chain at once.
        // Only a valid policy list shows the dialog, and the chain then waits for agreement.
        if (result == null) {
            runNextStartupStep();
        } else {
            if (result.getCode() == 0 && result.getData() != null && ListUtils.isNotEmpty(result.getData().getDetail())) {
                PolicyDialog dialog = new PolicyDialog(activity);
                dialog.showPolicies(result.getData().getDetail(), new PolicyDialog.PolicyConfirmListener() {
                    @Override
                    public void onAgree(String title, String policy) {
                        dialog.dismiss();
                        // The chain moves on before the agreement is sent. The previously agreed
                        // version (0 when none is stored) and the new version are submitted
                        // together with the policy and title.
                        runNextStartupStep();
                        getPresenter().submitPolicyVersion(SpHelper.getInstance().getInt("key_agree_policy_version", 0), result.getData().getVersion(), policy, title);
                    }
                });
            } else {
                runNextStartupStep();
            }
        }

    }

    private void showPublishGuide() {
        // Reads the count stored under the same label the guide uses. With a count of 1 or more
        // the guide is treated as already shown and the chain continues.
        SharedPreferences sp = getSharedPreferences("NewbieGuide", MODE_PRIVATE);
        int showCounts = sp.getInt("m_publish_dynamic_layout", 0);
        if (showCounts >= 1) {
            runNextStartupStep();
            return;
        }
        NewbieGuide.with(activity)
                .setLabel("m_publish_dynamic_layout")
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance().addHighLightWithOptions(viewBinding.viewPublishGuide,
                        new HighlightOptions.Builder()
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A click on the highlighted area runs the same checks as
                                        // the add button.
                                        checkPublishPermission();
                                    }
                                })
                                .build()
                ).setEverywhereCancelable(true).setLayoutRes(R.layout.login_view_guide_publish, R.id.tv_bubble_content).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        String defaultContent = ResourceUtils.getString(R.string.welcome_come_send_your_the_first_dynamic);
                        RespAppInfo respAppInfo = (RespAppInfo) CacheManager.getInstance().get("key_preferences_app_info");
                        LogUtils.d("RespAppInfo", respAppInfo);
                        // The bubble text is the cached app info's guide text when that is present
                        // and non-empty; otherwise the default string is used.
                        if (respAppInfo != null && respAppInfo.getGuide_desc() != null && !TextUtils.isEmpty(respAppInfo.getGuide_desc().release_dynamic)) {
                            defaultContent = respAppInfo.getGuide_desc().release_dynamic;
                        }
                        TextView textView = view.findViewById(R.id.tv_bubble_content);
                        textView.setText(defaultContent);
                    }
                })).setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // The guide can be dismissed by a tap anywhere, and each removal continues
                        // the chain.
                        runNextStartupStep();
                    }
                })
                .show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate, once the window and its decor view exist.
        applyMourningMode();
    }

    // Shows the whole window in grayscale when mourning mode is switched on
    private void applyMourningMode() {
        try {
            Integer isOpen = SpHelper.getInstance().getInt("key_open_mourning_mode", 0);
            if (isOpen == 1) {
                View decorView = getWindow().getDecorView();
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 turns every color gray. Using the paint on a hardware layer of the
                // decor view filters the whole window, children included.
                colorMatrix.setSaturation(0);

                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        } catch (Exception e) {
            // Any failure is only printed, and the window keeps its colors.
            e.printStackTrace();
        }
    }

    /**
     * Returns early when the activity is gone or no notification was built yet. For example,
     * progress 42 sets the title to the download_progress string formatted with "42", then "%",
     * and the bar to 42 of 100. Negative progress leaves title and bar unchanged. The success text
     * and auto-cancel are set only when a successful update reports exactly 100.
     */
    private void updateDownloadProgress(int notifyId, int progress, boolean downloadSuccess, PendingIntent pendingIntent) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (notificationBuilder == null) {
            return;
        }
        if (progress >= 0) {
            notificationBuilder.setContentTitle(ResourceUtils.getString(R.string.download_progress, String.valueOf(progress)) + "%");
            notificationBuilder.setProgress(100, progress, false);
        }
        if (!downloadSuccess) {
            notificationBuilder.setContentText(ResourceUtils.getString(R.string.download_fail));
        } else {
            if (progress == 100) {
                notificationBuilder.setContentText(ResourceUtils.getString(R.string.apk_download_success));
                notificationBuilder.setAutoCancel(true);
            }
        }
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(notifyId, notificationBuilder.build());
    }

    /**
     * Channels exist only from API 26 (O), so the channel is created there and named after the
     * title, with lights, vibration and sound turned off. The notification starts at 0 of 100 and
     * stays until cancelled, because auto-cancel is off. An exception before the builder is
     * assigned leaves it null, and later progress updates then do nothing.
     */
    private void showDownloadNotification(String title, int notifyId, PendingIntent pendingIntent) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        try {
            notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            final String CHANNEL_ID = "download_channel";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID
                        , title, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationBuilder = new NotificationCompat.Builder(activity, CHANNEL_ID);
            notificationBuilder
                    .setContentTitle(title)
                    .setSmallIcon(activity.getApplicationInfo().icon)
                    .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setSound(null)
                    .setProgress(100, 0, false)
                    .setContentIntent(pendingIntent);
            notificationManager.notify(notifyId, notificationBuilder.build());
        } catch (Exception e) {
            LogUtils.e("hc_tag", "initNotification error=" + e);
        }
    }

    /**
     * Does nothing when the activity is gone or no notification manager was ever obtained.
     */
    private void cancelNotification(int notifyId) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending showPublishButton, so it cannot touch the views after destruction.
        handler.removeCallbacksAndMessages(null);
        if (commonPresenter != null) {
            // The common presenter was attached in initMainFlow, so it is detached here.
            commonPresenter.detachView();
            commonPresenter = null;
        }
        if (progressDialog != null) {
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back moves the whole task to the background, so this activity is not finished by the
            // back key.
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void installApk() {
        // Id 101 matches the download notification used in startUpgradeDownload.
        cancelNotification(101);
        if (upgradeManager != null && upgradeManager.isApkExist(versionData)) {
            upgradeManager.install(ResourceUtils.getContext(), versionData);
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishProgress(EventMessage eventMessage) {
        if (eventMessage.getCode() == EventType.TYPE_PUBLISH_PROGRESS) {
            if (eventMessage.getData() != null && eventMessage.getData() instanceof PublishProgressEvent) {
                // The first progress event of a publish switches the status to 2, both in the
                // memory cache and in preferences, and shows the in-progress toast once.
                if (2 != UserManager.getInstance().getPublishStatus()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_publish_ing));
                    CacheManager.getInstance().put("key_cache_app_publish_status", 2);
                    SpHelper.getInstance().putInt("key_preferences_app_publish_status", 2);
                }
                PublishProgressEvent dataCache = (PublishProgressEvent) eventMessage.getData();
                viewBinding.btnAdd.setVisibility(View.INVISIBLE);
                viewBinding.pbCount.setVisibility(View.VISIBLE);
                viewBinding.pbCount.setProgress(dataCache.progress);
                // A finished publish at progress 100 stores status 1 and posts the success event
                // for its type (1 dynamic, 2 comments, 3 article, 4 video work; other types post
                // none). Finishing at any other progress stores status 3. In both cases a message
                // from the event replaces the default toast text, and the button returns one
                // second later.
                if (dataCache.finish) {
                    if (dataCache.progress == 100) {
                        CacheManager.getInstance().put("key_cache_app_publish_status", 1);
                        SpHelper.getInstance().putInt("key_preferences_app_publish_status", 1);
                        ToastUtils.showShort(TextUtils.isEmpty(dataCache.message) ? ResourceUtils.getString(R.string.toast_publish_success) : dataCache.message);
                        if (dataCache.type == 2) {
                            EventBusHelper.getInstance().post(new EventMessage(EventType.TYPE_EDIT_COMMENTS_SUCCESS));
                        } else if (dataCache.type == 1) {
                            EventBusHelper.getInstance().post(new EventMessage(EventType.TYPE_EDIT_DYNAMIC_SUCCESS));
                        } else if (dataCache.type == 3) {
                            EventBusHelper.getInstance().post(new EventMessage(EventType.TYPE_EDIT_ARTICLE_SUCCESS));
                        } else if (dataCache.type == 4) {
                            EventBusHelper.getInstance().post(new EventMessage(EventType.TYPE_EDIT_VIDEO_WORK_SUCCESS));
                        }
                    } else {
                        CacheManager.getInstance().put("key_cache_app_publish_status", 3);
                        SpHelper.getInstance().putInt("key_preferences_app_publish_status", 3);
                        ToastUtils.showShort(TextUtils.isEmpty(dataCache.message) ? ResourceUtils.getString(R.string.toast_publish_fail) : dataCache.message);
                    }
                    handler.postDelayed(MainActivity.this::showPublishButton, 1 * 1000);
                }
            }
        } else if (eventMessage.getCode() == EventType.TYPE_NEWS_UNREAD_AND_PRODUCT_RED_TIP) {
            try {
                // The data must be an Integer; any other type is caught as ClassCastException and
                // the badge keeps its number.
                int count = (Integer) eventMessage.getData();
                badge.setBadgeNumber(count);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        } else if (eventMessage.getCode() == EventType.TYPE_REGISTER_UPGRADE_APP) {
            // Data true starts the upgrade download. The chain continues whenever the check came
            // from startup, whatever the value.
            boolean isPublishButtonLocation = (boolean) eventMessage.getData();
            if (isPublishButtonLocation) {
                startUpgradeDownload();
            }
            if (autoNextStep) {
                runNextStartupStep();
            }
        } else if (eventMessage.getCode() == EventType.TYPE_HIDE_RECOMMEND_USER) {
            // The recommend-user screen was closed, so the chain leaves step 3's wait.
            runNextStartupStep();
        } else if (eventMessage.getCode() == EventType.TYPE_SETTING_CHECK_APP_UPGRADE) {
            // A check from settings passes false, so the startup chain is not advanced.
            checkUpgrade(false);
        }
    }

    @Subscribe
    public void login(EventMessage<String> eventMessage) {
        if (EventType.TYPE_LOGIN_CLOSE_STATUS == eventMessage.getCode()) {
            if (commonPresenter != null) {
                commonPresenter.claimScore();
            }
        }
    }

    @Subscribe
    public void yindao02Dismiss(EventMessage eventMessage) {
        if (EventType.TYPE_YINDAO_02_DISMISS == eventMessage.getCode()) {
            // Resumes the chain after the login-complete event posted at step 4.
            runNextStartupStep();
        }
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    /**
     * Returning false leaves the current selection unchanged. That happens for the add slot, and
     * for news or my while the "is_login" preference is not 1. For example, tapping news while
     * logged out opens login, keeps mainTabIndex, and switches no fragment.
     */
    @Override
    public synchronized boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        int login = SpHelper.getInstance().getInt("is_login", 0);
        if (itemId == R.id.tab_menu_home) {
            // Selecting the home tab again refreshes it
            if (mainTabIndex == 0) {
                Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(fragmentTags.get(0));
                if (homeService != null && homeFragment != null) {
                    homeService.autoRefresh(homeFragment);
                }
            }
            mainTabIndex = 0;
        } else if (itemId == R.id.tab_menu_circle) {
            mainTabIndex = 1;
        } else if (itemId == R.id.tab_menu_news) {
            if (login != 1) {
                if (loginService != null) {
                    loginService.goLogin(activity);
                }
                return false;
            }
            mainTabIndex = 2;
        } else if (itemId == R.id.tab_menu_my) {
            if (login != 1) {
                if (loginService != null) {
                    loginService.goLogin(activity);
                }
                return false;
            }
            mainTabIndex = 3;
        } else if (itemId == R.id.tab_menu_add) {
            // The add slot never becomes selected and switches no fragment.
            return false;
        }
        switchHomeTab(mainTabIndex);
        return true;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            // Missing extras read as 0 for the ints and null for the string. So unlike the
            // injector, a missing home tab index reads as 0 and is forwarded to setHomeTab.
            mainTabIndex = intent.getExtras().getInt("key_login_main_tab_index");
            // The menu also holds the add item at position 2, so tab indexes from 2 on sit one
            // position later in the menu.
            viewBinding.bnvMain.setSelectedItemId(viewBinding.bnvMain.getMenu().getItem(mainTabIndex >= 2 ? mainTabIndex + 1 : mainTabIndex).getItemId());
            homeTabIndex = intent.getExtras().getInt("key_home_tab_index");
            taskType = intent.getExtras().getString("key_task_type");
            if (-1 != homeTabIndex) {
                Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(fragmentTags.get(0));
                if (homeService != null && homeFragment != null) {
                    homeService.setHomeTab(homeFragment, homeTabIndex);
                }
            }
            if (!TextUtils.isEmpty(taskType)) {
                Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(fragmentTags.get(0));
                if (homeService != null && homeFragment != null) {
                    homeService.refreshByTaskType(homeFragment, taskType);
                }
            }
        }

    }

    /**
     * Each case hides the current fragment, finds the target by its tag, creates it through the
     * router if absent, then adds it with its tag the first time or shows it later. For example,
     * moving from 0 to 2 the first time hides home, creates the news fragment, adds it as
     * "Home_newsFragment" and sets currentFragmentIndex to 2. Selecting the shown tab again hides
     * and shows the same fragment in one transaction, so it stays visible.
     */
    private void switchHomeTab(int index) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment currentFragment = fragmentManager.findFragmentByTag(fragmentTags.get(currentFragmentIndex));
            switch (index) {
                case 0:
                    if (currentFragment != null) {
                        fragmentTransaction.hide(currentFragment);
                    }
                    Fragment homeFragment = fragmentManager.findFragmentByTag(fragmentTags.get(index));
                    if (homeFragment == null) {
                        homeFragment = (Fragment) ARouter.getInstance().build("/home/HomeFragment").navigation();
                    }
                    if (homeFragment != null) {
                        if (!homeFragment.isAdded()) {
                            fragmentTransaction.add(R.id.fl_host_fragment, homeFragment, fragmentTags.get(index));
                        } else {
                            fragmentTransaction.show(homeFragment);
                        }
                    }
                    currentFragmentIndex = index;
                    break;
                case 1:
                    if (currentFragment != null) {
                        fragmentTransaction.hide(currentFragment);
                    }
                    Fragment topicFragment = fragmentManager.findFragmentByTag(fragmentTags.get(index));
                    if (topicFragment == null) {
                        // Only the circle tab's fragment gets an argument: key_from_type 1.
                        topicFragment = (Fragment) ARouter.getInstance().build("/home/HomeTopicFragment").withInt("key_from_type", 1).navigation();
                    }
                    if (topicFragment != null) {
                        if (!topicFragment.isAdded()) {
                            fragmentTransaction.add(R.id.fl_host_fragment, topicFragment, fragmentTags.get(index));
                        } else {
                            fragmentTransaction.show(topicFragment);
                        }
                    }
                    currentFragmentIndex = index;
                    break;
                case 2:
                    if (currentFragment != null) {
                        fragmentTransaction.hide(currentFragment);
                    }
                    Fragment newsFragment = fragmentManager.findFragmentByTag(fragmentTags.get(index));
                    if (newsFragment == null) {
                        newsFragment = (Fragment) ARouter.getInstance().build("/news/NewsFragment").navigation();
                    }
                    if (newsFragment != null) {
                        if (!newsFragment.isAdded()) {
                            fragmentTransaction.add(R.id.fl_host_fragment, newsFragment, fragmentTags.get(index));
                        } else {
                            fragmentTransaction.show(newsFragment);
                        }
                    }
                    currentFragmentIndex = index;

                    break;
                case 3:
                    if (currentFragment != null) {
                        fragmentTransaction.hide(currentFragment);
                    }
                    Fragment userFragment = fragmentManager.findFragmentByTag(fragmentTags.get(index));
                    if (userFragment == null) {
                        userFragment = (Fragment) ARouter.getInstance().build("/user/MyFragmentThird").navigation();
                    }
                    if (userFragment != null) {
                        if (!userFragment.isAdded()) {
                            fragmentTransaction.add(R.id.fl_host_fragment, userFragment, fragmentTags.get(index));
                        } else {
                            fragmentTransaction.show(userFragment);
                        }
                    }
                    currentFragmentIndex = index;
                    break;
                // An index outside 0 to 3 commits an empty transaction and keeps the current
                // fragment.
                default:
                    break;
            }
            // Runs the transaction synchronously and still commits after state has been saved; any
            // exception is printed and swallowed.
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPublishButton() {
        // Undoes the swap made in publishProgress: the progress bar goes and the add button comes
        // back.
        viewBinding.pbCount.setVisibility(View.INVISIBLE);
        viewBinding.btnAdd.setVisibility(View.VISIBLE);
    }

    private void bindTabLongClickListeners(BottomNavigationView bottomNavigationView) {
        // Menu children 0, 1, 3 and 4 are the four tabs; child 2, the add slot, gets no listener.
        ViewGroup menuView = (ViewGroup) bottomNavigationView.getChildAt(0);

        View homeTab = menuView.getChildAt(0).findViewById(R.id.tab_menu_home);
        View circleTab = menuView.getChildAt(1).findViewById(R.id.tab_menu_circle);
        View newsTab = menuView.getChildAt(3).findViewById(R.id.tab_menu_news);
        View myTab = menuView.getChildAt(4).findViewById(R.id.tab_menu_my);

        homeTab.setOnLongClickListener(blockLongClickListener);
        circleTab.setOnLongClickListener(blockLongClickListener);
        newsTab.setOnLongClickListener(blockLongClickListener);
        myTab.setOnLongClickListener(blockLongClickListener);
    }

    /**
     * Empty; this activity only posts runnables to handler.
     */
    @Override
    public void handleMessage(Message message) {
    }
}
