/*
 * Shows one trial activity page: a cover banner with status and countdown, a topic card,
 * pull-to-refresh, and a pager of tabs. The routed topicDetailId drives it: initData asks the
 * presenter to load it, and the contract's view methods (showActiveInfo, showTopicInfo, setupTabs,
 * the status methods) render by reading the loaded data back through
 * getPresenter().getTopicActive(). Click streams accept at most one tap per second, are bound to
 * the lifecycle, and several return early until the active and topic info exist. A one-second
 * countdown ends in a refresh, and login-close and apply events also refresh the page.
 */
package com.dorlenia.active.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.active.R;
import com.dorlenia.active.contract.TrialActiveContract;
import com.dorlenia.active.presenter.TrialActivePresenter;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.service.ILoginService;

import com.dorlenia.common.adapter.ActiveFragmentAdapter;

import com.dorlenia.active.databinding.ActivityPrivateBetaBinding;
import com.dorlenia.active.databinding.HeaderBinding;
import com.dorlenia.active.databinding.ContentBinding;
import com.dorlenia.common.databinding.EmptyStateBinding;

import com.dorlenia.common.callback.LoginNavigationCallback;

import com.norberex.basecore.util.DrawableUtils;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.norberex.basecore.util.NumberFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.active.databinding.TopicHeaderBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.user.UserManager;

/**
 * Describe: 私测
 */
@Route(path = "/active/TrialActiveActivity")
public class TrialActiveActivity extends BaseBindingActivity<ActivityPrivateBetaBinding, TrialActiveContract.IView, TrialActivePresenter> implements TrialActiveContract.IView, ShareDismissCallback {
    @Override
    public TrialActivePresenter createPresenter() {
        return new TrialActivePresenter();
    }

    @Override
    public TrialActiveContract.IView getView() {
        return this;
    }

    @Override
    public ActivityPrivateBetaBinding getViewBinding() {
        return ActivityPrivateBetaBinding.inflate(getLayoutInflater());
    }

    // ==================== 字段 ====================
    public Disposable countdownDisposable;
    /**
     * Seconds left on the countdown. Callers set it from the presenter before startCountdown, each
     * tick lowers it by one, and onDestroy resets it to 0.
     */
    public long countdownSeconds = 0;
    /**
     * Pixel height of the cover banner (screen width × 9 / 16), set in setupViews. The offset
     * listener uses it as the scroll distance over which the toolbar title fades in.
     */
    public int bannerHeight;
    /**
     * Captured in initView so the app-bar offset listener can change the decor view's system UI
     * flags.
     */
    public Window window;
    /**
     * Kept between share taps so one dialog is reused. It is cleared when the dialog reports
     * dismissal and in onDestroy.
     */
    public ShareDialog shareDialog;
    /**
     * Parallel to tabTitles: fragments.get(i) is the page whose label is tabTitles.get(i).
     * setupTabs rebuilds both.
     */
    public List<Fragment> fragments;
    public List<String> tabTitles;
    /**
     * True from initView until the first showActiveInfo, so content is swapped in over any test
     * panel only once.
     */
    public boolean needInitialShow = false;
    /**
     * A value of 1 makes the next onResume reload the activity once and reset this to 0.
     */
    public int needRefresh = 0;

    /**
     * The generated injector fills this from the topic_detail_id extra. If it is empty or missing,
     * initData closes the page.
     */
    @Autowired(name = "topic_detail_id")
    public String topicDetailId = "";
    /**
     * Left at 0 when the extra is absent, because the injector passes the current value as its
     * default. A value of 1 makes setupTabs open on the first tab.
     */
    @Autowired(name = "key_circle_active_from_h5")
    public int fromH5Type = 0;
    /**
     * Optional. When present, initView parses it as an int and shows the test panel for that type.
     */
    @Autowired(name = "key_topic_detail_type")
    public String detailType;
    /**
     * Null until showTestPanel first inflates the stub. showContentView checks for null before
     * hiding it.
     */
    public EmptyStateBinding testPanelBinding;
    /**
     * Set in setupViews together with infoBinding and topicBinding, so setupViews must run before
     * anything touches these three.
     */
    public HeaderBinding headerBinding;
    public ContentBinding infoBinding;
    public TopicHeaderBinding topicBinding;

