/*
 * Shows a topic activity page. The page reads its id from routing, asks the presenter to load the
 * activity, and on each view callback fills the banner, the header, the prize cards, the vote
 * widget, the bottom button and a tab pager of fragments. The presenter holds the loaded data, and
 * the view methods read it back through getPresenter().getTopicActive() instead of taking it as
 * arguments, so most of them assume a load has completed. Until the first showActiveContent, an
 * inflated empty-state stub shows a loading view. A one-second Rx timer counts down the final
 * stretch of an activity and reloads when it reaches zero. Login, publishing, sharing and web
 * pages are reached through ARouter paths.
 */
package com.dorlenia.active.activity;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.active.R;
import com.dorlenia.active.adapter.WishCardAdapter;
import com.dorlenia.active.contract.TopicActiveContract;
import com.dorlenia.active.fragment.ActiveWinningFragment;
import com.dorlenia.active.fragment.HotRankFragment;
import com.dorlenia.active.presenter.TopicActivePresenter;
import com.dorlenia.basebean.resp.RespActiveContent;
import com.dorlenia.basebean.resp.RespContentVote;
import com.dorlenia.basebean.resp.RespContentVoteOption;
import com.dorlenia.basebean.resp.RespTopicActiveDynamicSwitch;
import com.dorlenia.basebean.resp.RespTopicActivePrizeInfo;
import com.dorlenia.basebean.resp.RespTopicActiveWish;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.common.widget.VoteView;

import com.dorlenia.common.user.UserManager;

import com.dorlenia.common.adapter.ActiveFragmentAdapter;

import com.dorlenia.active.databinding.ActivityTopicActiveBinding;
import com.dorlenia.common.databinding.EmptyStateBinding;
import com.dorlenia.active.databinding.TopicActiveHeaderBinding;
import com.dorlenia.active.databinding.WishBinding;

import com.norberex.basecore.util.ListUtils;
import com.norberex.basecore.util.NumberUtils;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.common.callback.LoginNavigationCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.DrawableUtils;

import com.dorlenia.active.databinding.TopicHeaderBinding;

@Route(path = "/active/TopicActiveActivity")
public class TopicActiveActivity extends BaseBindingActivity<ActivityTopicActiveBinding, TopicActiveContract.IView, TopicActivePresenter> implements TopicActiveContract.IView, ShareDismissCallback {
    /**
     * Horizontal list of prize cards. It is created in initViews, so showPrizeInfo and the item
     * click listener set in initListener both need initViews to have run first.
     */
    public WishCardAdapter wishAdapter;
    /**
     * Created lazily by showShareDialog and reused across shares. It is nulled when the dialog
     * reports dismissal through shareDismissCallback, and in onDestroy.
     */
    public ShareDialog shareDialog;
    /**
     * Parallel to fragments: the title at index i labels the page at index i, because every branch
     * in showDynamicSwitch adds to both lists together.
     */
    public List<String> tabTitles;
    /**
     * Pages backing the ViewPager2. The list is rebuilt on each showDynamicSwitch and cleared and
     * nulled in onDestroy.
     */
    public List<Fragment> fragments;
    /**
     * Non-null while a countdown timer from startCountdown is held. startCountdown does nothing
     * while this is non-null, so it must be disposed and set to null before a new countdown can
     * start.
     */
    public io.reactivex.disposables.Disposable countdownDisposable;
    /**
     * Seconds left in the per-second countdown. It is decremented on every tick, and the page
     * reloads once it is no longer positive.
     */
    public long countdownSeconds = 0L;
    /**
     * Set to true in initView and cleared by the first showActiveContent. Between those two
     * points, onResume skips the hot rank reload and showActiveContent swaps the loading view for
     * the content.
     */
    public boolean firstLoad = false;
    /**
     * Kept in a field so onResume can reload it and releaseFragments can tear it down.
     */
    public HotRankFragment hotRankFragment;
    /**
     * Reused while non-null when tabs are rebuilt. releaseFragments nulls it, which forces a fresh
     * instance.
     */
    public ActiveWinningFragment winningFragment;
    /**
     * Set in initViews to 9/16 of the screen width. The app bar offset listener divides by it to
     * get the toolbar opacity.
     */
    public int bannerHeight;
    public WishBinding wishBinding;
    public TopicActiveHeaderBinding headerBinding;
    public TopicHeaderBinding topicHeaderBinding;
    public EmptyStateBinding emptyBinding;
    public Window window;
    /**
     * Stays "" unless routing supplies it. initData finishes the page when it is empty, and
     * showShareDialog parses it as an int.
     */
    @Autowired(name = "topic_detail_id")
    public String topicDetailId = "";
    @Autowired(name = "key_circle_active_from_h5")
    public int activeFromH5 = 0;
    /**
     * Compared with getActivity_time_status in showPrizeInfo to choose which time and countdown
     * views to show. These are instance fields, not constants.
     */
    public int STATUS_NOT_STARTED = 0;
    public int STATUS_ONGOING = 1;
    public int STATUS_ENDED = 2;

