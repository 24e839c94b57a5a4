/*
 * Drives the user's own profile page: a header with avatar, badges, tags and nickname, four
 * counts, a bind prompt, a grid of top entries, an optional banner, activity cards and common
 * functions. MyPresenter loads the data and returns it through showUserInfo, showRecommendActs and
 * showTabNav, which fill the bindings and adapters built in initView. The lists stay behind
 * placeholders until the first user info arrives. Showing or resuming the page reloads data and
 * restarts the banner, and hiding or pausing it stops the banner. EventBus messages either reload
 * the activity cards or mark the avatar for a fading reload.
 */
package com.dorlenia.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorlenia.user.adapter.UserBannerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.indicator.RectangleIndicator;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.resp.RespCommonNavList;
import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.basebean.resp.RespUserCenterTabNav;
import com.dorlenia.basebean.resp.RespUserRecommendAct;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.user.adapter.CommonFunctionsAdapter;
import com.dorlenia.user.adapter.MineActiveAdapter;
import com.dorlenia.user.adapter.TopItemAdapter;

import com.dorlenia.user.databinding.MyFragmentThirdBinding;
import com.dorlenia.user.databinding.UserHeaderBinding;
import com.dorlenia.user.databinding.UserProfileBinding;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.common.decoration.GridSpaceItemDecoration;

import com.norberex.basecore.util.DrawableUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.user.util.ChannelTracker;
import com.dorlenia.user.util.CountFormatter;
import com.norberex.basecore.util.ListUtils;

import com.dorlenia.common.user.UserManager;

import com.dorlenia.common.rx.ObservableWrapper;

/**
 * 我的首页
 */
@Route(path = "/user/MyFragmentThird")
public class MyFragmentThird extends BaseBindingFragment<MyFragmentThirdBinding, MyContract.ViewI, MyPresenter> implements MyContract.ViewI {

    /**
     * 0 means no prompt, 1 means the account has no mobile number, and 2 means it still has the
     * default name. showUserInfo sets it and onBindOrLoginClick reads it to choose the target
     * screen.
     */
    public int bindType;
    public TopItemAdapter topItemAdapter;
    public CommonFunctionsAdapter commonFunctionsAdapter;
    public MineActiveAdapter mineActiveAdapter;
    public UserHeaderBinding headerBinding;
    public UserProfileBinding profileBinding;
    /**
     * Mirrors the last onHiddenChanged value. onResume reloads user info and restarts the banner
     * only while this is false.
     */
    public boolean hidden;
    // Set when the view is built; the first user info then replaces the placeholders
    public boolean needReloadUser = false;
    /**
     * Set to true by the avatar-change event. While it is true, showUserInfo loads the avatar with
     * a fade instead of a plain circle load.
     */
    public boolean avatarRefresh = false;
    /**
     * Replaced with a new adapter each time showTabNav receives a non-empty banner list.
     */
    public UserBannerAdapter bannerAdapter;
    /**
     * Fetched from the router on first use and then reused by the login, top-item and
     * common-function click handlers.
     */
    public ILoginService loginService;


    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public MyFragmentThirdBinding getViewBinding(LayoutInflater inflater) {
        return MyFragmentThirdBinding.inflate(inflater);
    }

