/*
 * Shows the signed-in user's "me" tab, with name, rank, credits, post, follow and fan counts,
 * sign-in status, avatar, VIP badge and a custom background, plus entries that open related
 * screens. fetchPersonalCenter and fetchUserInfo parse network replies with Gson into shared
 * fields (centerInfo, userInfo) and then post a numbered message to messageHandler, which makes
 * the view updates in one place. onActivityCreated must run first: it takes the host NavActivity's
 * handler, looks up the views and registers local broadcast receivers. onResume and loadData then
 * trigger a login-state refresh. Local broadcasts connect this tab to its host for background
 * changes, day/night recoloring and the unread badge.
 */
package cn.dradaria.bbs.ui.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.NewBaseFragment;
import cn.dradaria.bbs.bean.PersonalCenterBean;
import cn.dradaria.bbs.bean.UserInfoBean;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.common.CommonWebActivity;
import cn.dradaria.bbs.ui.activity.common.CommonWebDraftActivity;
import cn.dradaria.bbs.ui.activity.me.MeAliasActivity;
import cn.dradaria.bbs.ui.activity.me.MeCollectActivity;
import cn.dradaria.bbs.ui.activity.me.MeFans2Activity;
import cn.dradaria.bbs.ui.activity.me.MeFansActivity;
import cn.dradaria.bbs.ui.activity.me.MeLevelActivity;
import cn.dradaria.bbs.ui.activity.me.MeMedalActivity;
import cn.dradaria.bbs.ui.activity.me.MeMoreServiceActivity;
import cn.dradaria.bbs.ui.MeRebackgroundActivity;
import cn.dradaria.bbs.ui.activity.me.MeSettingActivity;
import cn.dradaria.bbs.ui.activity.me.MeShowUserInfoActivity;
import cn.dradaria.bbs.ui.activity.me.MyPostActivity;
import cn.dradaria.bbs.ui.activity.sign.SignDetailsActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.utils.LogUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * One onClick and one onLongClick implementation serve most views, and both dispatch on view id.
 */
public class NewsMeFragment extends NewBaseFragment implements View.OnClickListener, View.OnLongClickListener {


    private CircleImageView avatarView;
    private ImageView settingIcon;
    /**
     * Holds the last parsed user_info reply; only its userInfo part is used afterwards.
     */
    private UserInfoBean userInfoResponse;
    /**
     * Null means the profile has not been loaded yet or the logged-out view cleared it.
     * refreshLoginState calls fetchUserInfo only while this is null, so clearing it in
     * showLoggedOutState forces a reload after the next login.
     */
    private UserInfoBean.InfoBean userInfo;
    private ImageView vipIcon;
    private TextView followCountText;
    private TextView postCountText;
    private TextView fansCountText;
    private TextView nameText;
    private TextView rankText;
    private ImageView backgroundView;
    private TextView striveText;
    private TextView integralText;
    private LinearLayout weiboLayout;
    private LinearLayout serviceLayout;
    private LinearLayout vipLayout;
    private LinearLayout medalLayout;
    private LinearLayout gradeLayout;
    private LinearLayout draftLayout;
    private LinearLayout fansLayout;
    private LinearLayout collectionLayout;
    private LinearLayout followLayout;
    private LinearLayout signLayout;
    private LinearLayout infoLayout;
    private LinearLayout postLayout;
    /**
     * Read from preferences on every loadBackground call; an empty string selects the bundled
     * default image.
     */
    private String backgroundUrl;
    /**
     * This handler belongs to NavActivity, and requestLogin sends message 100 to it. It is set in
     * onActivityCreated before any listener can reach requestLogin.
     */
    private Handler navHandler;
    private TextView signDaysText;
    private TextView signNumberText;
    private View dividerBottom;
    private View dividerTop;
    private LinearLayout infoPostLayout;
    private TextView postTitleText;
    private TextView fansTitleText;
    private TextView followTitleText;
    private TextView weiboText;
    private TextView serviceText;
    private TextView vipText;
    private TextView medalText;
    private TextView gradeText;
    private TextView draftText;
    private TextView collectionText;
    /**
     * Root layout recolored by message 101 for day or night mode.
     */
    private LinearLayout bgLayout;
    private LinearLayout userInfoLayout;
    /**
     * Dot shown while centerInfo reports unread items; see updateUnreadBadge.
     */
    private View unreadDot;