    // ==================== 生命周期方法 ====================
    @Override
    public void initData() {
        super.initData();
        // TextUtils.isEmpty covers both null and "", so a missing extra also lands here.
        if (TextUtils.isEmpty(topicDetailId)) {
            ToastUtils.showShort("error");
            finish();
            return;
        }
        getPresenter().loadActive(topicDetailId);
        // Integer.parseInt needs topicDetailId to hold a decimal integer; any other text throws
        // NumberFormatException here, after the load was already requested.
        getPresenter().setCurrentTab(Integer.parseInt(topicDetailId));
    }

    @Override
    @SuppressLint("AutoDispose")
    public void initListener() {
        // Each RxView stream below drops taps within one second of the last handled tap and is
        // disposed with the activity through bindLifecycle.
        super.initListener();
        //返回
        RxView.clicks(viewBinding.backIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        finish();
                    }
                });
        //分享
        RxView.clicks(viewBinding.shareIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        showShareDialog();
                    }
                });
        //发表
        RxView.clicks(viewBinding.publishButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Logged-out users go to the login service instead of publishing.
                        if (!UserManager.getInstance().isLogin()) {
                            ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(activity);
                            return;
                        }
                        // gotoPublish reads ids and names from both the active and the topic info,
                        // so publishing waits until both have loaded.
                        if (getPresenter().getTopicActive().getActive() == null || getPresenter().getTopicActive().getTopic_info() == null) {
                            return;
                        }
                        // The 2 reaches the editor as key_send_dynamic_from_type.
                        gotoPublish(2);
                    }
                });
        //点击申请按钮
        RxView.clicks(viewBinding.actionButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        if (!UserManager.getInstance().isLogin()) {
                            ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(activity);
                            return;
                        }
                        // Once the user has applied, the button does nothing.
                        if (getPresenter().hasApplied()) {
                            return;
                        }
                        // Opens the application form with this activity's id. A later event of
                        // type 85 in getEvents shows the success toast and refreshes.
                        ARouter.getInstance().build("/active/CircleInfoFormActivity")
                                .withString("topic_detail_id", getPresenter().getTopicActive().getActive().getId())
                                .navigation();
                    }
                });
        //点击讨论
        RxView.clicks(topicBinding.detailsView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // The topic id comes from topic_info, so the tap is ignored until it has
                        // loaded.
                        if (getPresenter().getTopicActive().getActive() == null || getPresenter().getTopicActive().getTopic_info() == null) {
                            return;
                        }
                        ARouter.getInstance()
                                .build("/topic/TopicDetailsActivity")
                                .withString("key_shop_topic_id", getPresenter().getTopicActive().getTopic_info().getTopic_id()).navigation();
                    }
                });
        // Pull-to-refresh reloads the same id. The setEnabled(false) here pairs with
        // setEnabled(true) at the end of setupTabs.
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (countdownDisposable != null && countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                getPresenter().setEnabled(false);
                getPresenter().loadActive(topicDetailId);
            }
        });
        // Fades the toolbar title and switches icons and status-bar style as the banner scrolls
        // away.
        viewBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 更新透明度
                float alpha = (float) Math.abs(verticalOffset) / bannerHeight;
                // Example: on a 1080-pixel-wide screen bannerHeight is 607, so an offset of -303
                // gives alpha ≈ 0.5 and a half-visible title. Alpha reaches 1 once the bar has
                // scrolled the full banner height.
                viewBinding.titleText.setAlpha(alpha);
                // 根据透明度变化设置状态栏颜色
                if (alpha < 1) {
                    // While part of the banner still shows, dark icons sit over it and the toolbar
                    // colour is blended by alpha. The status bar keeps the stable fullscreen
                    // layout.
                    viewBinding.backIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_back_dark));
                    viewBinding.shareIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_share_dark));
                    viewBinding.toolbarContainer.setBackgroundColor(ScreenUtils.blendColor(DrawableUtils.getColor(activity, R.color.c9), alpha));
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    // Fully scrolled: normal icons and the solid c9 toolbar colour. Where
                    // supported, the status bar switches to light-status-bar mode.
                    viewBinding.backIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.bt_back));
                    viewBinding.shareIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.bt_share));
                    viewBinding.toolbarContainer.setBackgroundColor(DrawableUtils.getColor(activity, R.color.c9));
                    if (ScreenUtils.isLightStatusBarSupported()) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        });
        //点击动态总数
        RxView.clicks(viewBinding.flowButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Opens the flow page with this activity's id and its past-test count
                        // string.
                        ARouter.getInstance().build("/active/TrialFlowActivity")
                                .withString("topic_detail_id", getPresenter().getTopicActive().getActive().getId())
                                .withString("all_content_count", getPresenter().getTopicActive().getActive().getPast_test_count_str())
                                .navigation();
                    }
                });
        // Selects the matching tab when the user swipes between pages.
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position > viewBinding.tabs.tabLayout.getChildCount()) {
                    return;
                }
                viewBinding.tabs.tabLayout.selectTab(viewBinding.tabs.tabLayout.getTabAt(position));
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Hides the base toolbar; toolbarContainer in this layout acts as the toolbar.
        setToolbarVisible(View.GONE);
        // Must come first: it binds headerBinding, infoBinding and topicBinding, and it computes
        // bannerHeight.
        setupViews();
        if (!TextUtils.isEmpty(detailType)) {
            // detailType must parse as an int. showTestPanel hides the refresh layout until
            // showContentView runs.
            showTestPanel(Integer.parseInt(detailType));
        }
        // Lets the first showActiveInfo call showContentView, which hides the test panel and
        // reveals the content.
        needInitialShow = true;
        window = getWindow();
    }

    @Override
    public boolean isNeedUpdateStatusBar() {
        // Status-bar flags here are set by the app-bar offset listener instead.
        return false;
    }

    // ==================== 核心逻辑 ====================
    public final void showContentView() {
        // The panel exists only if showTestPanel inflated it.
        if (testPanelBinding != null) {
            testPanelBinding.getRoot().setVisibility(View.GONE);
        }
        viewBinding.refreshLayout.setVisibility(View.VISIBLE);
    }

    public final void setupViews() {
        headerBinding = viewBinding.header;
        infoBinding = viewBinding.header.content;
        topicBinding = viewBinding.topicHeader;
        // Top padding equal to the status-bar height keeps the toolbar content below the status
        // bar, which the fullscreen layout flags draw over.
        viewBinding.toolbarContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Integer division truncates: 1080 × 9 = 9720, and 9720 / 16 = 607.5, which becomes 607.
        int bannerHeight = screenWidth * 9 / 16;       //  高度

        ViewGroup.LayoutParams layoutParams = viewBinding.coverImage.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = bannerHeight;
        // This assigns the field; the local bannerHeight above shadows it.
        this.bannerHeight = layoutParams.height;
        viewBinding.tabs.tabLayout.setBackgroundColor(DrawableUtils.getColor(activity, R.color.c9));
    }

    public final void gotoPublish(int sendFrom) {
        // This path opens /login/PerLoginActivity directly, while the click handlers go through
        // ILoginService.
        if (!UserManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/login/PerLoginActivity").navigation();
            return;
        }
        // An account without a phone number cannot post, so the dialog offers to bind one.
        if (TextUtils.isEmpty(UserManager.getInstance().getPhone())) {
            TwoOptionDialog twoOptionDialog = new TwoOptionDialog(activity);
            // The first listener only dismisses. The second dismisses and opens the bind-phone
            // screen.
            twoOptionDialog.showConfirm("账号未绑定手机号，无法发帖", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    twoOptionDialog.dismiss();
                }
            }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    twoOptionDialog.dismiss();
                    ARouter.getInstance()
                            .build("/user/BindPhoneNumberActivity")
                            .navigation();
                }
            }, "确定");
            return;
        }
        // An auth status of 2 blocks posting and shows the publish-tips toast.
        if (2 == UserManager.getInstance().getAuthStatus()) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_publish_tips));
            return;
        }
        // Passes the topic's id and name and the activity's id, title and editor tips to the
        // editor. Callers must ensure getActive() and getTopic_info() are non-null, as the publish
        // click handler does.
        ARouter.getInstance().build("/edit/EditDynamicActivity").
                withString("key_send_dynamic_circle_id", getPresenter().getTopicActive().getTopic_info().getTopic_id())
                .withString("key_send_dynamic_circle_name", getPresenter().getTopicActive().getTopic_info().getTopic_name())
                .withString("key_send_dynamic_topic_activity_id", getPresenter().getTopicActive().getActive().getId())
                .withString("key_send_dynamic_topic_activity", getPresenter().getTopicActive().getActive().getTitle())
                .withString("key_edit_dynamic_tips", getPresenter().getTopicActive().getActive().getEditor_tips())
                .withInt("key_send_dynamic_from_type", sendFrom)
                .navigation(activity, new LoginNavigationCallback());

    }

    /**
     * Shared by the status methods to set the apply button's label and enabled state together.
     */
    public final void setApplyButton(String text, boolean enabled) {
        viewBinding.actionButton.setText(text);
        viewBinding.actionButton.setEnabled(enabled);
    }

    public final void showTestPanel(int type) {
        // A ViewStub leaves its parent when inflated, so getParent() is non-null only before the
        // first inflation; later calls reuse testPanelBinding.
        if (viewBinding.emptyStateStub.getParent() != null) {
            ViewStub stub = viewBinding.emptyStateStub;
            View view = stub.inflate();
            testPanelBinding = EmptyStateBinding.bind(view);
        }
        if (testPanelBinding != null) {
            // Type 1 shows the text and hides the image; any other type does the reverse.
            testPanelBinding.emptyImage.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
            testPanelBinding.backButton.setOnClickListener(v -> {
                this.finish();
            });
            testPanelBinding.emptyText.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            testPanelBinding.getRoot().setVisibility(View.VISIBLE);
        }
        // Hides the content; showContentView shows it again.
        viewBinding.refreshLayout.setVisibility(View.GONE);
    }

    public final void showShareDialog() {
        if (getPresenter() == null) {
            return;
        }
        // The share text and image come from the share and activity info, so sharing waits until
        // both have loaded.
        if (getPresenter().getTopicActive().getActive() == null || getPresenter().getTopicActive().getShare_info() == null) {
            return;
        }
        // The dialog is reused until shareDismissCallback clears it.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity, this);
        }
        // Builds the sheet from the share title and button text plus the activity's image and
        // summary, then adds copy and poster type 2. setDataShow also parses topicDetailId as an
        // int.
        shareDialog.addActUmShare(
                        getPresenter().getTopicActive().getShare_info().getAct_share_title(),
                        getPresenter().getTopicActive().getActive().getDetail_img(),
                        getPresenter().getTopicActive().getActive().getSummary(),
                        getPresenter().getTopicActive().getShare_info().getShare_button())
                .addCopy()
                .addSharePoster(2)
                .setDataShow(getSupportFragmentManager(), Integer.parseInt(topicDetailId), "0", "32");
    }

    /**
     * Runs when the countdown reaches zero. It asks for a refresh so the status reloads, then
     * disposes the timer and nulls the field so a later startCountdown can create a new one.
     */
    public final void stopCountdown() {
        viewBinding.refreshLayout.autoRefresh();
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    public final void startCountdown(final String prefix) {
        // Only one timer runs at a time. If one is already running, it keeps ticking from the
        // countdownSeconds value the caller just set.
        if (null == countdownDisposable) {
            // The first tick comes one second after subscribing, then one per second, all on the
            // main thread.
            countdownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Example: starting from 3, ticks show 2 and then 1, and the third tick
                    // reaches 0 and calls stopCountdown.
                    countdownSeconds--;
                    if (countdownSeconds > 0) {
                        headerBinding.countdownText.setText(DateFormatter.formatCountdown(prefix, countdownSeconds, ""));
                    } else {
                        stopCountdown();
                    }
                }
            });
        }
    }

    // ==================== 接口方法 ====================
    @Override
    public void showTopicInfo() {
        // The advert image loads only when its URL is non-empty; otherwise the view keeps whatever
        // it showed before.
        if (!TextUtils.isEmpty(getPresenter().getTopicActive().getTopic_info().getTopic_advert())) {
            ImageLoaderHelper.normalImage(getPresenter().getTopicActive().getTopic_info().getTopic_advert(), topicBinding.advertImage, 2.0F, null, false);
        }
        topicBinding.nameText.setText(ResourceUtils.getString(R.string.topic_name, getPresenter().getTopicActive().getTopic_info().getTopic_name()));
        // The talk count passes through NumberFormatter.formatCount before it fills the discuss
        // string.
        topicBinding.discussText.setText(ResourceUtils.getString(R.string.topic_discuss, NumberFormatter.formatCount(getPresenter().getTopicActive().getTopic_info().getTopic_talk_num())));
    }

    @Override
    public void changeTheme(boolean isLight) {
        // Guards against calls that arrive while viewBinding is null.
        if (viewBinding != null) {
            if (isLight) {
                viewBinding.tabs.tabLayout.setBackgroundColor(ResourceUtils.getColor(R.color.c9));
            } else {
                viewBinding.tabs.tabLayout.setBackgroundColor(ResourceUtils.getColor(R.color.c9_dark));
            }
        }
    }

    @Override
    public void showAboutToStart(int dayLeft) {
        headerBinding.statusText.setText(ResourceUtils.getString(R.string.review_about_to_start));
        setApplyButton(ResourceUtils.getString(R.string.review_apply_test), false);
        // A positive day count shows whole days. At 0 or below, a live per-second countdown from
        // the presenter's remaining seconds takes over.
        if (dayLeft > 0) {
            headerBinding.countdownText.setText(ResourceUtils.getString(R.string.left_day_start, dayLeft));
        } else {
            // The value is reloaded before starting, so a refresh resets the displayed time even
            // if the timer is already running.
            countdownSeconds = getPresenter().getRemainingSeconds();
            startCountdown(ResourceUtils.getString(R.string.remaining));
        }
    }

    @Override
    public void showInTrial(int dayLeft) {
        headerBinding.statusText.setText(ResourceUtils.getString(R.string.review_in_trial));
        // Applying is closed while the trial runs, so the button shows the in-trial label and is
        // disabled.
        setApplyButton(ResourceUtils.getString(R.string.review_in_trial), false);
        if (dayLeft > 0) {
            headerBinding.countdownText.setText(ResourceUtils.getString(R.string.remaining_days, dayLeft));
        } else {
            countdownSeconds = getPresenter().getRemainingSeconds();
            startCountdown(ResourceUtils.getString(R.string.remaining));
        }
    }

    @Override
    public void showApplyEnd() {
        headerBinding.statusText.setText(ResourceUtils.getString(R.string.review_apply_end));
        // The end-of-application label goes on both the status text and the disabled button.
        setApplyButton(ResourceUtils.getString(R.string.review_apply_end), false);
    }

    @Override
    public void showActiveOver() {
        // Unlike setApplyButton, this also switches the button to grey text and the disabled grey
        // background.
        viewBinding.actionButton.setText(ResourceUtils.getString(R.string.active_over));
        viewBinding.actionButton.setEnabled(false);
        viewBinding.actionButton.setTextColor(DrawableUtils.getColor(activity, R.color.c5));
        viewBinding.actionButton.setBackground(DrawableUtils.getDrawable(activity, R.drawable.bg_call_to_action_fill_disabled_gary));
        headerBinding.statusText.setText(ResourceUtils.getString(R.string.review_active_ending));
        // Clears any countdown text left over from an earlier state.
        headerBinding.countdownText.setText("");
    }

    @Override
    public void showTestStatus(int dayLeft) {
        // Same day-versus-seconds split as showAboutToStart, but using the "days to end" string.
        if (dayLeft > 0) {
            headerBinding.countdownText.setText(ResourceUtils.getString(R.string.left_day_end, dayLeft));
        } else {
            countdownSeconds = getPresenter().getRemainingSeconds();
            startCountdown(ResourceUtils.getString(R.string.remaining));
        }

        // The button stays enabled only while the user has not applied.
        if (!getPresenter().hasApplied()) {
            setApplyButton(ResourceUtils.getString(R.string.review_apply_test), true);
        } else {
            setApplyButton(ResourceUtils.getString(R.string.review_applying), false);
        }
        headerBinding.statusText.setText(ResourceUtils.getString(R.string.review_applying));
    }

    @Override
    public void showActiveOffline() {
        // An offline activity closes the page after the toast.
        ToastUtils.showShort(ResourceUtils.getString(R.string.active_downline));
        finish();
    }

    @Override
    public void shareDismissCallback() {
        // Lets the next share tap build a fresh dialog.
        shareDialog = null;
    }

    @Override
    public void showActiveInfo() {
        // Runs only on the first load, swapping the content in for any test panel.
        if (needInitialShow) {
            showContentView();
            needInitialShow = false;
        }
        // Stops the pull-to-refresh spinner, whether this load came from a pull or from
        // autoRefresh.
        viewBinding.refreshLayout.finishRefresh();
        ImageLoaderHelper.normalImage(getPresenter().getTopicActive().getActive().getDetail_img(), viewBinding.coverImage);
        headerBinding.titleText.setText(getPresenter().getTopicActive().getActive().getTitle());
        viewBinding.titleText.setText(getPresenter().getTopicActive().getActive().getTitle());
        headerBinding.markName.setText(getPresenter().getTopicActive().getActive().getActivity_mark_name());
        // The flow button appears only once an activity has loaded, since its click handler reads
        // the activity's id.
        viewBinding.flowButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProductInfo() {
        // Reveals the product block and fills its price, applicant count and prize count from the
        // activity.
        infoBinding.productInfo.setVisibility(View.VISIBLE);
        infoBinding.tvPrice.setText(ResourceUtils.getString(R.string.product_price, getPresenter().getTopicActive().getActive().getProduct_price()));
        infoBinding.tvApplyNum.setText(ResourceUtils.getString(R.string.apply_num, getPresenter().getTopicActive().getActive().getApple_num()));
        infoBinding.tvPrizeNum.setText(getPresenter().getTopicActive().getActive().getPrize_num());
    }

    @Override
    public void setupTabs() {
        // Empties any lists from an earlier load before new lists replace them.
        if (fragments != null && fragments.size() != 0) {
            fragments.clear();
        }
        if (tabTitles != null && tabTitles.size() != 0) {
            tabTitles.clear();
            // Removes old tabs only when an earlier load created titles, so the first call skips
            // it.
            viewBinding.tabs.tabLayout.removeAllTabs();
        }
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        tabTitles.add(ResourceUtils.getString(R.string.active_all));
        // Every load gets the all, product and rule tabs, in that order.
        fragments.add((Fragment) ARouter.getInstance()
                .build("/active/ActiveHeaderFlowFragment")
                .withString("key_cateId_id", topicDetailId)
                .withInt("key_type", 2)
                .withInt("key_topic_detail_type", 2)
                .withInt("key_focus_from", 12)
                .withString("all_content_count", getPresenter().getTopicActive().getActive().getContent_count_str())
                .navigation());
        //活动商品
        tabTitles.add(ResourceUtils.getString(R.string.active_product));
        fragments.add((Fragment) ARouter.getInstance()
                .build("/active/ActiveH5Fragment")
                .withString("key_topic_detail_type", getPresenter().getTopicActive().getActive().getType())
                .withString("active_h5_content", getPresenter().getTopicActive().getActive().getIntroduce())
                .navigation());
        //活动规则
        tabTitles.add(ResourceUtils.getString(R.string.active_rule));
        fragments.add((Fragment) ARouter.getInstance()
                .build("/active/ActiveH5Fragment")
                .withInt("rule_content_from_type", 2)
                .withString("key_topic_detail_type", getPresenter().getTopicActive().getActive().getType())
                .withString("active_h5_content", getPresenter().getTopicActive().getActive().getContent())
                .navigation());
        // Only status 2 or 3 adds the new-applicants tab.
        if (getPresenter().getTopicActive().getActive().getAct_status() > 1 && getPresenter().getTopicActive().getActive().getAct_status() < 4) {
            tabTitles.add(ResourceUtils.getString(R.string.active_new_apply));
            fragments.add((Fragment) ARouter.getInstance()
                    .build("/active/ActivityUserFragment")
                    .withString("topic_detail_id", getPresenter().getTopicActive().getActive().getId())
                    .withInt("key_activity_user_type", 1)
                    .navigation());
        }
        //审核成功
        if (getPresenter().getTopicActive().getActive().getAct_status() > 3) {
            // Status 4 and above adds the approved-users tab, so any status yields three or four
            // tabs.
            tabTitles.add(ResourceUtils.getString(R.string.active_success));
            fragments.add((Fragment) ARouter.getInstance()
                    .build("/active/ActivityUserFragment")
                    .withString("topic_detail_id", getPresenter().getTopicActive().getActive().getId())
                    .withInt("key_activity_user_type", 2)
                    .navigation());
        }
        // The adapter is built on the fresh fragments list, so each reload gets a new set of
        // pages.
        ActiveFragmentAdapter activeFragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewBinding.viewPager.setAdapter(activeFragmentAdapter);
        TabLayoutMediator mediator;
        // Labels each tab from tabTitles at the same position as its page.
        mediator = new TabLayoutMediator(viewBinding.tabs.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles.get(position));
            }
        });
        mediator.attach();
        // Pages opened with fromH5Type 1 always start on the first tab.
        if (fromH5Type == 1) {
            viewBinding.viewPager.setCurrentItem(0);
        } else {
            // The default is the product tab. Status 3 or more, or status 2 with an application
            // already made, opens on tab 0 instead; for example, status 2 without an application
            // stays on tab 1.
            int position = 1;
            if (getPresenter().getTopicActive().getActive().getAct_status() >= 3) {
                position = 0;
            } else if (getPresenter().getTopicActive().getActive().getAct_status() == 2 && getPresenter().hasApplied()) {
                position = 0;
            }
            viewBinding.viewPager.setCurrentItem(position, false);
        }
        // The offscreen limit equals the page count, so every tab stays alive while the user
        // swipes.
        viewBinding.viewPager.setOffscreenPageLimit(fragments.size());
        // Pairs with setEnabled(false) in the refresh listener.
        getPresenter().setEnabled(true);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed only if it is attached.
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (fragments != null) {
            if (fragments.size() != 0) {
                fragments.clear();
            }
            fragments = null;
        }
        // Stops the timer before super.onDestroy so no tick touches headerBinding after the views
        // are gone.
        countdownSeconds = 0;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        // Removes the pager's child views before the base class tears down.
        viewBinding.viewPager.removeAllViewsInLayout();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once per request and then resets the flag, so later resumes do not reload again.
        if (needRefresh == 1) {
            getPresenter().loadActive(topicDetailId);
            needRefresh = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvents(EventMessage eventMessage) {
        // A login-close event triggers autoRefresh, so the page reloads through the refresh
        // listener.
        if (eventMessage.getType() == EventType.TYPE_LOGIN_CLOSE_STATUS) {
            viewBinding.refreshLayout.autoRefresh();
        } else if (eventMessage.getType() == 85) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.apply_success));
            viewBinding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }
}