    @Override
    public void initListener() {
        // The cast picks NestedScrollView's listener type, because the lambda also matches View's
        // scroll listener with the same parameters.
        viewBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
        viewBinding.settingsButton.setOnClickListener(MyFragmentThird::openSettings);
        headerBinding.avatar.setOnClickListener(MyFragmentThird::openUserHome);
        headerBinding.userInfoLayout.setOnClickListener(MyFragmentThird::openUserHomeFromAvatar);
        profileBinding.feedLayout.setOnClickListener(MyFragmentThird::openUserHomeTab0);
        profileBinding.followLayout.setOnClickListener(MyFragmentThird::openMyAttention);
        profileBinding.fansLayout.setOnClickListener(MyFragmentThird::openMyFans);
        profileBinding.postsLayout.setOnClickListener(MyFragmentThird::openUserHomeTab1);
        topItemAdapter.setOnItemClickListener(this::onTopItemClick);
        viewBinding.bindPromptClose.setOnClickListener(this::hideBindBanner);
        viewBinding.bindPromptButton.setOnClickListener(this::onBindOrLoginClick);
        // Only the first click in each one-second window reaches shareInvite. Later taps in that
        // window are dropped, so fast double taps open one page.
        ObservableWrapper.clicks(viewBinding.inviteLayout).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::shareInvite);
        // The child id must be registered, or the child click listener never fires for the "more"
        // view inside each card.
        mineActiveAdapter.addChildClickViewIds(R.id.tv_award_more);
        mineActiveAdapter.setOnItemChildClickListener(this::onActiveItemClick);
        commonFunctionsAdapter.setOnItemClickListener(this::onFunctionItemClick);
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The title-bar nickname appears only after scrolling past 50 dp. At 3x density that is
        // 150 px: scrollY 150 keeps it hidden and 151 shows it. INVISIBLE keeps its space in the
        // layout.
        if (scrollY <= ResourceUtils.getDimensionPixelSize(R.dimen.dp_50)) {
            viewBinding.titleNickname.setVisibility(View.INVISIBLE);
        } else {
            viewBinding.titleNickname.setVisibility(View.VISIBLE);
        }
    }

    public static void openSettings(View v) {
        ChannelTracker.getInstance().trackClick(2);
        ARouter.getInstance().build("/user/MySettingActivity").navigation();
    }

    private void onBindOrLoginClick(View v) {
        // A logged-out user is sent to login. A logged-in user goes to phone binding for bindType
        // 1 or renaming for bindType 2, and bindType 0 does nothing.
        if (!UserManager.getInstance().isLogin()) {
            //未登录
            if (loginService == null) {
                loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
            }
            loginService.goLogin(activity);
        } else {
            //已登录
            if (bindType == 1) {
                ARouter.getInstance().build("/user/BindPhoneNumberActivity").navigation();
            } else if (bindType == 2) {
                ARouter.getInstance().build("/user/ModifyNameActivity").withInt("key_change_name_type", 2).navigation();
            }
        }

    }

    /**
     * The argument is the click item from the throttled stream and is not read. Nothing happens
     * when user info or the invite URL is missing.
     */
    private void shareInvite(Object unit) throws Exception {
        if (getPresenter().getUserInfo() != null && !TextUtils.isEmpty(getPresenter().getUserInfo().getInvite_act_url())) {
            String urlWithToken;
            // The token is added as another query parameter or starts the query. For example,
            // "page?x=1" becomes "page?x=1&token=T", and "page" becomes "page?token=T".
            if (getPresenter().getUserInfo().getInvite_act_url().contains("?")) {
                urlWithToken = String.format("%s&token=%s", getPresenter().getUserInfo().getInvite_act_url(), UserManager.getInstance().getToken());
            } else {
                urlWithToken = String.format("%s?token=%s", getPresenter().getUserInfo().getInvite_act_url(), UserManager.getInstance().getToken());
            }
            ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                    .withBoolean("common_web_delayed", false)
                    .withString("common_web_url", urlWithToken)
                    .navigation(activity);
        }
    }

    public static void openUserHome(View v) {
        ChannelTracker.getInstance().trackClick(1);
        ARouter.getInstance().build("/user/UserHomeActivity").withString("key_person_uid", UserManager.getInstance().getUid()).navigation();
    }

    public static void openUserHomeFromAvatar(View v) {
        ChannelTracker.getInstance().trackClick(1);
        ARouter.getInstance().build("/user/UserHomeActivity").withString("key_person_uid", UserManager.getInstance().getUid()).navigation();
    }

    /**
     * Opens the own home page on tab 0. The boolean extra goes with the select type, and
     * openUserHomeTab1 does the same for tab 1.
     */
    public static void openUserHomeTab0(View v) {
        ARouter.getInstance().build("/user/UserHomeActivity")
                .withInt("key_select_type", 0)
                .withString("key_person_uid", UserManager.getInstance().getUid())
                .withBoolean("key_boolean_select_type", true)
                .navigation();
    }

    public static void openMyAttention(View v) {
        // The uid comes from the stored "user_uid" preference with "-1" as fallback, while the
        // home-page handlers use UserManager.
        ARouter.getInstance().build("/user/MyAttentionActivity").withString("key_person_uid", SpHelper.getInstance().getString("user_uid", "-1")).navigation();
    }

    public static void openMyFans(View v) {
        ARouter.getInstance().build("/user/MyFansActivity").withString("key_person_uid", SpHelper.getInstance().getString("user_uid", "-1")).navigation();
    }

    public static void openUserHomeTab1(View v) {
        ARouter.getInstance().build("/user/UserHomeActivity")
                .withInt("key_select_type", 1)
                .withString("key_person_uid", UserManager.getInstance().getUid())
                .withBoolean("key_boolean_select_type", true)
                .navigation();
    }

    private void onTopItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so the item is looked up again for its
        // channel id, action type and action data.
        ChannelTracker.getInstance().trackClick(topItemAdapter.getData().get(position).getChannel_id());
        if (loginService == null) {
            loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
        }
        loginService.goDetailNavigation(activity, String.valueOf(topItemAdapter.getData().get(position).getAction_type()), "0", topItemAdapter.getData().get(position).getAction_data());
    }


    @Override
    public void initView(View view) {

        headerBinding = viewBinding.userHeader;
        profileBinding = viewBinding.userProfile;

        //沉浸式布局 状态栏预留
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.titleBar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(activity);
        viewBinding.titleBar.setLayoutParams(layoutParams);

        viewBinding.topItemList.setLayoutManager(new GridLayoutManager(activity, 4));
        // Adapters start with no data. showTabNav and showRecommendActs fill them later.
        topItemAdapter = new TopItemAdapter(null);
        viewBinding.topItemList.setAdapter(topItemAdapter);

        viewBinding.activeList.setLayoutManager(new LinearLayoutManager(activity));
        mineActiveAdapter = new MineActiveAdapter(null, activity, this);
        viewBinding.activeList.setAdapter(mineActiveAdapter);
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(activity);
        // Puts 12 dp between activity cards.
        gridSpaceItemDecoration.setSpacing(ScreenUtils.dp2px(12));
        viewBinding.activeList.addItemDecoration(gridSpaceItemDecoration);

        // These starting backgrounds are the light-mode ones, and changeTheme swaps them for dark
        // variants.
        viewBinding.topItemList.setBackground(DrawableUtils.getDrawable(activity, R.drawable.bg_c10_8r));
        viewBinding.activeList.setBackgroundColor(DrawableUtils.getColor(activity, R.color.c9));

        commonFunctionsAdapter = new CommonFunctionsAdapter(null);
        viewBinding.commonFunctionsList.setLayoutManager(new GridLayoutManager(activity, 4));
        viewBinding.commonFunctionsList.setAdapter(commonFunctionsAdapter);

        // The lists stay hidden behind placeholders, and needReloadUser makes the next
        // showUserInfo reveal them.
        showLoadingState();
        needReloadUser = true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvents(EventMessage event) {
        // When the login screen closes, the activity cards are reloaded. An avatar change only
        // sets a flag that the next showUserInfo uses.
        if (event.getType() == EventType.TYPE_LOGIN_CLOSE_STATUS) {
            getPresenter().loadRecommendActs();
        } else if (event.getType() == EventType.TYPE_AVATAR_CHANG_NOTIFY) {
            avatarRefresh = true;
        }
    }

    @Override
    public void loadData() {
        // User info is not loaded here. onResume and onHiddenChanged load it.
        getPresenter().loadRecommendActs();
        getPresenter().loadUserCenterTabs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With these cleared, a showUserInfo that arrives after the view is gone returns at its
        // null check.
        headerBinding = null;
        profileBinding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible reloads user info, activity cards and tabs. Becoming hidden only stops
        // the banner, and only if it is showing.
        if (!hidden) {
            getPresenter().loadUserInfo(UserManager.getInstance().getUid());
            getPresenter().loadRecommendActs();
            getPresenter().loadUserCenterTabs();
        } else {
            if (viewBinding.bannerLayout.getVisibility() == View.VISIBLE) {
                viewBinding.banner.stop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewBinding.bannerLayout.getVisibility() == View.VISIBLE) {
            viewBinding.banner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early without a presenter, because every later step calls into it.
        if (getPresenter() == null){
            return;
        }
        if (!hidden) {
            getPresenter().loadUserInfo(UserManager.getInstance().getUid());
            if (viewBinding.bannerLayout.getVisibility() == View.VISIBLE) {
                viewBinding.banner.start();
            }
        }
    }

    @Override
    public void showUserInfo(RespGetUserInfo respGetUserInfo) {
        // The first call after initView swaps placeholders for lists. The flag is cleared even if
        // the bindings turn out to be null.
        if (needReloadUser) {
            showLoggedInContent();
        }
        needReloadUser = false;
        if (headerBinding == null || viewBinding == null || profileBinding == null)
            return;
        headerBinding.userInfoLayout.setVisibility(View.VISIBLE);
        if (avatarRefresh) {
            ImageLoaderHelper.circlePhotoWithFade(respGetUserInfo.getProfile_image(), headerBinding.avatar, null, false);
        } else {
            ImageLoaderHelper.circlePhoto(respGetUserInfo.getProfile_image(), headerBinding.avatar);
        }
        // User type 4 always shows the creation icon, whatever has_product says.
        if (respGetUserInfo.getUser_type() == 4) {
            headerBinding.userTypeIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_creation));
            headerBinding.userTypeIcon.setVisibility(View.VISIBLE);
        } else {
            //普通用户如果有产品才展示黄V
            if (respGetUserInfo.getHas_product() == 1) {
                headerBinding.userTypeIcon.setImageDrawable(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.ic_yellow_v));
                headerBinding.userTypeIcon.setVisibility(View.VISIBLE);
            } else {
                headerBinding.userTypeIcon.setVisibility(View.GONE);
            }
        }
        viewBinding.titleNickname.setText(respGetUserInfo.getNickname());
        // Old tags are removed first, so repeated calls rebuild the tag row instead of appending
        // duplicates.
        if (headerBinding.tagLayout.getChildCount() != 0) {
            headerBinding.tagLayout.removeAllViews();
        }
        // The join-days tag is always added first, then at most one title: the first entry of the
        // title list.
        addTitleTag(ResourceUtils.getFormattedString(R.string.join_the_nubia_community_days, respGetUserInfo.getJoinCountDays()));
        if (respGetUserInfo.getTitle_name() != null && respGetUserInfo.getTitle_name().size() != 0) {
            addTitleTag(respGetUserInfo.getTitle_name().get(0));
        }
        // The nickname gets the screen width minus 166 dp, and 20 dp less when a medal shows. At
        // 3x density on a 1080 px screen that is 582 px, or 522 px with a medal.
        int textMaxLength = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_166);
        if (respGetUserInfo.getShow_medal() != null && !TextUtils.isEmpty(respGetUserInfo.getShow_medal().getCover_1())) {
            headerBinding.medalImage.setVisibility(View.VISIBLE);
            ImageLoaderHelper.normalImage(respGetUserInfo.getShow_medal().getCover_1(), headerBinding.medalImage);
            textMaxLength -= ResourceUtils.getDimensionPixelSize(R.dimen.dp_20);
        } else {
            headerBinding.medalImage.setVisibility(View.GONE);
        }
        headerBinding.nickname.setMaxWidth(textMaxLength);
        headerBinding.nickname.setText(respGetUserInfo.getNickname());
        profileBinding.followCount.setText(CountFormatter.format(respGetUserInfo.getFollowCount()));
        profileBinding.fansCount.setText(CountFormatter.format(respGetUserInfo.getFansCount()));
        profileBinding.feedCount.setText(CountFormatter.format(respGetUserInfo.getFeed_count()));
        profileBinding.postsCount.setText(CountFormatter.format(respGetUserInfo.getPosts_count()));

        // A missing mobile number wins over a default name. An account with both gets bindType 1
        // and the phone prompt.
        if (TextUtils.isEmpty(respGetUserInfo.getMobile())) {
            bindType = 1;
            showBindPrompt(ResourceUtils.getString(R.string.bind_your_phone_number_to_explore_more_exciting), ResourceUtils.getString(R.string.to_bind));
        } else if (TextUtils.equals("1", respGetUserInfo.getIs_default_name())) {
            bindType = 2;
            showBindPrompt(ResourceUtils.getString(R.string.improve_your_name_it_is_easier_to_get_attention), ResourceUtils.getString(R.string.to_be_perfect));
        } else {
            bindType = 0;
            viewBinding.bindPromptLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one single-line tag that ends in an ellipsis to the header's tag row. The margin and
     * horizontal padding are raw pixels, the vertical padding is 3 dp, and the text size is 10 sp.
     */
    public final void addTitleTag(String text) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8, 0, 0, 0);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setBackground(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.bg_c44_4r));
        textView.setIncludeFontPadding(false);
        textView.setPaddingRelative(16, ScreenUtils.dp2px(3), 16, ScreenUtils.dp2px(3));
        textView.setTextColor(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c3));
        textView.setTextSize(10);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(layoutParams);
        headerBinding.tagLayout.addView(textView);
    }


    public final void showBindPrompt(String promptStr, String buttonStr) {
        // Icon, background and texts are set on every call, so the same layout serves both prompt
        // kinds.
        viewBinding.bindPromptClose.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_big_close_dark));
        viewBinding.bindPromptLayout.setBackgroundColor(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c79));
        viewBinding.bindPromptLayout.setVisibility(View.VISIBLE);
        viewBinding.bindPromptText.setText(promptStr);
        viewBinding.bindPromptButton.setText(buttonStr);
    }


    @Override
    public void changeTheme(boolean isLightMode) {
        if (viewBinding != null) {
            if (isLightMode) {
                viewBinding.topItemList.setBackground(ResourceUtils.getDrawable(R.drawable.bg_c10_8r));
                viewBinding.activeList.setBackgroundColor(ResourceUtils.getColor(R.color.c9));
            } else {
                viewBinding.topItemList.setBackground(ResourceUtils.getDrawable(R.drawable.bg_c10_8r_dark));
                viewBinding.activeList.setBackgroundColor(ResourceUtils.getColor(R.color.c9_dark));
            }
        }
        if (topItemAdapter != null)
            topItemAdapter.notifyDataSetChanged();
        if (commonFunctionsAdapter != null)
            commonFunctionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecommendActs(List<RespUserRecommendAct> respUserRecommendAct) {
        // Removes, from the passed list itself, type "1" cards whose activity list is empty. Other
        // card types are kept even when empty.
        for (Iterator<RespUserRecommendAct> iterator = respUserRecommendAct.iterator(); iterator.hasNext(); ) {
            RespUserRecommendAct act = iterator.next();
            if (TextUtils.equals("1", act.getType())) {
                //隐藏没有指定活动的卡
                if (act.getList().size() <= 0) {
                    iterator.remove();
                }
            }
        }
        mineActiveAdapter.setList(respUserRecommendAct);
    }

    private void onActiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Types "1" and "2" are tracked with different ids. Every card opens the activity center
        // with its own type as the selected tab.
        if (TextUtils.equals("1", mineActiveAdapter.getData().get(position).getType())) {
            ChannelTracker.getInstance().trackClick(14);
        } else if (TextUtils.equals("2", mineActiveAdapter.getData().get(position).getType())) {
            ChannelTracker.getInstance().trackClick(15);
        }
        ARouter.getInstance().build("/active/ActiveCenterActivity")
                .withString("key_active_center_select_type", mineActiveAdapter.getData().get(position).getType())
                .withBoolean("key_enable_sel_beta_active", true)
                .navigation(activity);

    }

    private void onFunctionItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Tracking runs for any non-null item, but only items with is_open equal to 1 navigate.
        if (commonFunctionsAdapter.getData().get(position) != null) {
            ChannelTracker.getInstance().trackClick(commonFunctionsAdapter.getData().get(position).getChannel_id());
            if (commonFunctionsAdapter.getData().get(position).getIs_open() == 1) {
                if (loginService == null) {
                    loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                }
                loginService.goDetailNavigation(activity, String.valueOf(commonFunctionsAdapter.getData().get(position).getAction_type()), "0", commonFunctionsAdapter.getData().get(position).getAction_data());
            }
        }

    }

    private void hideBindBanner(View v) {
        // Hides the prompt only until the next showUserInfo, which sets its visibility again from
        // the fresh user info.
        viewBinding.bindPromptLayout.setVisibility(View.GONE);
    }

    public final void showLoadingState() {
        viewBinding.topItemList.setVisibility(View.GONE);
        viewBinding.activeList.setVisibility(View.GONE);
        viewBinding.activePlaceholder.setVisibility(View.VISIBLE);
        viewBinding.topItemPlaceholder.setVisibility(View.VISIBLE);
    }

    public final void showLoggedInContent() {
        viewBinding.topItemList.setVisibility(View.VISIBLE);
        viewBinding.activeList.setVisibility(View.VISIBLE);
        viewBinding.topItemPlaceholder.setVisibility(View.GONE);
        viewBinding.activePlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void showTabNav(RespUserCenterTabNav respUserCenterTabNav) {
        // Replaces the top grid's items on every call.
        topItemAdapter.setList(respUserCenterTabNav.getUser_center());
        if (respUserCenterTabNav.getBanner_list().size() != 0) {
            viewBinding.bannerLayout.setVisibility(View.VISIBLE);
            int width = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_32);
            // Integer division, so the ratio is a whole number. At 3x density, 1029 px / 192 px
            // gives 5, and a 1000 px wide banner gets a height of 200 px.
            int ratioAspect = ResourceUtils.getDimensionPixelSize(R.dimen.dp_343) / ResourceUtils.getDimensionPixelSize(R.dimen.dp_64);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.banner.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width / ratioAspect;
            viewBinding.banner.setLayoutParams(layoutParams);
            // A new adapter and indicator are built on each call, then autoplay starts.
            bannerAdapter = new UserBannerAdapter(respUserCenterTabNav.getBanner_list());
            viewBinding.banner.setAdapter(bannerAdapter);
            viewBinding.banner.setIndicator(new RectangleIndicator(activity));
            viewBinding.banner.setIndicatorNormalWidth(ScreenUtils.dip2px(activity, 8F));
            viewBinding.banner.setIndicatorSelectedWidth(ScreenUtils.dip2px(activity, 20F));
            viewBinding.banner.setIndicatorHeight(ScreenUtils.dip2px(activity, 2F));
            viewBinding.banner.setIndicatorSpace(ScreenUtils.dip2px(activity, 4F));
            viewBinding.banner.setIndicatorRadius(ScreenUtils.dip2px(activity, 2F));
            viewBinding.banner.setIndicatorNormalColor(ResourceUtils.getColor(R.color.c61_fixed));
            viewBinding.banner.setIndicatorSelectedColor(ResourceUtils.getColor(R.color.c10_fixed));
            viewBinding.banner.start();
        } else {
            viewBinding.bannerLayout.setVisibility(View.GONE);
        }
        // Entries with is_open 0 are removed from the response list itself. Emptiness is checked
        // before that, so the section stays visible even if every entry is removed.
        if (respUserCenterTabNav.getCommon_nav() != null && ListUtils.isNotEmpty(respUserCenterTabNav.getCommon_nav().getTab_nav())) {
            // Drop the entries that are not open
            for (Iterator<RespCommonNavList> iterator = respUserCenterTabNav.getCommon_nav().getTab_nav().iterator(); iterator.hasNext(); ) {
                if (iterator.next().getIs_open() == 0) {
                    iterator.remove();
                }
            }
            viewBinding.commonFunctionsLayout.setVisibility(View.VISIBLE);
            viewBinding.commonFunctionsTitle.setText(respUserCenterTabNav.getCommon_nav().getDesc());
            commonFunctionsAdapter.setList(respUserCenterTabNav.getCommon_nav().getTab_nav());
        } else {
            viewBinding.commonFunctionsLayout.setVisibility(View.GONE);
        }
    }

}
