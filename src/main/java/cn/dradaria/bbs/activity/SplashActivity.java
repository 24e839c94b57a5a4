/*
 * Runs the splash screen: on window focus it requires the user agreement, then fetches
 * start-screen and app data and either goes straight to MainActivity or shows a cached
 * start-screen banner with a countdown. Every route out (enter or skip click, countdown end,
 * no-banner delay, fast-start flag, return from a banner's target page) sets mCanLaunch and calls
 * navigateToMainIfReady, where mLaunchState lets only one call start MainActivity and finish.
 * While a banner's target page is open, mResumeFromStartScreenJump blocks the launch until
 * onActivityResult clears it. The banner comes from preferences written by onStartScreenLoaded, so
 * a newly fetched banner is only shown by a later showStartScreen.
 */
package cn.dradaria.bbs.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import cn.dradaria.bbs.App;
import cn.dradaria.bbs.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nubia.reyun.sdk.ReYunSDK;
import com.norberex.basecore.util.DeviceInfoUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.reuse.cloud.CloudManager;
import com.dorlenia.basebean.resp.RespStartScreen;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.CustomViewDialog;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.login.MainActivity;
import com.dorlenia.login.contracts.SplashContracts;
import com.dorlenia.login.presenter.SplashPresenter;

import cn.dradaria.bbs.activity.adapter.StartScreenAdapter;
import com.norberex.basecore.util.CacheManager;
import io.reactivex.functions.Consumer;
import cn.dradaria.bbs.databinding.SplashBinding;
import com.norberex.basecore.util.ResourceUtils;
import cn.dradaria.bbs.session.SessionManager;
import com.dorlenia.common.user.UserManager;
import com.dorlenia.common.rx.ObservableWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
@Route(path = "/app/splashActivity")
public class SplashActivity
        extends BaseBindingActivity<SplashBinding, SplashContracts.IView, SplashPresenter>
        implements SplashContracts.IView, StartScreenAdapter.OnBannerClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        CompoundButton.OnCheckedChangeListener {
    // 接收传递过来的推送消息
    @Autowired(name = "key_push_data")
    public String pushData = "";
    // 倒计时时长，单位为秒
    public int mSplashTime = 4;
    // 启动状态，1 表示已进入主界面，避免 MainActivity 被启动两次
    public int mLaunchState = 0;
    // 是否允许进入主界面
    public boolean mCanLaunch = false;
    // 标记是否点击了启动页并跳转，等待其返回
    public boolean mResumeFromStartScreenJump = false;
    // 启动流程是否已执行，避免窗口重新获得焦点时重复执行
    private boolean mAfterAgreementDone = false;
    public CountDownTimer mTimer;
    public MediaPlayer mediaPlayer;

    /**
     * Shared by the enter view and skip button streams; throttleFirst drops repeat clicks within
     * one second, and a click arriving after MainActivity was started returns at the mLaunchState
     * guard.
     */
    public Consumer<Object> onClick = o -> {
        mCanLaunch = true;
        navigateToMainIfReady();
    };

    @Override
    public void initView() {
        super.initView();
        // Any publish status other than 1 is written as 1 to both the in-memory cache and
        // preferences; UserManager's own value is only read here.
        int mPublishStatus = UserManager.getInstance().getPublishStatus();
        if (1 != mPublishStatus) {
            CacheManager.getInstance().put("key_cache_app_publish_status", 1);
            SpHelper.getInstance()
                    .put("key_preferences_app_publish_status", 1);
        }
        translucentNavigation();
        setToolbarVisible(View.GONE);
        // Assumes the skip button's parent is a RelativeLayout; its top margin becomes the
        // status-bar height plus dp_12, so it sits below the status bar.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) viewBinding.skipButton.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this) + ResourceUtils.getDimen(R.dimen.dp_12);
        viewBinding.skipButton.setLayoutParams(layoutParams);

    }

    @Override
    public void initListener() {
        super.initListener();
        ObservableWrapper.clicks(viewBinding.enterView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(onClick);

        ObservableWrapper.clicks(viewBinding.skipButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(onClick);
    }

    /**
     * This can run each time the window regains focus; checkAgreement runs again only until the
     * start flow has run (mAfterAgreementDone). The mLaunchState guard keeps MainActivity from
     * starting twice.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !mAfterAgreementDone) {
            checkAgreement();
        }
    }

    public final void checkAgreement() {
        // 如果没有同意过用户协议与隐私政策,则弹窗提示用户
        if (!ScreenUtils.isAgreed()) {
            if (activity == null) {
                App.getInstance().exitApp();
            }
            CustomViewDialog dialog = new CustomViewDialog(activity);
            // On accept, initSdks runs before initAfterAgreement so the SDKs are set up before its
            // requests. The agreement flag is saved only after initAfterAgreement, so any
            // showStartScreen reached in that call still sees it unset and takes the no-banner
            // path.
            dialog.setButtonActions(view -> {
                // 不同意,退出应用
                dialog.dismiss();
                App.getInstance().exitApp();
            }, view -> {
                // 手动同意上述协议
                initSdks();
                initAfterAgreement();
                SpHelper.getInstance().put("agreement_and_private", true);
                ReYunSDK.getInstance().setPrivacyAgreed(true);
                ReYunSDK.getInstance().trackPage("SplashActivity");
                dialog.dismiss();
            }, ResourceUtils.getString(R.string.user_agreement_and_privacy_policy));
            dialog.show();
            // Until the user accepts, mAfterAgreementDone stays false, so a later focus gain runs
            // this check again.
            return;
        }
        // Agreement was given on an earlier run: start directly, without the dialog and without
        // initSdks.
        initAfterAgreement();

        ReYunSDK.getInstance().setPrivacyAgreed(true);
    }

    public final void initAfterAgreement() {
        // Set first so that focus changes during the requests below no longer re-enter
        // checkAgreement.
        mAfterAgreementDone = true;
        // The result reaches onStartScreenLoaded, which only saves it; showStartScreen below reads
        // the banner saved before this request.
        getPresenter().fetchStartScreen(DeviceInfoUtils.getDeviceId(ResourceUtils.getContext()));
        // The session is refreshed only for a non-null, non-empty token.
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            SessionManager.getInstance().refresh();
        }
        getPresenter().fetchAppInfo();

        // 如果存在启动标记,则直接进入首页
        if (SpHelper.getInstance().contains("is_fast_start")) {
            // The flag is set by an earlier pass in this run (the app resets it at each launch): go
            // straight to the main screen.
            mCanLaunch = true;
            navigateToMainIfReady();
        } else {
            // 启动流程，存储标记
            SpHelper.getInstance().put("is_fast_start", true);
            // The first pass of each launch shows the start screen.
            showStartScreen();
        }
        // 有推送消息时，本地保存数据
        if (!TextUtils.isEmpty(pushData)) {
            // The payload copied from the intent by the injector is kept under key_sp_push_data on
            // both the fast-start and banner paths; null or empty payloads are skipped.
            SpHelper.getInstance().put("key_sp_push_data", pushData);
        }
    }

    public final void initSdks() {
        App.getInstance().init();
        CloudManager.init(0);
    }

    /**
     * Launches only when the state is not yet 1, mCanLaunch is set and no banner target page is
     * open. Example: the countdown ends while a banner target is open, so nothing happens;
     * onActivityResult later clears the jump flag and calls again, and MainActivity starts.
     */
    public final void navigateToMainIfReady() {
        // 状态机判重
        if (mLaunchState == 1) {
            return;
        }
        // 如果允许进入主界面 && 没有在点击启动页的情况下切换
        if (mCanLaunch && !mResumeFromStartScreenJump) {
            // Set before startActivity so any later trigger (timer, delayed post, click) returns
            // at the guard above.
            mLaunchState = 1;
            // 进入主界面
            startActivity(new Intent(getContext(), MainActivity.class));
            finish();
        }
    }

    public final void showStartScreen() {
        // Reads the banner saved by onStartScreenLoaded; a null model, a null image, or the
        // agreement flag not stored as true all lead to the no-banner path.
        RespStartScreen mStartScreen = SpHelper.getInstance()
                .getModel("splash_banner", RespStartScreen.class);
        if (mStartScreen == null || mStartScreen.getImg() == null || !SpHelper.getInstance()
                .getBoolean("agreement_and_private", false)) {
            // 无启动页时
            viewBinding.bannerPager.setVisibility(View.GONE);
            // After the 1000 ms delay the call still goes through the state guard, so if a click
            // already launched, the delayed call does nothing.
            mCanLaunch = true;
            // 延时1秒后进入主界面
            getRootView().postDelayed(() -> navigateToMainIfReady(), 1000);
        } else {
            // 隐藏图片
            viewBinding.logoView.setVisibility(View.GONE);
            // 隐藏声音控制按钮
            viewBinding.soundSwitch.setVisibility(View.GONE);
            // 隐藏下方LOGO
            viewBinding.bottomLogo.setVisibility(View.GONE);
            // 展示Pager
            viewBinding.bannerPager.setVisibility(View.VISIBLE);
            // 80的为代表不需要skip
            if ("80".equals(mStartScreen.getAction_type())) {
                viewBinding.skipButton.setVisibility(View.GONE);
                // Action type "80" hides skip and shortens the countdown to 1 second.
                mSplashTime = 1;
            } else {
                viewBinding.skipButton.setVisibility(View.VISIBLE);
                // Otherwise a start_screen_time of 0 keeps the current value (4 by default): 0
                // gives 4 seconds and 6 gives 6 seconds. startCountdown reads mSplashTime, so it
                // must run after this.
                mSplashTime = mStartScreen.getStart_screen_time() == 0 ? mSplashTime : mStartScreen.getStart_screen_time();
            }
            // 倒计时
            startCountdown();
            // 设置启动页图片
            setupBannerAdapter(mStartScreen);
        }
    }

    public final void setupBannerAdapter(RespStartScreen response) {
        // The pager adapter gets a one-item list holding just this banner.
        List<RespStartScreen> respStartScreenList = new ArrayList<>();
        respStartScreenList.add(response);
        StartScreenAdapter bannerAdapter = new StartScreenAdapter(respStartScreenList, getContext());
        viewBinding.bannerPager.setAdapter(bannerAdapter);
        // Banner clicks from the adapter go to onBannerClick.
        bannerAdapter.setListener(this);
    }

    @Override
    public void onBannerClick(View view, RespStartScreen startScreen) {
        // 点击进入子页面,状态标记
        mResumeFromStartScreenJump = true;
        // 进入指定页面[启动页启动跳转标记,置为true]
        ILoginService loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
        // goDetail is called once to test for a route and again to build the request. A non-null
        // result starts the page with request code 1, which onActivityResult matches; a null
        // result clears the jump flag so the countdown can still launch.
        if (loginService.goDetail(startScreen.getAction_type(), startScreen.getContent_type() + "", startScreen.getAction_data()) != null) {
            loginService.goDetail(startScreen.getAction_type(), startScreen.getContent_type() + "", startScreen.getAction_data())
                    .withString("common_web_title", startScreen.getTitle())
                    .navigation(this, 1);
        } else {
            mResumeFromStartScreenJump = false;
        }
    }

    public final void startCountdown() {
        // 倒计时
        mTimer = new CountDownTimer(mSplashTime * 1000 + 0L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, then 1 is added here and once more in the text: e.g.
                // 3998 ms left gives 3 + 1 = 4, displayed as 5.
                long tick = millisUntilFinished / 1000 + 1;
                viewBinding.countdownText.setText(String.valueOf(tick + 1));
            }

            @Override
            public void onFinish() {
                //跳转
                // 防止异常情况
                if (viewBinding.countdownText != null) {
                    // Clearing the text and launching happen only when countdownText is non-null.
                    viewBinding.countdownText.setText("");
                    mCanLaunch = true;
                    navigateToMainIfReady();
                }
            }
        };
        mTimer.start();
    }


    @Override
    public SplashContracts.IView getView() {
        return this;
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public SplashBinding getViewBinding() {
        // A new binding is inflated from the layout inflater on each call.
        return SplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onStartScreenLoaded(RespStartScreen response) {
        // Saved for showStartScreen on a later pass; the banner is not shown now.
        SpHelper.getInstance()
                .putModel("splash_banner", response);
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling navigateToMainIfReady after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        SpHelper.getInstance().put("is_play", 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onBannerClick uses; any result code continues to MainActivity.
        if (requestCode == 1) {
            mResumeFromStartScreenJump = false;
            mCanLaunch = true;
            navigateToMainIfReady();
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // The video view is resumed on restart and paused on stop only while it is visible.
        if (viewBinding.videoView.getVisibility() == View.VISIBLE) {
            viewBinding.videoView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewBinding.videoView.getVisibility() == View.VISIBLE) {
            viewBinding.videoView.pause();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // mediaPlayer is null until onPrepared runs; before that, toggles change nothing here and
        // onPrepared applies the switch state instead.
        if (mediaPlayer != null) {
            if (isChecked) {
                mediaPlayer.setVolume(1, 1);
            } else {
                mediaPlayer.setVolume(0, 0);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After the first completion playback restarts and looping is switched on, so later plays
        // repeat without another completion callback.
        mp.start();
        mp.setLooping(true);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Kept so onCheckedChanged can change the volume; volume is full when the switch is
        // checked and muted otherwise.
        mediaPlayer = mp;
        if (viewBinding.soundSwitch.isChecked()) {
            mp.setVolume(1, 1);
        } else {
            mp.setVolume(0, 0);
        }
    }
}
