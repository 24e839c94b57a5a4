/*
 * Shows a beta-trial campaign screen: it reads the campaign id, type and an H5 flag from the
 * route, asks BetaActivePresenter to load the campaign, and the presenter answers through the
 * IView callbacks that fill the header, topic block, tabs and the status-dependent action button.
 * setupHeaderLayout must run before those callbacks, because they write through the sub-bindings
 * it caches. The status callbacks share remainingSeconds and countdownDisposable with
 * startCountdown and stopCountdown. When a countdown reaches zero, or an EventBus message arrives,
 * a pull-to-refresh is triggered, whose listener reloads the campaign and, through the presenter,
 * runs the callbacks again.
 */
package com.dorlenia.active.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.active.R;
import com.dorlenia.active.contract.BetaActiveContract;
import com.dorlenia.active.presenter.BetaActivePresenter;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.service.ILoginService;

import com.dorlenia.common.adapter.ActiveFragmentAdapter;

import com.dorlenia.active.databinding.ActivityPrivateBetaBinding;
import com.dorlenia.active.databinding.ContentBinding;
import com.dorlenia.common.databinding.EmptyStateBinding;
import com.dorlenia.active.databinding.HeaderBinding;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.active.databinding.TopicHeaderBinding;

import com.dorlenia.common.user.UserManager;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * @Desc: 内测活动
 */
@Route(path = "/active/PrivateBetaActivity")
public class PrivateBetaActivity extends BaseBindingActivity<ActivityPrivateBetaBinding, BetaActiveContract.IView, BetaActivePresenter> implements BetaActiveContract.IView, ShareDismissCallback {

    /**
     * Sub-bindings cached by setupHeaderLayout so the show* callbacks can reach nested header
     * views directly.
     */
    public HeaderBinding headerBinding;
    public ContentBinding contentBinding;
    public TopicHeaderBinding topicHeaderBinding;
    /**
     * Stays null until showEmptyState inflates the ViewStub, so every user checks it for null
     * first.
     */
    public EmptyStateBinding emptyStateBinding;
    /**
     * Set to the cover image height in setupHeaderLayout and used as the divisor for the toolbar
     * fade in the app bar offset listener.
     */
    public int bannerHeight;
    public ShareDialog shareDialog;
    /**
     * Non-null only while a countdown runs; startCountdown starts a new one only when this is
     * null, so stopCountdown and onDestroy reset it to null after disposing.
     */
    public Disposable countdownDisposable;
    public Window window;
    /**
     * Seeded from the presenter just before each startCountdown call and decremented once per
     * tick.
     */
    public long remainingSeconds = 0;
    /**
     * Parallel to fragments: the title at index i labels the page at index i, and both lists are
     * rebuilt together in setupTabs.
     */
    public List<String> titles;
    public List<Fragment> fragments;
    /**
     * Set in initView and cleared by the first showData, so showContentView runs only on the first
     * successful load.
     */
    public boolean pendingFirstLoad = false;
    /**
     * When it equals 1, the next onResume reloads the campaign and sets it back to 0.
     */
    public int refreshOnResume = 0;
    /**
     * A value of 1 makes setupTabs open the first tab, whatever the campaign status.
     */
    @Autowired(name = "key_circle_active_from_h5")
    public int activeFromH5 = 0;

    /**
     * Required: initData finishes the screen when it is empty, and Integer.parseInt is applied to
     * it, so a non-numeric value such as "abc" throws NumberFormatException.
     */
    @Autowired(name = "topic_detail_id")
    public String topicDetailId;

    /**
     * When non-empty it is parsed to an int in initView and passed to showEmptyState, which throws
     * on a non-numeric value.
     */
    @Autowired(name = "key_topic_detail_type")
    public String topicDetailType;

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isNeedUpdateStatusBar() {
        return false;
    }

    @Override
    public ActivityPrivateBetaBinding getViewBinding() {
        return ActivityPrivateBetaBinding.inflate(getLayoutInflater());
    }

    @Override
    public BetaActivePresenter createPresenter() {
        return new BetaActivePresenter();
    }