    private final int tabMe = 20;
    private final int tabNews = 21;
    int currentState = 0;
    private boolean loginRequested = false;
    public static final int CHECK_LOGIN = 2;
    /**
     * Intent extra key read in initViews from the host activity's launch intent to pick
     * selectedTab.
     */
    public static final String EXTRA_TAB = "tab";
    /**
     * Keeps this initial value unless the host's intent carries EXTRA_TAB.
     */
    protected int selectedTab = 0xFFFFFFFE;
    /**
     * Replaced by each parsed personal_center reply; its errCode decides which message
     * fetchPersonalCenter posts.
     */
    private PersonalCenterBean personalCenter;
    /**
     * Result part of the personal center reply, read by message 1 and by updateUnreadBadge. It
     * stays null until the first reply with errCode 0, and the try/catch blocks around its readers
     * absorb that case.
     */
    private PersonalCenterBean.CenterBean centerInfo;
    /**
     * Set when the SET_BG_IC broadcast arrives.
     */
    private boolean backgroundChanged = false;

    private Dialog loadingDialog = null;

    /**
     * Mirrors the unread count onto this tab's dot and the host's navigation bar. A positive
     * unread_num broadcasts the show action to NavActivity and shows the dot; zero or less
     * broadcasts the hide action and hides it. If centerInfo is still null the catch swallows the
     * failure and nothing changes.
     */
    private void updateUnreadBadge() {
        try {
            if (centerInfo.unread_num > 0) {
                Intent cartIntent = new Intent("android.intent.action.CART_BROADCAST_NavActivity3");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(cartIntent);
                unreadDot.setVisibility(View.VISIBLE);
            } else {
                Intent cartIntent = new Intent("android.intent.action.CART_BROADCAST_NavActivity3_Gone");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(cartIntent);
                unreadDot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layInflater, @Nullable ViewGroup container, @Nullable Bundle insState) {
        LogUtil.log("3  onCreateView");
        return layInflater.inflate(R.layout.fragment_news_me, container, false);
    }

    // 1: personal center loaded, 2: avatar loaded, 6: background changed,
    // 8: session expired, 66: refresh login state, 101: apply day/night colors
    Handler messageHandler = new Handler() {
        // The Handler was built with the no-argument constructor, so it runs on the Looper of the
        // thread that created the fragment. Network callbacks and receivers post here instead of
        // touching views directly. Most cases sit in their own try/catch or call methods that
        // catch, so a missing field does not crash the tab.
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case 1:
                    try {
                        // Making these visible undoes the GONE state that showLoggedOutState sets.
                        infoLayout.setVisibility(View.VISIBLE);
                        rankText.setVisibility(View.VISIBLE);
                        nameText.setText(centerInfo.username);
                        rankText.setText(centerInfo.grouptitle);
                        // All fields are set inside one try, so an exception on any step, such as
                        // a null isSign, skips every later step, including updateUnreadBadge.
                        striveText.setText(centerInfo.extcredits2);
                        integralText.setText(centerInfo.credits);
                        postCountText.setText(centerInfo.posts);
                        fansCountText.setText(centerInfo.following);
                        followCountText.setText(centerInfo.follower);
                        // Sign status "2" shows the not-signed text, and any other value shows the
                        // signed text. Both branches show the day count as prefix + signDays +
                        // suffix; a signDays of 5 puts "5" between the two resource strings.
                        if (centerInfo.isSign.equals("2")) {
                            signDaysText.setText(String.valueOf(NewsMeFragment.this.getResources().getText(R.string.me_news_no_sign)));
                            signNumberText.setVisibility(View.VISIBLE);
                            signNumberText.setText(NewsMeFragment.this.getResources().getText(R.string.me_news_sign_day) + centerInfo.signDays + NewsMeFragment.this.getResources().getText(R.string.me_news_sign_days));
                        } else {
                            signDaysText.setText(String.valueOf(NewsMeFragment.this.getResources().getText(R.string.me_news_al_sign)));
                            signNumberText.setVisibility(View.VISIBLE);
                            signNumberText.setText(NewsMeFragment.this.getResources().getText(R.string.me_news_sign_day) + centerInfo.signDays + NewsMeFragment.this.getResources().getText(R.string.me_news_sign_days));
                        }
                        // Only a vip value of exactly 1 shows the badge; any other value hides it.
                        if (centerInfo.vip == 1) {
                            vipIcon.setVisibility(View.VISIBLE);
                        } else {
                            vipIcon.setVisibility(View.GONE);
                        }
                        updateUnreadBadge();
                    } catch (Exception e) {
                    }
                    break;

                case 2:
                    try {
                        // userInfo is null before fetchUserInfo succeeds and after logout; in
                        // those cases the avatar is left as it is.
                        if (userInfo != null) {
                            // Picasso's memory cache and network cache are both skipped, so the
                            // avatar is downloaded fresh each time rather than served from an
                            // earlier copy. The placeholder shows while it loads.
                            Picasso.get().load(userInfo.avatar.middle).placeholder(R.mipmap.base_new_me_user_icon).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(avatarView);
                        }
                    } catch (Exception e) {
                    }
                    break;

                case 66:
                    // Posted from onResume and loadData.
                    refreshLoginState();
                    break;

                case 6:
                    // Posted when the SET_BG_BROADCAST receiver fires.
                    loadBackground();
                    break;

                case 8:
                    try {
                        // Posted when the server answers personal_center with errCode 1001.
                        showLoggedOutState();
                    } catch (Exception e) {
                    }
                    break;
                case 101:
                    // The preference flag picks one mode for every recolored view: mode 2 with the
                    // night info panel drawable, or mode 1 with the day drawable. Both branches
                    // touch the same set of views, so switching modes does not leave some views in
                    // the old colors.
                    if (AppUtil.getIsnotifynew(getContext())) {
                        NightModeUtils.setBackGroundColor(getContext(), bgLayout, 2);
                        NightModeUtils.setViewGroundColor(NewsMeFragment.this.getContext(), dividerTop, 2);
                        NightModeUtils.setViewGroundColor(NewsMeFragment.this.getContext(), dividerBottom, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), signDaysText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), collectionText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), draftText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), gradeText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), medalText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), vipText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), serviceText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), weiboText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), postTitleText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), followTitleText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), fansTitleText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), postCountText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), followCountText, 2);
                        NightModeUtils.setTextMeColor(NewsMeFragment.this.getContext(), fansCountText, 2);
                        infoPostLayout.setBackgroundResource(R.drawable.new_me_info_night_bg);
                    } else {
                        NightModeUtils.setBackGroundColor(getContext(), bgLayout, 1);
                        NightModeUtils.setViewGroundColor(getContext(), dividerTop, 1);
                        NightModeUtils.setViewGroundColor(getContext(), dividerBottom, 1);
                        NightModeUtils.setTextMeColor(getContext(), signDaysText, 1);
                        NightModeUtils.setTextMeColor(getContext(), collectionText, 1);
                        NightModeUtils.setTextMeColor(getContext(), draftText, 1);
                        NightModeUtils.setTextMeColor(getContext(), gradeText, 1);
                        NightModeUtils.setTextMeColor(getContext(), medalText, 1);
                        NightModeUtils.setTextMeColor(getContext(), vipText, 1);
                        NightModeUtils.setTextMeColor(getContext(), serviceText, 1);
                        NightModeUtils.setTextMeColor(getContext(), weiboText, 1);
                        infoPostLayout.setBackgroundResource(R.drawable.new_me_info_bg);
                        NightModeUtils.setTextMeColor(getContext(), postTitleText, 1);
                        NightModeUtils.setTextMeColor(getContext(), followTitleText, 1);
                        NightModeUtils.setTextMeColor(getContext(), fansTitleText, 1);
                        NightModeUtils.setTextMeColor(getContext(), postCountText, 1);
                        NightModeUtils.setTextMeColor(getContext(), followCountText, 1);
                        NightModeUtils.setTextMeColor(getContext(), fansCountText, 1);
                    }
                    break;
            }
        }
    };

    /**
     * Reads the saved URL on every call, so a background written to preferences elsewhere appears
     * once message 6 arrives. Picasso loads asynchronously, so this catch only sees exceptions
     * raised while the request is set up, not download failures.
     */
    private void loadBackground() {
        try {
            backgroundUrl = PrefsUtil.getString2(getContext(), "MSTRING_BG", "");
            if (!backgroundUrl.equals("")) {
                Picasso.get().load(backgroundUrl).into(backgroundView);
            } else {
                Picasso.get().load(R.mipmap.content_me_background).into(backgroundView);
            }
        } catch (Exception e) {
        }
    }

    private void initViews() {
        initLoadProgress();
        // The tab choice comes from the host activity's intent; a missing extra keeps the current
        // selectedTab.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            selectedTab = intent.getIntExtra(EXTRA_TAB, selectedTab);
        }
        // Views are found through the activity rather than the fragment's root view. That works
        // only after the inflated layout is in the activity's hierarchy, which is why initViews
        // runs from onActivityCreated.
        bgLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_bg);
        settingIcon = (ImageView) getActivity().findViewById(R.id.me_news_iv_setting);
        vipIcon = (ImageView) getActivity().findViewById(R.id.me_news_iv_vip);
        avatarView = (CircleImageView) getActivity().findViewById(R.id.me_news_rv_icon);
        backgroundView = (ImageView) getActivity().findViewById(R.id.me_news_iv_bg);
        nameText = (TextView) getActivity().findViewById(R.id.me_news_tv_name);
        rankText = (TextView) getActivity().findViewById(R.id.me_news_tv_rank);
        striveText = (TextView) getActivity().findViewById(R.id.me_news_tv_strive_number);
        integralText = (TextView) getActivity().findViewById(R.id.me_news_tv_integral_number);
        infoPostLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_info_post_bg);
        postTitleText = (TextView) getActivity().findViewById(R.id.me_news_tv_post_title);
        fansTitleText = (TextView) getActivity().findViewById(R.id.me_news_tv_fens_title);
        followTitleText = (TextView) getActivity().findViewById(R.id.me_news_tv_follow_title);
        postCountText = (TextView) getActivity().findViewById(R.id.me_news_tv_post_number);
        fansCountText = (TextView) getActivity().findViewById(R.id.me_news_tv_fens_number);
        followCountText = (TextView) getActivity().findViewById(R.id.me_news_tv_follow_number);
        postLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_post);
        fansLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_fans);
        followLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_follow);
        signLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_sign);
        collectionLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_collection);
        draftLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_draft);
        gradeLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_grade);
        medalLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_medal);
        vipLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_vip);
        serviceLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_service);
        weiboLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_weib);
        collectionText = (TextView) getActivity().findViewById(R.id.me_news_tv_collection);
        draftText = (TextView) getActivity().findViewById(R.id.me_news_tv_draft);
        gradeText = (TextView) getActivity().findViewById(R.id.me_news_tv_grade);
        medalText = (TextView) getActivity().findViewById(R.id.me_news_tv_medal);
        vipText = (TextView) getActivity().findViewById(R.id.me_news_tv_vip);
        serviceText = (TextView) getActivity().findViewById(R.id.me_news_tv_service);
        weiboText = (TextView) getActivity().findViewById(R.id.me_news_tv_weib);
        userInfoLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_userinfo);
        infoLayout = (LinearLayout) getActivity().findViewById(R.id.me_news_ll_info);
        dividerBottom = getActivity().findViewById(R.id.me_news_view2);
        signDaysText = (TextView) getActivity().findViewById(R.id.me_news_tv_sgin_type);
        signNumberText = (TextView) getActivity().findViewById(R.id.me_news_tv_sgin_number);
        // These views share onClick, which checks network and login before routing by id.
        avatarView.setOnClickListener(this);
        postLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        draftLayout.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        medalLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        // The background has both listeners. A tap reaches onClick's hint toast; a long press goes
        // to onLongClick, whose true return keeps the tap handler from also running.
        backgroundView.setOnLongClickListener(this);
        backgroundView.setOnClickListener(this);
        // The services entry has its own listener, so it opens without the network and login
        // checks in onClick.
        serviceLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NewsMeFragment.this.onStatEvent("9981", "我的服务");
                NewsMeFragment.this.openActivity(MeMoreServiceActivity.class);
            }
        });
        // A view holds only one click listener, so this replaces the onClick listener set on
        // userInfoLayout above. Tapping the header now prompts login when uid or token is empty
        // and otherwise does nothing.
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isLoginInfoMissing()) {
                    requestLogin();
                }
            }
        });
        // Settings also open without network or login checks.
        settingIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NewsMeFragment.this.onStatEvent("27", "设置");
                NewsMeFragment.this.openActivity(MeSettingActivity.class);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.log("3  onActivityCreated");
        // The cast requires the host to be NavActivity; requestLogin depends on this handler.
        navHandler = ((NavActivity) getActivity()).tabHandler;
        // Order matters here: the views must exist before loadBackground draws into backgroundView
        // and before message 101 recolors them.
        initViews();
        loadBackground();
        registerBackgroundChangeReceiver();
        // Applies the current day/night colors once at start; later changes arrive through the
        // CART_BROADCAST_ME receiver.
        messageHandler.sendEmptyMessage(101);
        registerCartReceiver();
        registerBackgroundIconReceiver();
    }

    /**
     * Chooses between loading data and showing the logged-out view. Online, an empty token or uid
     * shows the logged-out view; otherwise the personal center is fetched, plus the profile while
     * userInfo is null. Offline, only an empty token and an empty uid together show the logged-out
     * view. For example, with token "abc" and uid "", online goes to logged out, but offline
     * leaves the screen unchanged.
     */
    private void refreshLoginState() {
        try {
            if (baseUtil.isNetworkAvailable(getActivity())) {
                if ("".equals(getToken()) || "".equals(getUid())) {
                    showLoggedOutState();
                } else {
                    fetchPersonalCenter();
                    if (userInfo == null) {
                        fetchUserInfo();
                    }
                }
            } else {
                if ("".equals(getToken()) && "".equals(getUid())) {
                    showLoggedOutState();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets every profile view to its signed-out look and sets the three counts to "0". It also
     * clears userInfo so the next successful refresh fetches the profile again.
     */
    private void showLoggedOutState() {
        userInfo = null;
        infoLayout.setVisibility(View.GONE);
        rankText.setVisibility(View.GONE);
        nameText.setText(String.valueOf(this.getResources().getText(R.string.me_tv_login)));
        avatarView.setImageResource(R.mipmap.base_ls_m);
        signDaysText.setText(String.valueOf(this.getResources().getText(R.string.me_news_no_sign)));
        signNumberText.setVisibility(View.GONE);
        vipIcon.setVisibility(View.GONE);
        postCountText.setText("0");
        fansCountText.setText("0");
        followCountText.setText("0");
    }

    @Override
    public void onClick(View view) {
        if (baseUtil.isNetworkAvailable(getActivity())) {
            if ("".equals(getUid()) || "".equals(getToken())) {
                requestLogin();
            } else {
                switch (view.getId()) {
                    case R.id.me_news_iv_bg:
                        // A tap on the background only hints at the long press that onLongClick
                        // handles.
                        Toast.makeText(getActivity(), "长按更换背景", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.me_news_rv_icon:
                        Intent mdIntent = new Intent(getActivity(), MeShowUserInfoActivity.class);
                        // Opens the profile viewer with the signed-in user's own uid as OtherId.
                        mdIntent.putExtra("OtherId", getUid());
                        startActivity(mdIntent);
                        break;
                    case R.id.me_news_ll_post:
                        onStatEvent("30", "我的帖子");
                        openActivity(MyPostActivity.class);
                        break;
                    case R.id.me_news_ll_follow:
                        onStatEvent("31", "我的_关注");
                        openActivity(MeFans2Activity.class);
                        break;
                    case R.id.me_news_ll_fans:
                        onStatEvent("30", "我的_粉丝");
                        openActivity(MeFansActivity.class);
                        break;
                    case R.id.me_news_ll_sign:
                        onStatEvent("35", "我的_签到");
                        openActivity(SignDetailsActivity.class);
                        break;
                    case R.id.me_news_ll_collection:
                        onStatEvent("101", "我的收藏");
                        openActivity(MeCollectActivity.class);
                        break;
                    case R.id.me_news_ll_draft:
                        onStatEvent("42", "我的草稿");
                        // Drafts and VIP are web screens opened with a relative forum link in the
                        // "link" extra, not native activities.
                        Intent draftIntent = new Intent(getActivity(), CommonWebDraftActivity.class);
                        draftIntent.putExtra("link",
                                "forum.php?mod=app_draft");
                        openIntent(draftIntent);
                        break;
                    case R.id.me_news_ll_weib:
                        onStatEvent("43", "自定义小尾巴");
                        openActivity(MeAliasActivity.class);
                        break;
                    case R.id.me_news_ll_grade:
                        onStatEvent("39", "我的等级");
                        openActivity(MeLevelActivity.class);
                        break;
                    case R.id.me_news_ll_medal:
                        onStatEvent("40", "我的勋章");
                        openActivity(MeMedalActivity.class);
                        break;
                    case R.id.me_news_ll_vip:
                        onStatEvent("41", "我的VIP");
                        Intent vipIntent = new Intent(getActivity(), CommonWebActivity.class);
                        vipIntent.putExtra("link",
                                "forum.php?mod=app_vip");
                        openIntent(vipIntent);
                        break;
                }
            }
        } else {
            showToast("网络不可用!");
        }
    }

    /**
     * The same test onClick uses: true when uid or token is the empty string.
     */
    private boolean isLoginInfoMissing() {
        return "".equals(getUid()) || "".equals(getToken());
    }

    /**
     * The host shows the login screen when message 100 reaches NavActivity's tab handler.
     */
    private void requestLogin() {
        navHandler.sendEmptyMessage(100);
        loginRequested = true;
    }

    /**
     * Posts mod=personal_center with the stored uid and token. errCode 0 stores the result in
     * centerInfo and posts message 1, and 1001 posts message 8 to show the logged-out view. Any
     * other code, a parse exception or a request failure leaves the screen as it is.
     */
    private void fetchPersonalCenter() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mod", "personal_center");
            params.put("uid", getUid());
            params.put("token", getToken());
            OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {

                @Override
                public void onSuccess(String response) {
                    try {
                        Gson gson = new Gson();
                        personalCenter = gson.fromJson(response, PersonalCenterBean.class);
                        System.out.println("me:" + response);
                        switch (personalCenter.errCode) {
                            case 0:
                                centerInfo = personalCenter.result;
                                // The view update is posted rather than done here, so it runs on
                                // the handler's Looper.
                                messageHandler.sendEmptyMessage(1);
                                break;
                            case 1001:
                                messageHandler.sendEmptyMessage(8);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        } catch (Exception e) {
            System.out.println("个人中心请求异常");
        }
    }

    /**
     * Builds the same kind of request as fetchPersonalCenter, with mod=user_info. Only errCode 0
     * is acted on: it stores userInfo and posts message 2 to load the avatar. Other codes and
     * failures leave userInfo unchanged, so while it is still null the next refresh tries again.
     */
    private void fetchUserInfo() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mod", "user_info");
            params.put("uid", getUid());
            params.put("token", getToken());
            OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        Gson gson = new Gson();
                        userInfoResponse = gson.fromJson(response, UserInfoBean.class);
                        if (userInfoResponse.errCode == 0) {
                            userInfo = userInfoResponse.userInfo;
                            messageHandler.sendEmptyMessage(2);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        } catch (Exception e) {
            System.out.println("板块请求异常");
        }
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            if (isLoginInfoMissing()) {
                requestLogin();
            } else {
                if (baseUtil.isNetworkAvailable(getActivity())) {
                    onStatEvent("29", "更换主页背景");
                    openActivity(MeRebackgroundActivity.class);
                } else {
                    showToast("网络不可用!");
                }
            }
        } catch (Exception e) {
        }
        // Returning true consumes the long press, so backgroundView's click listener does not also
        // fire.
        return true;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            messageHandler.sendEmptyMessage(7);
            getActivity().unregisterReceiver(loginReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("3 onresume");
        messageHandler.sendEmptyMessage(66);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshLogin");
        getActivity().registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * Registered with LocalBroadcastManager during onActivityCreated and unregistered in
     * onDestroyView. They are kept as fields because unregistering needs the same instances.
     */
    private BroadcastReceiver bgIconReceiver;
    private BroadcastReceiver bgChangeReceiver;
    private BroadcastReceiver cartReceiver;

    /**
     * Registered through the activity's Context rather than LocalBroadcastManager, so it hears
     * "refreshLogin" sent with an ordinary sendBroadcast. It reruns the login check directly
     * instead of going through messageHandler.
     */
    protected BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.log("onReceive refreshLogin");
            refreshLoginState();
        }
    };

    /**
     * On SET_BG_IC it marks backgroundChanged and fetches the profile again, so message 2 reloads
     * the avatar with caching turned off.
     */
    private void registerBackgroundIconReceiver() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intent = new IntentFilter();
        intent.addAction("android.intent.action.SET_BG_IC");
        // The receiver is kept in a field so onDestroyView can unregister it.
        manager.registerReceiver(bgIconReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                backgroundChanged = true;
                try {
                    fetchUserInfo();
                } catch (Exception e) {
                }
            }
        }, intent);
    }

    /**
     * On SET_BG_BROADCAST it only posts message 6, which rereads the stored background URL.
     */
    private void registerBackgroundChangeReceiver() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intent = new IntentFilter();
        intent.addAction("android.intent.action.SET_BG_BROADCAST");
        manager.registerReceiver(bgChangeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                messageHandler.sendEmptyMessage(6);
            }
        }, intent);
    }

    /**
     * On CART_BROADCAST_ME it posts message 101 to reapply the current day/night colors.
     */
    private void registerCartReceiver() {
        try {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
            IntentFilter intent = new IntentFilter();
            intent.addAction("android.intent.action.CART_BROADCAST_ME");
            manager.registerReceiver(cartReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    messageHandler.sendEmptyMessage(101);
                }
            }, intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // Uses the instances stored at registration, and runs before super.onDestroyView while the
        // fragment still has its activity.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        manager.unregisterReceiver(bgIconReceiver);
        manager.unregisterReceiver(bgChangeReceiver);
        manager.unregisterReceiver(cartReceiver);
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        messageHandler.sendEmptyMessage(66);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