    @Override
    public TopicActivePresenter createPresenter() {
        return new TopicActivePresenter();
    }

    /**
     * Fills the topic header from topic_info. The advert image is loaded only when its URL is
     * non-empty. The name is prefixed with "#", and the talk count is formatted by NumberUtils and
     * inserted into the topic_discuss string.
     */
    @Override
    public void showTopicInfo() {
        if (!TextUtils.isEmpty(getPresenter().getTopicActive().getTopic_info().getTopic_advert())) {
            ImageLoaderHelper.normalImage(getPresenter().getTopicActive().getTopic_info().getTopic_advert(), topicHeaderBinding.advertImage, 2.0F, null, false);
        }
        topicHeaderBinding.nameText.setText(String.format("#%s", getPresenter().getTopicActive().getTopic_info().getTopic_name()));
        topicHeaderBinding.discussText.setText(String.format(ResourceUtils.getString(R.string.topic_discuss), NumberUtils.formatCount(getPresenter().getTopicActive().getTopic_info().getTopic_talk_num())));
    }

    /**
     * Rebuilds the tab pager from the server's switch list. Key 0 always adds a flow fragment. Key
     * 1 adds the hot rank tab only when is_popularity_tit is 1. Key 2 adds the winning tab only
     * when is_prize_tit is 1. Any other key, or a key whose flag is off, adds no page.
     */
    @Override
    public void showDynamicSwitch(List<RespTopicActiveDynamicSwitch> respTopicActiveDynamicSwitches) {
        // Old fragments are released before the list is cleared, so the retained hot rank and
        // winning fragments have onDestroyView called and their fields nulled. After a previous
        // non-empty build, the winning fragment is therefore recreated below.
        if (fragments != null && fragments.size() != 0) {
            releaseFragments();
            fragments.clear();
        }
        if (tabTitles != null && tabTitles.size() != 0) {
            tabTitles.clear();
            // Tabs made by the previous mediator are removed so the new mediator starts from an
            // empty TabLayout.
            viewBinding.tabBar.tabLayout.removeAllTabs();
        }
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        for (RespTopicActiveDynamicSwitch dynamicSwitch : respTopicActiveDynamicSwitches) {
            if (dynamicSwitch.getKey() == 0) {
                tabTitles.add(dynamicSwitch.getTxt());
                // topicDetailId goes to the flow fragment under key_cateId_id, together with fixed
                // type arguments and the active's content count string.
                Fragment fragment = (Fragment) ARouter.getInstance().build("/active/ActiveHeaderFlowFragment").withString("key_cateId_id", topicDetailId).withInt("key_type", 2).withInt("key_topic_detail_type", 1).withInt("key_focus_from", 12).withString("all_content_count", getPresenter().getTopicActive().getActive().getContent_count_str()).navigation();
                fragments.add(fragment);
            } else if (dynamicSwitch.getKey() == 1 && getPresenter().getTopicActive().getActive().getIs_popularity_tit() == 1) {
                tabTitles.add(dynamicSwitch.getTxt());
                // Integer.parseInt throws NumberFormatException if the active's status string is
                // not numeric.
                hotRankFragment = (HotRankFragment) ARouter.getInstance().build("/active/HotRankFragment").withString("topic_detail_id", getPresenter().getTopicActive().getActive().getId()).withInt("act_status", Integer.parseInt(getPresenter().getTopicActive().getActive().getStatus())).navigation();
                fragments.add(hotRankFragment);
            } else if (dynamicSwitch.getKey() == 2 && getPresenter().getTopicActive().getActive().getIs_prize_tit() == 1) {
                tabTitles.add(dynamicSwitch.getTxt());
                if (winningFragment == null) {
                    winningFragment = (ActiveWinningFragment) ARouter.getInstance().build("/active/ActiveWinningFragment").withString("topic_detail_id", getPresenter().getTopicActive().getActive().getId()).navigation();
                }
                // The winner list is applied only when non-null; otherwise the fragment keeps
                // whatever data it already holds.
                if (getPresenter().getTopicActive().getWinner_list() != null) {
                    winningFragment.setData(getPresenter().getTopicActive().getWinner_list());
                }
                fragments.add(winningFragment);
            }
        }
        // The adapter takes the freshly built fragments list. The lifecycle lets it tie the pages
        // to this activity.
        ActiveFragmentAdapter activeFragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewBinding.viewPager.setAdapter(activeFragmentAdapter);

        // Labels each tab from tabTitles by position. attach() creates one tab per adapter page.
        new TabLayoutMediator(viewBinding.tabBar.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles.get(position));
            }
        }).attach();

        // Each switch marked selected == 1 calls setCurrentItem with its index in the switch list,
        // so if several are marked the last one wins. Passing false jumps there without animation.
        for (int i = 0, size = respTopicActiveDynamicSwitches.size(); i < size; i++) {
            if (respTopicActiveDynamicSwitches.get(i).getSelected() == 1) {
                viewBinding.viewPager.setCurrentItem(i, false);
            }
        }
    }

    /**
     * Calls onDestroyView directly on the two retained fragments and drops their references, so
     * the next showDynamicSwitch creates fresh ones. The flow fragment is not kept in a field and
     * is only removed from the list.
     */
    public final void releaseFragments() {
        if (hotRankFragment != null) {
            hotRankFragment.onDestroyView();
            hotRankFragment = null;
        }
        if (winningFragment != null) {
            winningFragment.onDestroyView();
            winningFragment = null;
        }
    }

    @Override
    public TopicActiveContract.IView createView() {
        // The activity itself serves as the presenter's view.
        return this;
    }

    @Override
    public boolean isNeedUpdateStatusBar() {
        // Returns false; this page sets its own status bar flags in initView and in the app bar
        // offset listener.
        return false;
    }

    @Override
    public boolean isRouterEnable() {
        // Returns true, which the @Autowired fields depend on to be filled from the intent.
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        // Returns true; getEvents receives messages only while the activity is registered with
        // EventBus.
        return true;
    }

    /**
     * Recolors the tab bar: c9 when statusDark is true, c9_dark otherwise. The null check covers
     * calls that arrive before the binding exists.
     */
    @Override
    public void changeTheme(boolean statusDark) {
        if (viewBinding != null) {
            if (statusDark) {
                viewBinding.tabBar.tabLayout.setBackgroundColor(ResourceUtils.getColor(R.color.c9));
            } else {
                viewBinding.tabBar.tabLayout.setBackgroundColor(ResourceUtils.getColor(R.color.c9_dark));
            }
        }
    }

    /**
     * pageStatus 1 shows the loading view; any other value shows the empty view. Either way the
     * state layer becomes visible and the refresh layout is hidden.
     */
    public final void showEmptyView(int pageStatus) {
        // A ViewStub has a parent only until it is inflated, so inflation and binding happen once.
        // Later calls reuse emptyBinding.
        if (viewBinding.emptyStub.getParent() != null) {
            View stubView = viewBinding.emptyStub.inflate();
            emptyBinding = EmptyStateBinding.bind(stubView);
        }
        if (emptyBinding != null) {
            // The back listener is set again on each call, replacing the earlier one; it closes
            // the page.
            emptyBinding.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            emptyBinding.emptyView.setVisibility(pageStatus == 1 ? View.GONE : View.VISIBLE);
            emptyBinding.loadingView.setVisibility(pageStatus == 1 ? View.VISIBLE : View.GONE);
            emptyBinding.getRoot().setVisibility(View.VISIBLE);
        }
        viewBinding.refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Tears down page-owned objects before super.onDestroy: the share dialog, the retained
     * fragments, the page list and the countdown timer.
     */
    @Override
    public void onDestroy() {
        // The dialog is dismissed only when isAdded reports true. The reference is dropped in that
        // case.
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        releaseFragments();

        if (fragments != null) {
            if (fragments.size() != 0) {
                fragments.clear();
            }
            fragments = null;
        }
        countdownSeconds = 0L;
        // Stops the timer so no tick runs after the activity is destroyed.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * The first resume comes before any content is shown, so while firstLoad is true nothing is
     * reloaded. Later resumes refresh the hot rank's first page, but only when that fragment
     * reports it is visible to the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!firstLoad) {
            if (hotRankFragment != null && hotRankFragment.isUserVisible()) {
                hotRankFragment.reloadFirstPage();
            }
        }
    }

    /**
     * Dropping the reference makes the next showShareDialog build a new dialog.
     */
    @Override
    public void shareDismissCallback() {
        shareDialog = null;
    }

    /**
     * Runs after each load. On the first call it swaps the loading layer for the content. It
     * always stops the refresh animation, then fills the banner and header from the active data
     * and updates the button and vote.
     */
    @Override
    public void showActiveContent() {
        if (firstLoad) {
            showContent();
            firstLoad = false;
        }
        viewBinding.refreshLayout.finishRefresh();
        if (getPresenter().getTopicActive() != null) {
            RespActiveContent activeContent = getPresenter().getTopicActive().getActive();
            if (activeContent != null) {
                ImageLoaderHelper.normalImage(activeContent.getDetail_img(), viewBinding.bannerImage);
                headerBinding.titleText.setText(activeContent.getTitle());
                viewBinding.titleText.setText(activeContent.getTitle());
                if (!TextUtils.isEmpty(activeContent.getSummary())) {
                    headerBinding.summaryText.setVisibility(View.VISIBLE);
                    // The summary is laid out for the screen width minus 16dp on each side.
                    headerBinding.summaryText.updateForRecyclerView(activeContent.getSummary(), ScreenUtils.getScreenWidth() - ResourceUtils.getDimen(R.dimen.dp_16) * 2);
                } else {
                    headerBinding.summaryText.setVisibility(View.GONE);
                }
                // The join count is written only when the count is not the string "0". In that
                // case any earlier text is left as it was.
                if (!TextUtils.equals("0", activeContent.getCount())) {
                    headerBinding.joinCountText.setText(String.format(ResourceUtils.getString(R.string.review_join_active_num), activeContent.getCount()));
                }
                if (TextUtils.isEmpty(activeContent.getActivity_mark_name())) {
                    headerBinding.markNameText.setVisibility(View.GONE);
                } else {
                    headerBinding.markNameText.setVisibility(View.VISIBLE);
                    headerBinding.markNameText.setText(activeContent.getActivity_mark_name());
                }
                // The publish view is hidden when act_status is 1 and shown for every other value.
                if (activeContent.getAct_status() == 1) {
                    viewBinding.publishView.setVisibility(View.GONE);
                } else {
                    viewBinding.publishView.setVisibility(View.VISIBLE);
                }
            }
        }
        // These run outside the null checks above and read the active and vote data again from the
        // presenter.
        updateButton();
        updateVote();
    }

    /**
     * Shows the prize strip only when at least one of the product, wish and energy award lists is
     * non-empty per ListUtils.isEmpty. Each entry is tagged with a type (products 1, wishes 2,
     * awards 3) so the adapter can tell them apart. They are shown in that order: setList for
     * products, then addData for the other two.
     */
    @Override
    public void showPrizeInfo(RespTopicActivePrizeInfo respTopicActivePrizeInfo) {
        if (!ListUtils.isEmpty(respTopicActivePrizeInfo.getWish_list())
                || !ListUtils.isEmpty(respTopicActivePrizeInfo.getProduct_list())
                || !ListUtils.isEmpty(respTopicActivePrizeInfo.getAwards_energys())) {
            wishBinding.wishContainer.setVisibility(View.VISIBLE);
            // Cleared when wish_txt is empty. It is read only in the not-started branch, to decide
            // whether the tips view shows.
            boolean bNeedShowTipsView = true;

            List<RespTopicActiveWish> topProductList = respTopicActivePrizeInfo.getProduct_list();

            if (topProductList != null) {
                for (RespTopicActiveWish topWish : respTopicActivePrizeInfo.getProduct_list()) {
                    topWish.setType(1);
                }
                wishAdapter.setList(respTopicActivePrizeInfo.getProduct_list());
            }

            if (respTopicActivePrizeInfo.getWish_list() != null) {
                for (RespTopicActiveWish wish : respTopicActivePrizeInfo.getWish_list()) {
                    wish.setType(2);
                }
                wishAdapter.addData(respTopicActivePrizeInfo.getWish_list());
            }

            if (respTopicActivePrizeInfo.getAwards_energys() != null) {
                for (RespTopicActiveWish wish : respTopicActivePrizeInfo.getAwards_energys()) {
                    wish.setType(3);
                }
                wishAdapter.addData(respTopicActivePrizeInfo.getAwards_energys());
            }

            if (TextUtils.isEmpty(respTopicActivePrizeInfo.getWish_txt())) {
                wishBinding.wishText.setVisibility(View.GONE);
                bNeedShowTipsView = false;
            } else {
                wishBinding.wishText.setVisibility(View.VISIBLE);
                wishBinding.wishText.setText(respTopicActivePrizeInfo.getWish_txt());
            }

            // Time-status branches: not started hides both time views; ongoing shows the time text
            // only; STATUS_ENDED shows the time text and a countdown; any other value behaves like
            // ongoing.
            if (getPresenter().getTopicActive().getActive().getActivity_time_status() == STATUS_NOT_STARTED) {
                wishBinding.timeText.setVisibility(View.GONE);
                wishBinding.countdownText.setVisibility(View.GONE);
                wishBinding.tipsView.setVisibility(bNeedShowTipsView ? View.VISIBLE : View.GONE);
            } else if (getPresenter().getTopicActive().getActive().getActivity_time_status() == STATUS_ONGOING) {
                wishBinding.timeText.setVisibility(View.VISIBLE);
                wishBinding.countdownText.setVisibility(View.GONE);
                wishBinding.timeText.setText(getPresenter().getTopicActive().getActive().getActivity_time_txt());
            } else if (getPresenter().getTopicActive().getActive().getActivity_time_status() == STATUS_ENDED) {
                wishBinding.countdownText.setVisibility(View.VISIBLE);
                wishBinding.timeText.setVisibility(View.VISIBLE);
                wishBinding.timeText.setText(getPresenter().getTopicActive().getActive().getActivity_time_txt());
                // The countdown is computed only when both end_at and current_time are present.
                // Long.parseLong throws if either is not numeric.
                if (!TextUtils.isEmpty(getPresenter().getTopicActive().getActive().getEnd_at()) && !TextUtils.isEmpty(getPresenter().getTopicActive().getActive().getCurrent_time())) {
                    // calcDaysLeft is called twice with the same arguments. For example, a result
                    // of 3 shows the active_days text with its last character colored. A result of
                    // 0 or less switches to the per-second timer.
                    if (getPresenter().calcDaysLeft(Long.parseLong(getPresenter().getTopicActive().getActive().getEnd_at()), Long.parseLong(getPresenter().getTopicActive().getActive().getCurrent_time())) > 0) {
                        wishBinding.countdownText.setText(buildDaysSpan(getPresenter().calcDaysLeft(Long.parseLong(getPresenter().getTopicActive().getActive().getEnd_at()), Long.parseLong(getPresenter().getTopicActive().getActive().getCurrent_time()))));
                    } else {
                        // Less than a day left: count down second by second
                        countdownSeconds = getPresenter().getRemainingSeconds();
                        // No new timer is started while countdownDisposable is still held.
                        startCountdown();
                    }
                }
            } else {
                wishBinding.timeText.setVisibility(View.VISIBLE);
                wishBinding.countdownText.setVisibility(View.GONE);
                wishBinding.timeText.setText(getPresenter().getTopicActive().getActive().getActivity_time_txt());
            }
        } else {
            // With no products, wishes or awards, the whole prize container is hidden.
            wishBinding.wishContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRetry() {
        // Reloads the activity and stops any running countdown.
        reloadActive();
    }

    @Override
    public ActivityTopicActiveBinding getViewBinding() {
        // Inflates a fresh binding on every call.
        return ActivityTopicActiveBinding.inflate(getLayoutInflater());
    }

    /**
     * Hides the state layer when it has been inflated and shows the refresh layout; the reverse of
     * showEmptyView.
     */
    public final void showContent() {
        if (emptyBinding != null) {
            emptyBinding.getRoot().setVisibility(View.GONE);
        }
        viewBinding.refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The order matters. The loading layer is shown before the views are bound, and firstLoad is
     * set so the first showActiveContent reveals the content. The window flags let the banner draw
     * under a light status bar.
     */
    @Override
    public void initView() {
        super.initView();
        setToolbarVisible(View.GONE);
        showEmptyView(1);
        initViews();
        firstLoad = true;
        window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Caches the sub-bindings that the later callbacks use, sizes the banner, and sets up the
     * prize list.
     */
    public final void initViews() {
        headerBinding = viewBinding.activeHeader;
        topicHeaderBinding = viewBinding.topicHeader;
        // Top padding equal to the status bar height keeps the toolbar's icons below the status
        // bar, since the layout draws under it.
        viewBinding.toolbarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
        ViewGroup.LayoutParams lp = viewBinding.bannerImage.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(this);
        // Multiplying before dividing avoids integer truncation of 9/16 to 0. For example, a width
        // of 1080 gives 1080 * 9 / 16 = 9720 / 16 = 607, truncated.
        lp.height = bannerHeight = ScreenUtils.getScreenWidth(this) * 9 / 16;
        wishBinding = headerBinding.wishLayout;
        // Starts with no data; showPrizeInfo fills it.
        wishAdapter = new WishCardAdapter(null);
        wishBinding.wishRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        wishBinding.wishRecycler.setAdapter(wishAdapter);
        viewBinding.tabBar.tabLayout.setBackgroundColor(DrawableUtils.getColor(activity, R.color.c9));
    }

    /**
     * Adds the user token as a query parameter, joining with "&" when the URL already has "?" and
     * with "?" otherwise. For example, "a?b=1" becomes "a?b=1&token=T" and "a" becomes
     * "a?token=T". url must be non-null.
     */
    public final String appendToken(String url) {
        String wishUrl;
        if (url.contains("?")) {
            wishUrl = String.format("%s&token=%s", url, UserManager.getInstance().getToken());
        } else {
            wishUrl = String.format("%s?token=%s", url, UserManager.getInstance().getToken());
        }
        return wishUrl;
    }

    public final void openWish(String url) {
        // Empty id and aid mean openWebUrl adds no id parameter.
        openWebUrl(url, "", "");
    }

    /**
     * Opens a web page with token, time and theme parameters added, plus an id parameter when
     * wishId is non-empty. For example, "x?a=1" with id 7 becomes
     * "x?a=1&token=…&time=…&theme=…&id=7". A logged-out user is sent to login instead, and the URL
     * is ignored.
     */
    public final void openWebUrl(String wishUrl, String wishId, String wishAid) {
        if (UserManager.getInstance().isLogin()) {
            // A null or empty URL does nothing, even for a logged-in user.
            if (wishUrl != null && !TextUtils.isEmpty(wishUrl)) {
                if (wishUrl.contains("?")) {
                    wishUrl = String.format("%s&token=%s&time=%s&theme=%s", wishUrl, UserManager.getInstance().getToken(), DateFormatter.getCurrentTime(), ScreenUtils.getTheme());
                } else {
                    wishUrl = String.format("%s?token=%s&time=%s&theme=%s", wishUrl, UserManager.getInstance().getToken(), DateFormatter.getCurrentTime(), ScreenUtils.getTheme());
                }

                if (!TextUtils.isEmpty(wishId)) {
                    wishUrl = String.format("%s&id=%s", wishUrl, wishId);
                }

                ARouter.getInstance()
                        .build("/reuse/WVJBWebViewActivity")
                        .withBoolean("common_web_delayed", false)
                        .withString("key_common_web_show_wish_id", wishId)
                        .withString("key_common_web_show_wish_aid", wishAid)
                        .withString("common_web_url", wishUrl)
                        .navigation();
            }
        } else {
            ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(activity);
        }
    }

    /**
     * Gates posting in a fixed order: a logged-out user goes to the pre-login page; a user with no
     * phone gets a dialog offering phone binding; user type 2 gets a toast; otherwise the editor
     * opens, prefilled with the topic and activity ids and names, and source is passed as the from
     * type.
     */
    public final void publishDynamic(int source) {
        if (!UserManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/login/PerLoginActivity").navigation();
        } else {
            if (TextUtils.isEmpty(UserManager.getInstance().getPhone())) {
                TwoOptionDialog dialog = new TwoOptionDialog(activity);
                // The first listener only dismisses. The second dismisses and opens the phone
                // binding page.
                dialog.showConfirm("账号未绑定手机号，无法发帖", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ARouter.getInstance().build("/user/BindPhoneNumberActivity").navigation();
                    }
                }, "确定");
            } else if (2 == UserManager.getInstance().getUserType()) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.toast_publish_tips));
            } else {
                // The editor opens only when the active and topic info are both loaded; otherwise
                // the tap does nothing.
                if (getPresenter().getTopicActive() != null && getPresenter().getTopicActive().getActive() != null && getPresenter().getTopicActive().getTopic_info() != null) {
                    ARouter.getInstance().build("/edit/EditDynamicActivity")
                            .withString("key_send_dynamic_circle_id", getPresenter().getTopicActive().getTopic_info().getTopic_id())
                            .withString("key_send_dynamic_circle_name", getPresenter().getTopicActive().getTopic_info().getTopic_name())
                            .withString("key_send_dynamic_topic_activity_id", getPresenter().getTopicActive().getActive().getId())
                            .withString("key_send_dynamic_topic_activity", getPresenter().getTopicActive().getActive().getTitle())
                            .withString("key_edit_dynamic_tips", "")
                            .withInt("key_send_dynamic_from_type", source)
                            .navigation(activity, new LoginNavigationCallback());
                }
            }
        }
    }

    /**
     * Shows or hides the bottom bar and sets the refresh layout's bottom margin to match: 45dp
     * when shown, so content is not covered, and 0 when hidden. setLayoutParams is needed for the
     * new margin to apply.
     */
    public final void setBottomButtonVisible(boolean show) {
        if (show) {
            viewBinding.bottomButtonLayout.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewBinding.refreshLayout.getLayoutParams();
            lp.bottomMargin = ResourceUtils.getDimen(R.dimen.dp_45);
            viewBinding.refreshLayout.setLayoutParams(lp);
        } else {
            viewBinding.bottomButtonLayout.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewBinding.refreshLayout.getLayoutParams();
            lp.bottomMargin = 0;
            viewBinding.refreshLayout.setLayoutParams(lp);
        }
    }

    /**
     * button_status 0 hides the bottom button. Any other value shows it with button_txt. Status 1
     * shows it disabled; every other non-zero value leaves it enabled.
     */
    public final void updateButton() {
        if (getPresenter().getTopicActive().getActive().getButton_status() == 0) {
            viewBinding.bottomButtonLayout.setVisibility(View.GONE);
            setBottomButtonVisible(false);
        } else {
            viewBinding.bottomButtonLayout.setVisibility(View.VISIBLE);
            viewBinding.bottomButton.setText(getPresenter().getTopicActive().getActive().getButton_txt());
            setBottomButtonVisible(true);
            viewBinding.bottomButton.setEnabled(getPresenter().getTopicActive().getActive().getButton_status() != 1);
        }
    }

    /**
     * Formats the active_days string with daysLeft and colors only its last character with c3. For
     * example, formatted text of length 6 gets a span from index 5 to 6.
     */
    public final SpannableStringBuilder buildDaysSpan(int daysLeft) {
        String text = String.format(ResourceUtils.getString(R.string.active_days), daysLeft);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        int start = text.length() - 1;
        int end = text.length();
        ssb.setSpan(new ForegroundColorSpan(DrawableUtils.getColor(activity, R.color.c3)),
                start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * Turns the vote options into radio items, then picks a display type from act_status.
     * Act_status 1 uses 1 for is_single "1" and 5 otherwise. Act_status 5 uses 4 and 8 the same
     * way. Act_status 2 checks expiry before is_have_vote. Any other status uses 1. The widget is
     * hidden when there are no options.
     */
    public final void updateVote() {
        RespContentVote respContentVote = getPresenter().getTopicActive().getVote_data();
        if (respContentVote != null && respContentVote.getVote_options() != null && respContentVote.getVote_options().size() > 0) {
            headerBinding.voteView.setVisibility(View.VISIBLE);
            List<VoteView.RadioVo> data = new ArrayList<>();
            for (RespContentVoteOption bean : respContentVote.getVote_options()) {
                VoteView.RadioVo item = new VoteView.RadioVo();
                // Integer.parseInt throws if an option id is not numeric.
                item.id = Integer.parseInt(bean.getId());
                item.value = bean.getName();
                item.progress = bean.getSingle_total_num();
                // An option counts as already chosen when its vote_flag is 1.
                item.clicked = bean.getVote_flag() == 1;
                data.add(item);
            }
            switch (getPresenter().getTopicActive().getActive().getAct_status()) {
                case 1:
                    if (TextUtils.equals(respContentVote.getIs_single(), "1")) {
                        headerBinding.voteView.setType(1);
                    } else {
                        headerBinding.voteView.setType(5);
                    }
                    break;
                case 2:
                    // Under act_status 2, expired votes map to 4 (single) or 8 (is_single "2").
                    // Otherwise voted/not-voted maps to 3/2 for single and 7/6 for "2". If nothing
                    // matches, the type set earlier stays.
                    if (respContentVote.getIs_expire() == 1 && TextUtils.equals(respContentVote.getIs_single(), "1")) {
                        headerBinding.voteView.setType(4);
                    } else if (respContentVote.getIs_expire() == 1 && TextUtils.equals(respContentVote.getIs_single(), "2")) {
                        headerBinding.voteView.setType(8);
                    } else if (respContentVote.getIs_have_vote() == 1 && TextUtils.equals(respContentVote.getIs_single(), "1")) {
                        headerBinding.voteView.setType(3);
                    } else if (respContentVote.getIs_have_vote() == 0 && TextUtils.equals(respContentVote.getIs_single(), "1")) {
                        headerBinding.voteView.setType(2);
                    } else if (respContentVote.getIs_have_vote() == 1 && TextUtils.equals(respContentVote.getIs_single(), "2")) {
                        headerBinding.voteView.setType(7);
                    } else if (respContentVote.getIs_have_vote() == 0 && TextUtils.equals(respContentVote.getIs_single(), "2")) {
                        headerBinding.voteView.setType(6);
                    }
                    break;
                case 5:
                    if (TextUtils.equals(respContentVote.getIs_single(), "1")) {
                        headerBinding.voteView.setType(4);
                    } else {
                        headerBinding.voteView.setType(8);
                    }
                    break;
                default:
                    headerBinding.voteView.setType(1);
            }
            // The vote button text is overridden only when button_desc is non-empty.
            if (!TextUtils.isEmpty(respContentVote.getButton_desc())) {
                headerBinding.voteView.setVoteBtn(respContentVote.getButton_desc());
            }
            headerBinding.voteView.setRadioList(data);
            headerBinding.voteView.setVote_id(respContentVote.getVote_id());
            // The anonymity row is always hidden here.
            headerBinding.voteView.setNiMingVisible(View.GONE);
            headerBinding.voteView.setDescriptionTxt(respContentVote.getVote_desc());
            headerBinding.voteView.setOnVoteListener(new VoteView.OnVoteListener() {
                @Override
                public void voted(boolean selfVote, RespContentVote currBean, int needCoin) {
                    // Only the user's own vote triggers the success dialog.
                    if (selfVote) {
                        showVoteSuccessDialog();
                    }
                }
            });
        } else {
            headerBinding.voteView.setVisibility(View.GONE);
        }

    }

    /**
     * After a successful vote, offers to post. The first button only dismisses; the second
     * dismisses and opens the editor through publishDynamic with source 1.
     */
    public final void showVoteSuccessDialog() {
        TwoOptionDialog dialog = new TwoOptionDialog(activity);
        dialog.showChoice(ResourceUtils.getString(R.string.vote_successfully),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, ResourceUtils.getString(R.string.later),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        publishDynamic(1);
                    }
                }, ResourceUtils.getString(R.string.common_publish), true);
    }

    /**
     * Reuses a single dialog instance and adds the activity share entry (share titles, banner
     * image and summary), a copy entry and a poster entry before showing it. Integer.parseInt
     * throws if topicDetailId is not numeric.
     */
    public final void showShareDialog() {
        if (getPresenter() == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity, this);
        }
        shareDialog.addActUmShare(getPresenter().getTopicActive().getShare_info().getAct_share_title(), getPresenter().getTopicActive().getActive().getDetail_img(),
                getPresenter().getTopicActive().getActive().getSummary(), getPresenter().getTopicActive().getShare_info().getAct_share_hand_title())
                .addCopy()
                .addSharePoster(1)
                .setDataShow(getSupportFragmentManager(), Integer.parseInt(topicDetailId), "0", "31");
    }

    /**
     * Requests fresh data and stops the current timer. Nulling countdownDisposable lets
     * showPrizeInfo start a new countdown after the reload.
     */
    public final void reloadActive() {
        getPresenter().loadTopicActive(topicDetailId);
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * Ticks once per second on the main thread, first after one second, and is bound to the
     * activity lifecycle. For example, countdownSeconds 3 shows 2, then 1, and on the third tick
     * reaches 0 and reloads. A starting value of 0 or less reloads on the first tick.
     */
    public final void startCountdown() {
        if (countdownDisposable == null) {
            countdownDisposable = io.reactivex.Observable.interval(1L, 1L, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(bindLifecycle()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            countdownSeconds--;
                            if (countdownSeconds > 0) {
                                wishBinding.countdownText.setText(DateFormatter.formatCountdown(countdownSeconds));
                            } else {
                                reloadActive();
                            }
                        }
                    });
        }

    }

    /**
     * Delivered on the main thread. A successful post triggers claimPrize only while is_prize is
     * 0. A login-close event reloads the activity without touching the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvents(EventMessage event) {
        if (event.getType() == EventType.TYPE_EDIT_DYNAMIC_SUCCESS) {
            if (getPresenter().getTopicActive().getActive().getIs_prize() == 0) {
                getPresenter().claimPrize(topicDetailId);
            }
        } else if (event.getType() == EventType.TYPE_LOGIN_CLOSE_STATUS) {
            getPresenter().loadTopicActive(topicDetailId);
        }
    }

    /**
     * An empty id shows a toast and closes the page; otherwise the first load starts.
     */
    @Override
    public void initData() {
        super.initData();
        if (TextUtils.isEmpty(topicDetailId)) {
            ToastUtils.showShort("活动已结束");
            finish();
        } else {
            getPresenter().loadTopicActive(topicDetailId);
        }
    }

    /**
     * Wires every click, refresh, scroll and page listener. The Rx clicks are throttled so only
     * the first tap within each second counts, and they are bound to the activity lifecycle.
     */
    @Override
    @SuppressLint("AutoDispose")
    public void initListener() {
        super.initListener();
        viewBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        viewBinding.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.publishView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!UserManager.getInstance().isLogin()) {
                            ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(activity);
                        } else {
                            // Opens the editor only once the active data exists; before that, the
                            // tap does nothing.
                            if (getPresenter().getTopicActive().getActive() != null) {
                                publishDynamic(1);
                            }
                        }
                    }
                });
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.bottomButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!UserManager.getInstance().isLogin()) {
                            ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(activity);
                        } else {
                            // Unlike the publish view, this path does not check that the active
                            // data has loaded before calling publishDynamic.
                            publishDynamic(1);
                        }
                    }
                });
        com.jakewharton.rxbinding2.view.RxView.clicks(topicHeaderBinding.detailsView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the topic details only when both the active and the topic info are
                        // loaded.
                        if (getPresenter().getTopicActive().getActive() != null && getPresenter().getTopicActive().getTopic_info() != null) {
                            ARouter.getInstance()
                                    .build("/topic/TopicDetailsActivity")
                                    .withString("key_shop_topic_id", getPresenter().getTopicActive().getTopic_info().getTopic_id())
                                    .navigation();
                        }
                    }
                });
        viewBinding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (countdownDisposable != null && countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                // Pull-to-refresh reloads with the same id. showActiveContent ends the refresh
                // animation when the data arrives.
                getPresenter().loadTopicActive(topicDetailId);
            }
        });

        viewBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The opacity grows with scroll distance. For example, with bannerHeight 607 and
                // an offset of -300, alpha is about 0.49. Values of 1 or more mean the banner has
                // scrolled fully away.
                float alpha = (float) Math.abs(verticalOffset) / bannerHeight;

                viewBinding.titleText.setAlpha(alpha);
                // While partly expanded: the title fades in, the _dark back and share drawables
                // are used, and the toolbar is tinted c9 at the current alpha. Once collapsed:
                // solid c9, the plain drawables, and status bar flags chosen by dark mode.
                if (alpha < 1) {
                    viewBinding.backImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_back_dark));
                    viewBinding.shareImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_share_dark));
                    viewBinding.toolbarLayout.setBackgroundColor(ScreenUtils.withAlpha(DrawableUtils.getColor(activity, R.color.c9), alpha));
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    viewBinding.backImage.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.bt_back));
                    viewBinding.shareImage.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.bt_share));
                    viewBinding.toolbarLayout.setBackgroundColor(DrawableUtils.getColor(activity, R.color.c9));
                    if (ScreenUtils.isDarkMode()) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        });

        wishAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Each card opens its own url through openWish, which requires login.
                RespTopicActiveWish wish = wishAdapter.getData().get(position);
                if (wish != null) {
                    openWish(wish.getUrl());
                }
            }
        });

        com.jakewharton.rxbinding2.view.RxView.clicks(wishBinding.wishText).throttleFirst(1L, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Nothing happens when there is no wish info URL. Otherwise only the token
                        // is appended, with no time or theme, and there is no login check.
                        if (TextUtils.isEmpty(getPresenter().getTopicActive().getPrize_info().getWish_info_url())) {
                            return;
                        }
                        ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                                .withBoolean("common_web_delayed", false)
                                .withString("common_web_url", appendToken(getPresenter().getTopicActive().getPrize_info().getWish_info_url())).navigation();
                    }
                });
        // Selects the tab matching the page the user swiped to.
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position <= viewBinding.tabBar.tabLayout.getChildCount()) {
                    viewBinding.tabBar.tabLayout.selectTab(viewBinding.tabBar.tabLayout.getTabAt(position));
                }
            }
        });
    }
}