    /**
     * The activity itself is the view the presenter calls back.
     */
    @Override
    public BetaActiveContract.IView createView() {
        return this;
    }

    /**
     * Hides the base toolbar, sizes the header, shows the empty state at once when a type was
     * passed, and caches the Window for the app bar listener.
     */
    @Override
    public void initView() {
        super.initView();
        setToolbarVisible(View.GONE);
        setupHeaderLayout();
        if (!TextUtils.isEmpty(topicDetailType)) {
            // For example "1" gives showEmptyState(1): text shown, image hidden, content hidden.
            showEmptyState(Integer.parseInt(topicDetailType));
        }
        // Lets the first showData swap the empty state for the content.
        pendingFirstLoad = true;
        window = getWindow();
    }

    @Override
    public void initData() {
        super.initData();
        // An empty id shows a toast and closes the screen; the return keeps the presenter from
        // being called with an empty id.
        if (TextUtils.isEmpty(topicDetailId)) {
            ToastUtils.showShort("数据异常");
            finish();
            return;
        }
        getPresenter().loadActive(topicDetailId);
        // The id is also handed over as an int, e.g. "1024" becomes 1024.
        getPresenter().setCurrentTab(Integer.parseInt(topicDetailId));
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initListener() {
        super.initListener();
        // Every click stream uses throttleFirst(1 s): the first tap passes and further taps within
        // that second are dropped, e.g. taps at 0 ms and 400 ms finish the screen once;
        // bindLifecycle ties each subscription to the activity lifecycle.
        RxView.clicks(viewBinding.backIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        RxView.clicks(viewBinding.shareIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showShareDialog();
                    }
                });

        RxView.clicks(viewBinding.publishButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Nothing is published until both the campaign and its topic info are
                        // loaded, since publishDynamic reads fields of both.
                        if (getPresenter().getTopicActive().getActive() == null || getPresenter().getTopicActive().getTopic_info() == null) {
                            return;
                        }
                        // 2 is sent on as key_send_dynamic_from_type.
                        publishDynamic(2);
                    }
                });

        RxView.clicks(viewBinding.actionButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //判断是否登录
                        if (!UserManager.getInstance().isLogin()) {
                            // Checks run in order: not logged in opens login through the login
                            // service, a presenter refusal shows a toast, and only user status 0
                            // opens the application form; other statuses do nothing on tap.
                            ILoginService service = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                            service.goLogin(activity);
                            return;
                        }
                        if (!getPresenter().isAllowed()) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.deny_join_active));
                            return;
                        }
                        if (getPresenter().getUserStatus() == 0) {
                            ARouter.getInstance().build("/active/CircleInfoFormActivity")
                                    .withString("topic_detail_id", getPresenter().getTopicActive().getActive().getId())
                                    .navigation();
                        }

                    }
                });

        RxView.clicks(topicHeaderBinding.detailsView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same guard as the publish button, since the topic id comes from
                        // topic_info.
                        if (getPresenter().getTopicActive().getActive() == null || getPresenter().getTopicActive().getTopic_info() == null) {
                            return;
                        }
                        ARouter.getInstance().build("/topic/TopicDetailsActivity")
                                .withString("key_shop_topic_id", getPresenter().getTopicActive().getTopic_info().getTopic_id())
                                .navigation();
                    }
                });

        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (countdownDisposable != null && countdownDisposable.isDisposed()) {
                    // 关闭计时器
                    countdownDisposable.dispose();
                }
                // Disables the presenter before the reload; setupTabs sets it back to true as its
                // last step.
                getPresenter().setEnabled(false);
                getPresenter().loadActive(topicDetailId);
            }
        });

        viewBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the toolbar by how far the banner has scrolled, e.g. with a 1080 px screen
                // the banner is 607 px and an offset of -303 gives alpha ≈ 0.499, so the title is
                // half visible.
                final float alpha = (float) Math.abs(verticalOffset) / bannerHeight;
                viewBinding.titleText.setAlpha(alpha);

                // While the banner is still partly visible, the _dark icons are used and the c9
                // toolbar background is scaled by alpha; once fully scrolled, the plain icons and
                // an opaque c9 background apply.
                if (alpha < 1.0F) {
                    viewBinding.backIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_back_dark));
                    viewBinding.shareIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_share_dark));
                    viewBinding.toolbarContainer.setBackgroundColor(ScreenUtils.applyAlpha(DrawableUtils.getColor(activity, R.color.c9), alpha));

                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    viewBinding.backIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.bt_back));
                    viewBinding.shareIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.bt_share));
                    viewBinding.toolbarContainer.setBackgroundColor(DrawableUtils.getColor(activity, R.color.c9));
                    // 状态栏设置
                    if (ScreenUtils.isLightStatusBarSupported()) {
                        // Uses the light status bar flag only where ScreenUtils reports support,
                        // otherwise the same flags as the partial-scroll branch.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        });

        RxView.clicks(viewBinding.flowButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the trial flow page with the campaign id and the past test count
                        // string.
                        ARouter.getInstance().build("/active/TrialFlowActivity")
                                .withString("topic_detail_id", getPresenter().getTopicActive().getActive().getId())
                                .withString("all_content_count", getPresenter().getTopicActive().getActive().getPast_test_count_str())
                                .navigation();
                    }
                });

        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Moves the tab indicator to match the page the user swiped to.
                if (position <= viewBinding.tabs.tabLayout.getChildCount()) {
                    viewBinding.tabs.tabLayout.selectTab(viewBinding.tabs.tabLayout.getTabAt(position));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvents(EventMessage messageEvent) {
        // Both handled codes trigger autoRefresh, which fires the OnRefreshListener and reloads
        // the campaign; code 85 also shows a success toast first.
        if (messageEvent.getCode() == EventType.TYPE_LOGIN_CLOSE_STATUS) {
            viewBinding.refreshLayout.autoRefresh();
        } else if (messageEvent.getCode() == 85) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.review_apply_success));
            viewBinding.refreshLayout.autoRefresh();
        }
    }

    /**
     * Must run before any presenter callback, as it fills headerBinding, contentBinding and
     * topicHeaderBinding, which the callbacks use without null checks.
     */
    public final void setupHeaderLayout() {
        headerBinding = viewBinding.header;
        contentBinding = headerBinding.content;
        topicHeaderBinding = viewBinding.topicHeader;
        viewBinding.flowButton.setVisibility(View.GONE);
        //设置toolbar的高度，使其包含状态栏的高度
        viewBinding.toolbarContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
        // banner 尺寸
        ViewGroup.LayoutParams lp = viewBinding.coverImage.getLayoutParams();
        // The status bar height is added as top padding so toolbar content sits below the status
        // bar. The banner is full width at 16:9 with integer division, e.g. width 1080 gives
        // height 1080 * 9 / 16 = 607.
        lp.width = ScreenUtils.getScreenWidth(this);
        lp.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
        bannerHeight = lp.height;

        // Sets the tab strip to c9 here; changeTheme may later switch it to c9_dark.
        viewBinding.tabs.tabLayout.setBackgroundColor(DrawableUtils.getColor(activity, R.color.c9));
    }

    public final void publishDynamic(int type) {
        // Checks run in order: not logged in opens the pre-login page, no bound phone shows a
        // confirm dialog, role type 2 shows a toast, and only otherwise does the editor open.
        if (!UserManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/login/PerLoginActivity").navigation();
            return;
        }
        if (TextUtils.isEmpty(UserManager.getInstance().getPhone())) {
            TwoOptionDialog dialog = new TwoOptionDialog(activity);
            // The first listener only dismisses; the second dismisses and then opens the
            // bind-phone page.
            dialog.showConfirm("账号未绑定手机号，无法发帖", v -> dialog.dismiss(), "取消",
                    v -> {
                        dialog.dismiss();
                        ARouter.getInstance().build("/user/BindPhoneNumberActivity").navigation();
                    }, "确定");
            return;
        }
        if (2 == UserManager.getInstance().getRoleType()) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_publish_tips));
            return;
        }
        // Passes the topic id and name, the campaign id, title and editor tips, and the caller's
        // type to the editor; navigation(activity) starts it from this activity's context.
        ARouter.getInstance().build("/edit/EditDynamicActivity")
                .withString("key_send_dynamic_circle_id", getPresenter().getTopicActive().getTopic_info().getTopic_id())
                .withString("key_send_dynamic_circle_name", getPresenter().getTopicActive().getTopic_info().getTopic_name())
                .withString("key_send_dynamic_topic_activity_id", getPresenter().getTopicActive().getActive().getId())
                .withString("key_send_dynamic_topic_activity", getPresenter().getTopicActive().getActive().getTitle())
                .withString("key_edit_dynamic_tips", getPresenter().getTopicActive().getActive().getEditor_tips())
                .withInt("key_send_dynamic_from_type", type)
                .navigation(activity);
    }


    @Override
    public void showAboutToStart(int days) {
        // The button stays disabled before applications open, whatever the user status.
        headerBinding.statusText.setText(ResourceUtils.getString(R.string.review_about_to_start));
        setActionButton(ResourceUtils.getString(R.string.review_apply_test), false);
        if (days > 0) {
            // With days left, a day count is shown, e.g. days 3 gives left_day_start with 3; with
            // 0 days, a per-second countdown starts from the presenter's remaining seconds.
            headerBinding.countdownText.setText(ResourceUtils.getString(R.string.left_day_start, days));
        } else {
            remainingSeconds = getPresenter().getRemainingSeconds();
            startCountdown(ResourceUtils.getString(R.string.remaining));
        }
    }

    @Override
    public void showApplyEnd() {
        // 申请已结束
        headerBinding.statusText.setText(ResourceUtils.getString(R.string.review_apply_end));
        // Maps user status to a disabled button text: 0 and 1 share the beta-end text, 2 shows
        // in-beta, 3 shows failure; any other value leaves the button as it was.
        if (getPresenter().getUserStatus() == 0) {
            setActionButton(ResourceUtils.getString(R.string.review_applying_beta_end), false);
        } else if (getPresenter().getUserStatus() == 1) {
            setActionButton(ResourceUtils.getString(R.string.review_applying_beta_end), false);
        } else if (getPresenter().getUserStatus() == 2) {
            setActionButton(ResourceUtils.getString(R.string.review_applying_in_beta), false);
        } else if (getPresenter().getUserStatus() == 3) {
            setActionButton(ResourceUtils.getString(R.string.review_apply_beta_fail), false);
        }
    }

    @Override
    public void showInBeta(int days) {
        headerBinding.statusText.setText(ResourceUtils.getString(R.string.in_beta));
        // Uses the same status-to-text mapping as showApplyEnd, all disabled.
        if (getPresenter().getUserStatus() == 0) {
            setActionButton(ResourceUtils.getString(R.string.review_applying_beta_end), false);
        } else if (getPresenter().getUserStatus() == 1) {
            setActionButton(ResourceUtils.getString(R.string.review_applying_beta_end), false);
        } else if (getPresenter().getUserStatus() == 2) {
            setActionButton(ResourceUtils.getString(R.string.review_applying_in_beta), false);
        } else if (getPresenter().getUserStatus() == 3) {
            setActionButton(ResourceUtils.getString(R.string.review_apply_beta_fail), false);
        }

        // Same day-or-countdown choice as showAboutToStart, but with the remaining_days text.
        if (days > 0) {
            headerBinding.countdownText.setText(ResourceUtils.getString(R.string.remaining_days, days));
        } else {
            remainingSeconds = getPresenter().getRemainingSeconds();
            startCountdown(ResourceUtils.getString(R.string.remaining));
        }
    }

    @Override
    public void showDaysLeftEnd(int days) {
        // Chooses between a day count (left_day_end) and a live countdown in the same way as the
        // other status callbacks.
        if (days > 0) {
            headerBinding.countdownText.setText(ResourceUtils.getString(R.string.left_day_end, days));
        } else {
            remainingSeconds = getPresenter().getRemainingSeconds();
            startCountdown(ResourceUtils.getString(R.string.remaining));
        }

        // The only place the action button is enabled: status 0 can apply, while 1 (choosing), 2
        // (success) and 3 (fail) get disabled texts.
        if (getPresenter().getUserStatus() == 0) {
            setActionButton(ResourceUtils.getString(R.string.review_apply_beta), true);
        } else if (getPresenter().getUserStatus() == 1) {
            setActionButton(ResourceUtils.getString(R.string.review_apply_beta_choosing), false);
        } else if (getPresenter().getUserStatus() == 2) {
            setActionButton(ResourceUtils.getString(R.string.review_apply_beta_success), false);
        } else if (getPresenter().getUserStatus() == 3) {
            setActionButton(ResourceUtils.getString(R.string.review_apply_beta_fail), false);
        }
        headerBinding.statusText.setText(ResourceUtils.getString(R.string.review_applying));
    }

    @Override
    public void showBetaOver() {
        // Unlike setActionButton, this also changes the button's text colour and background, and
        // it clears the countdown text.
        viewBinding.actionButton.setText(ResourceUtils.getString(R.string.beta_is_over));
        viewBinding.actionButton.setEnabled(false);
        viewBinding.actionButton.setTextColor(DrawableUtils.getColor(activity, R.color.c5));
        viewBinding.actionButton.setBackground(DrawableUtils.getDrawable(activity, R.drawable.bg_call_to_action_fill_disabled_gary));
        headerBinding.statusText.setText(ResourceUtils.getString(R.string.beta_is_over));
        headerBinding.countdownText.setText("");
    }

    @Override
    public void changeTheme(boolean light) {
        // Picks c9 for the light theme and c9_dark otherwise; it does nothing while viewBinding is
        // null.
        if (viewBinding != null) {
            if (light) {
                viewBinding.tabs.tabLayout.setBackgroundColor(ResourceUtils.getColor(R.color.c9));
            } else {
                viewBinding.tabs.tabLayout.setBackgroundColor(ResourceUtils.getColor(R.color.c9_dark));
            }
        }
    }

    public final void setActionButton(String text, boolean enabled) {
        // Changes only text and enabled state; colour and background stay as they were.
        viewBinding.actionButton.setText(text);
        viewBinding.actionButton.setEnabled(enabled);
    }

    @Override
    public void showTopicHeader() {
        // The advert image is loaded only for a non-empty URL, so an empty one leaves the view
        // unchanged.
        if (!TextUtils.isEmpty(getPresenter().getTopicActive().getTopic_info().getTopic_advert())) {
            ImageLoaderHelper.normalImage(
                    getPresenter().getTopicActive().getTopic_info().getTopic_advert(),
                    topicHeaderBinding.advertImage,
                    2.0F,
                    null,
                    false);
        }

        topicHeaderBinding.nameText.setText(ResourceUtils.getString(R.string.topic_name, getPresenter().getTopicActive().getTopic_info().getTopic_name()));
        // The discussion count is passed through NumberFormatter before being inserted into the
        // topic_discuss string.
        topicHeaderBinding.discussText.setText(ResourceUtils.getString(R.string.topic_discuss, NumberFormatter.format(getPresenter().getTopicActive().getTopic_info().getTopic_talk_num())));
    }


    @Override
    public void showData() {
        // Only the first load swaps the empty state for the content view; later refreshes skip
        // this.
        if (pendingFirstLoad) {
            showContentView();
            pendingFirstLoad = false;
        }
        // Ends any running pull-to-refresh animation before the views are refilled.
        viewBinding.refreshLayout.finishRefresh();
        ImageLoaderHelper.normalImage(getPresenter().getTopicActive().getActive().getDetail_img(), viewBinding.coverImage);
        headerBinding.titleText.setText(getPresenter().getTopicActive().getActive().getTitle());
        // The same title goes to the header and the toolbar, where the offset listener fades the
        // toolbar copy in.
        viewBinding.titleText.setText(getPresenter().getTopicActive().getActive().getTitle());
        headerBinding.markName.setText(getPresenter().getTopicActive().getActive().getActivity_mark_name());
        headerBinding.titleText.setPadding(0, 0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.dp_7));
    }

    @Override
    public void showOffline() {
        ToastUtils.showShort("活动已下线");
        finish();
    }

    @Override
    public void hideProgress() {
        // Hides the loading indicator inside the header content binding.
        contentBinding.progress.setVisibility(View.GONE);
    }

    public final void showShareDialog() {
        // Reuses an open dialog and creates one only when the field is null; shareDismissCallback
        // clears it so the next share builds a fresh dialog.
        if (getPresenter() == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity, PrivateBetaActivity.this);
        }
        shareDialog.addActUmShare(getPresenter().getTopicActive().getShare_info().getAct_share_title(), getPresenter().getTopicActive().getActive().getDetail_img(),
                getPresenter().getTopicActive().getActive().getSummary(), getPresenter().getTopicActive().getShare_info().getShare_button())
                .addCopy()
                .addSharePoster(2)
                .setDataShow(getSupportFragmentManager(), Integer.parseInt(topicDetailId), "0", "32");
    }

    @Override
    public void shareDismissCallback() {
        // Dropping the reference makes showShareDialog build a new dialog next time.
        if (shareDialog != null) {
            shareDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // 释放dialog
        if (shareDialog != null && shareDialog.isAdded()) {
            // The dialog is dismissed only if still added, then released along with the tab
            // fragments.
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (fragments != null) {
            if (fragments.size() != 0) {
                fragments.clear();
            }
            fragments = null;
        }
        //倒计时
        remainingSeconds = 0;
        // 关闭计时器
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            // Disposes a running countdown so no tick reaches the views during teardown.
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads once and resets the flag so later resumes do not reload again.
        if (refreshOnResume == 1) {
            getPresenter().loadActive(topicDetailId);
            refreshOnResume = 0;
        }
    }

    public final void showEmptyState(int type) {
        // A ViewStub has a parent only until it is inflated, so the layout is inflated and bound
        // once; later calls reuse emptyStateBinding.
        if (viewBinding.emptyStateStub.getParent() != null) {
            emptyStateBinding = EmptyStateBinding.bind(viewBinding.emptyStateStub.inflate()); // 加载存根并获取绑定
        }
        if (emptyStateBinding != null) {
            // Type 1 shows the text without the image; any other type shows the image without the
            // text.
            emptyStateBinding.emptyImage.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
            emptyStateBinding.backButton.setOnClickListener(v -> finish());
            emptyStateBinding.emptyText.setVisibility(type == 1 ? View.VISIBLE : View.GONE); // 使用 emptyText
            emptyStateBinding.getRoot().setVisibility(View.VISIBLE);
        }
        // Hides the content so only the empty state is visible; showContentView reverses this.
        viewBinding.refreshLayout.setVisibility(View.GONE); // ！！！ 隐藏内容视图 ！！！
    }

    public final void startCountdown(final String text) {
        // Ignored while a countdown is already running, so a reload that calls a status method
        // again does not start a second timer.
        if (countdownDisposable == null) {
            // interval(1, 1, SECONDS) first emits after one second and then every second on the
            // main thread.
            countdownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .as(bindLifecycle()) //绑定生命周期
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Decrements before checking, e.g. starting at 3: tick one shows 2,
                            // tick two shows 1, tick three reaches 0 and calls stopCountdown.
                            remainingSeconds--;
                            if (remainingSeconds >= 1) {
                                headerBinding.countdownText.setText(DateFormatter.formatCountdown(text, remainingSeconds, ""));
                            } else {
                                stopCountdown();
                            }
                        }
                    });

        }
    }

    public final void showContentView() {
        // Hides the empty state if it was ever inflated and shows the refreshable content.
        if (emptyStateBinding != null) {
            emptyStateBinding.getRoot().setVisibility(View.GONE); // 隐藏错误视图
        }
        viewBinding.refreshLayout.setVisibility(View.VISIBLE); // 显示内容视图
    }

    public final void stopCountdown() {
        // Refreshes first so the reloaded campaign shows its next status, then disposes the timer
        // and sets it to null so startCountdown can run again.
        viewBinding.refreshLayout.autoRefresh();
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    public void setupTabs() {
        // Rebuilds the tab lists. The first three tabs are always added; "最新申请" is added when
        // act_status is 2 or 3, and "成功名单" when it is above 3, so both are never present together.
        // If anything throws, the stack trace is printed and the remaining steps, including
        // setEnabled(true), are skipped.
        try {
            if (fragments != null) {
                if (fragments.size() != 0) {
                    fragments.clear();
                }
            }
            if (titles != null) {
                if (titles.size() != 0) {
                    titles.clear();
                    // Old tabs are removed only when there were titles, i.e. on a rebuild after
                    // reload.
                    viewBinding.tabs.tabLayout.removeAllTabs();
                }
            }

            titles = new ArrayList<>();
            fragments = new ArrayList<>();

            titles.add("全部");
            fragments.add((Fragment) ARouter.getInstance().build("/active/ActiveHeaderFlowFragment")
                    .withString("key_cateId_id", topicDetailId)
                    .withInt("key_type", 2)
                    .withInt("key_topic_detail_type", 2)
                    .withInt("key_focus_from", 12)
                    .withString("all_content_count", getPresenter().getTopicActive().getActive().getContent_count_str())
                    .navigation());

            titles.add("产品详情");
            fragments.add((Fragment) ARouter.getInstance().build("/active/ActiveH5Fragment")
                    .withString("key_topic_detail_type", getPresenter().getTopicActive().getActive().getType())
                    .withString("active_h5_content", getPresenter().getTopicActive().getActive().getIntroduce())
                    .navigation());

            titles.add("规则流程");
            fragments.add((Fragment) ARouter.getInstance().build("/active/ActiveH5Fragment")
                    .withInt("rule_content_from_type", 2)
                    .withString("key_topic_detail_type", getPresenter().getTopicActive().getActive().getType())
                    .withString("active_h5_content", getPresenter().getTopicActive().getActive().getContent())
                    .navigation());

            if (getPresenter().getTopicActive().getActive().getAct_status() > 1 && getPresenter().getTopicActive().getActive().getAct_status() < 4) {
                titles.add("最新申请");
                fragments.add((Fragment) ARouter.getInstance().build("/active/ActivityUserFragment")
                        .withString("topic_detail_id", getPresenter().getTopicActive().getActive().getId())
                        .withInt("key_activity_user_type", 1)
                        .navigation());
            }

            if (getPresenter().getTopicActive().getActive().getAct_status() > 3) {
                titles.add("成功名单");
                fragments.add((Fragment) ARouter.getInstance().build("/active/ActivityUserFragment")
                        .withString("topic_detail_id", getPresenter().getTopicActive().getActive().getId())
                        .withInt("key_activity_user_type", 2)
                        .navigation());
            }

            // viewpager2 + tablayout
            ActiveFragmentAdapter activeFragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(),
                    getLifecycle(), fragments);

            // The adapter receives the fragment list built above, in tab order.
            viewBinding.viewPager.setAdapter(activeFragmentAdapter);
            // Labels each tab with the title at the same position, which relies on titles and
            // fragments staying parallel.
            new TabLayoutMediator(viewBinding.tabs.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    tab.setText(titles.get(position));
                }
            }).attach();

            if (activeFromH5 == 1) {
                viewBinding.viewPager.setCurrentItem(0);
            } else {
                // Opens "产品详情" when act_status is below 3, except at status 2 with user status 0:
                // status 1 gives tab 1, status 2 with user status 0 gives tab 0, status 2 with
                // user status 1 gives tab 1, and status 3 or above gives tab 0.
                boolean needSwitchToSecondTab = getPresenter().getTopicActive().getActive().getAct_status() < 3
                        && (getPresenter().getTopicActive().getActive().getAct_status() != 2
                        || getPresenter().getUserStatus() != 0);
                viewBinding.viewPager.setCurrentItem(needSwitchToSecondTab ? 1 : 0);
            }
            // An offscreen limit equal to the page count keeps every page created, e.g. 4 pages
            // gives a limit of 4.
            viewBinding.viewPager.setOffscreenPageLimit(fragments.size());
            // Re-enables the presenter, ending the reload begun in the refresh listener.
            getPresenter().setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
