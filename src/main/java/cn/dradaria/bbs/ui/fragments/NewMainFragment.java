/*
 * Builds the forum home tab: a pull-to-refresh list of recommended threads under a header that
 * holds an image carousel, a row of shortcut menu items, a rolling notice line and a short
 * hot-thread list. loadData fires several POST requests. Each callback parses its JSON with Gson
 * into a field and posts a message code, and mainHandler turns that field into views. Paging of
 * the recommended list goes through pageIndex and the loadingMore flag, which the scroll listener,
 * onLoadMore, the request callbacks and the handler all share. Sign-in state, night-mode colours
 * and a forum broadcast also act on the header and sign button through the same handler.
 */
package cn.dradaria.bbs.ui.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.HotThreadAdapter;
import cn.dradaria.bbs.adapter.RecommendListAdapter;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.CheckLoginBean;
import cn.dradaria.bbs.bean.MainHotLvBean;
import cn.dradaria.bbs.bean.MainViewpagerBean;
import cn.dradaria.bbs.bean.NubiaThrougMessage;
import cn.dradaria.bbs.bean.RecommendListBean;
import cn.dradaria.bbs.bean.RollBoardBean;
import cn.dradaria.bbs.bean.SectionMenuBean;
import cn.dradaria.bbs.bean.SignStatusBean;
import cn.dradaria.bbs.bean.StartAdBean;
import cn.dradaria.bbs.ui.activity.MoreServiceActivity;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.SearchActivity;
import cn.dradaria.bbs.ui.activity.common.CommonOtherWebActivity;
import cn.dradaria.bbs.ui.CommonWebActivity2;
import cn.dradaria.bbs.ui.activity.common.CommonOtherServceActivity;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.activity.sign.SignDetailsActivity;
import cn.dradaria.bbs.ui.view.AutoVerticalScrollTextView;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.LauncherWidgetUtils;
import cn.dradaria.bbs.utils.ListViewUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.baseUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 新主页主模块，含有一个可刷新的listView，一个轮播图。
 * 首页
 */
public class NewMainFragment extends BaseFragment implements XListView.OnXListViewListener {
    //Handler消息ID定义
    private final int msgNone = -1;
    /**
     * Posted when the first page fails on the initial load. It hides the loading view and shows
     * the no-network layout.
     */
    private final int msgZero = 0;
    /**
     * Each of these codes picks one case in mainHandler; 66, 101 and 102 are used there as bare
     * literals. msgNone has no matching case, so an error callback that posts it changes nothing
     * on screen.
     */
    private final int msgBanner = 1;
    private final int msgRoll = 2;
    private final int msgMenu = 4;
    private final int msgAd = 5;
    private final int msgRecommend = 6;
    private final int msgMoreRecommend = 7;
    private final int msgSign = 9;
    /**
     * msgSignLoaded follows the silent status check in onResume and only updates the icon, while
     * msgSign follows a user tap and opens the dialog or the details page.
     */
    private final int msgSignLoaded = 18;
    private final int msgSignIcon = 19;
    private final int msgHot = 10;
    //签到弹窗
    private Dialog signDialog;
    //轮播图数据
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Filled in step with bannerImages, but the banner adapter only receives bannerImages, so the
     * titles are never drawn.
     */
    private List<String> bannerTitles = new ArrayList<>();
    private MainViewpagerBean viewpagerBean;
    /**
     * Banner clicks index this list with the carousel position, so its order must match
     * bannerImages, which is built from it in the same loop.
     */
    private List<MainViewpagerBean.ViewpagerBean> viewpagerList;
    //公告数据，滚动显示
    private RollBoardBean rollBoardBean;
    private List<RollBoardBean.BoardBean> rollBoardList = new ArrayList<>();
    /**
     * rollTexts and rollLinks are parallel: entry i of one belongs to entry i of the other.
     * msgRoll replaces both lists with new instances on every notice response, and the rolling
     * thread reads the fields afresh on each pass.
     */
    private List<String> rollTexts = new ArrayList<String>() {
    };
    private List<String> rollLinks = new ArrayList<String>() {
    };
    //菜单
    private SectionMenuBean sectionMenuBean;
    private List<SectionMenuBean.MenuBean> menuList;
    //广告数据
    private String latestAdTime;
    private StartAdBean startAdBean;
    private List<StartAdBean.AdBean> startAdList;
    //登录信息
    private CheckLoginBean checkLoginBean;
    private CheckLoginBean.LoginBean loginInfo;
    //签到数据
    private SignStatusBean signStatusBean;
    //推荐列表数据
    private RecommendListAdapter recommendAdapter;
    private RecommendListBean recommendBean;
    private List<RecommendListBean.ListBean> recommendList;
    /**
     * One-based page number sent to the thread request. Refresh resets it to 1, and both the
     * scroll listener and onLoadMore increment it before asking for the next page.
     */
    private int pageIndex = 1;
    //热门帖子
    private HotThreadAdapter hotThreadAdapter;
    private MainHotLvBean hotBean;
    private List<MainHotLvBean.HotListBean> hotList;
    //页面控件
    private XListView listView;
    private LinearLayout searchLayout, signLayout;
    private ListView hotListView;
    private Banner banner;
    private LinearLayout menuLayout;
    private View menuDivider;
    private RelativeLayout noticeLayout;
    private AutoVerticalScrollTextView autoRollText;
    private TextView rollText;
    private ImageView noticeCloseIcon;
    private LinearLayout noNetLayout;
    private TextView noNetLoadingText;
    //签到按钮
    private ImageView signImage;
    private TextView signText;
    //夜间模式切换颜色的控件
    private View tzDivider;
    private TextView hotText;
    private TextView newsText;
    //状态
    private Boolean isNotifyMode;
    /**
     * Background loop that advances rollIndex every three seconds. It is only started once the
     * notice has more than one entry.
     */
    Thread rollThread;
    /**
     * True until the first notice response with several entries has been shown statically. That
     * case then flips it and re-posts msgRoll to start the rolling thread.
     */
    private boolean firstRoll = true;
    /**
     * Set by loadData after it has fired its requests. requestBanner checks it, so the loading bar
     * is only shown for the very first load.
     */
    private boolean hasLoaded = false;
    /**
     * msgRecommend only builds the list adapter and scroll listener while this is true; no shown
     * code sets it to false.
     */
    private boolean listEnabled = true;
    /**
     * Guards against adding the "no more" footer view a second time, since both msgRecommend and
     * msgMoreRecommend may try to add it.
     */
    private boolean footerAdded = false;
    /**
     * Gate for paging. It is cleared just before a next-page request and set again by the
     * callbacks or handler. This keeps the scroll listener from firing a second request while one
     * is still pending.
     */
    private boolean loadingMore = true;
    /**
     * Cleared by signIn while a status request is pending so repeated taps do not start more
     * requests. msgSign and a parse failure set it back.
     */
    private boolean signEnabled = true;
    private boolean noticeVisible = true;
    /**
     * Loop condition of rollThread. onDestroy clears it, and the thread then leaves its loop after
     * the current three-second sleep.
     */
    private boolean rollRunning = true;
    /**
     * Written by rollThread and read on the main thread by rollHandler and the notice click, so it
     * always names the entry currently being shown.
     */
    private int rollIndex = 0;
    /**
     * Cleared after the first pull-to-refresh. After that, a failed page-1 request no longer swaps
     * the list for the no-network layout.
     */
    private boolean initialLoad = true;
    /**
     * Handler owned by the host NavActivity; this fragment only sends it message 100, when a
     * sign-in or point-mall action needs a uid and token that are missing.
     */
    private Handler navHandler;
    private Handler refreshHandler;
    private BroadcastReceiver nightModeReceiver, forumReceiver;

    public NewMainFragment() {
    }

    /**
     * Stopping the roll loop here rather than in onDestroyView keeps the notice rolling while the
     * fragment's view is torn down and rebuilt, for example by tab switches.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rollRunning = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registrations in onActivityCreated, which runs again each time the view is made.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.unregisterReceiver(nightModeReceiver);
        broadcastManager.unregisterReceiver(forumReceiver);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_main, container, false);
    }

    /**
     * Order matters: initViews must find every view before loadData can show the loading or
     * no-network layouts, and before bindClicks attaches listeners. The host activity must be a
     * NavActivity, or the cast fails.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navHandler = ((NavActivity) getActivity()).tabHandler;
        initViews();
        loadData();
        bindClicks();
        registerForumReceiver();
        // Applies night colours right away when that mode is already on. Otherwise the header
        // keeps its layout colours until the next broadcast.
        if (AppUtil.getIsnotifynew(getContext())) {
            mainHandler.sendEmptyMessage(101);
        }
        registerNightModeReceiver();
    }

    /**
     * Some views come from the activity's layout and others from the list header inflated here.
     * The header must be added before any adapter is set on the list, which happens later in
     * msgRecommend.
     */
    private void initViews() {
        initListView();
        initLoadingBar();
        listView.setFocusable(false);
        signLayout = (LinearLayout) getActivity().findViewById(R.id.main_new_ll_sign);
        searchLayout = (LinearLayout) getActivity().findViewById(R.id.main_new_ll_search);
        //头布局中的listview
        View headView = getActivity().getLayoutInflater().inflate(R.layout.fragment_main_new_head, null);
        listView.addHeaderView(headView);
        hotListView = (ListView) headView.findViewById(R.id.main_new_head_lv);
        //头布局中的控件
        banner = (Banner) headView.findViewById(R.id.main_new_pager);
        menuLayout = (LinearLayout) headView.findViewById(R.id.main_new_ll_menu);
        menuDivider = headView.findViewById(R.id.main_new_view_menu);
        noticeLayout = (RelativeLayout) headView.findViewById(R.id.main_rl_notice);
        autoRollText = (AutoVerticalScrollTextView) headView.findViewById(R.id.textview_auto_roll);
        rollText = (TextView) headView.findViewById(R.id.textview_auto_roll1);
        // On the first creation rollTexts is still empty. When only the view is rebuilt, the
        // fragment's earlier notice texts are still held and the first one is shown at once.
        if (rollTexts.size() > 0) {
            autoRollText.setText(rollTexts.get(0));
        }
        noticeCloseIcon = (ImageView) headView.findViewById(R.id.main_iv_12);
        noNetLayout = (LinearLayout) getActivity().findViewById(R.id.main_ll_no_net);
        noNetLoadingText = (TextView) getActivity().findViewById(R.id.main_tv_no_net_loading);
        signImage = (ImageView) getActivity().findViewById(R.id.main_new_iv_sign);
        signText = (TextView) getActivity().findViewById(R.id.main_new_tv_sign);
        tzDivider = headView.findViewById(R.id.main_new_view_tz);
        hotText = (TextView) headView.findViewById(R.id.main_new_tv_hot);
        newsText = (TextView) headView.findViewById(R.id.main_new_tv_news);
    }

    /**
     * Every listener here is the fragment itself, so each tap ends in onClick, which switches on
     * the view id.
     */
    private void bindClicks() {
        signLayout.setOnClickListener(this);
        noticeCloseIcon.setOnClickListener(this);
        autoRollText.setOnClickListener(this);
        noNetLoadingText.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    /**
     * Dispatches taps from the header and top bar and from the ten cells of the sign dialog.
     * Actions that need the server check the network first and show a toast when it is absent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry from the no-network layout: it shows the loading bar again, hides the retry
            // layout and repeats the full first load.
            case R.id.main_tv_no_net_loading:
                setLoadingVisible(true);
                noNetLayout.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.textview_auto_roll:
                trackEvent("12", "公告");
                try {
                    LogUtil.log("onclick number " + rollIndex);
                    // Opens the notice entry whose index rollIndex holds, i.e. the line currently
                    // displayed. Any exception in the lookup or launch is swallowed, so a tap that
                    // lands during a list swap does nothing.
                    if (rollLinks.get(rollIndex) == null || rollIndex < 0 || rollIndex >= rollLinks.size() || rollIndex >= rollTexts.size()) {
                    } else {
                        clearPushIfMatched(rollLinks.get(rollIndex % rollLinks.size()));
                        Intent intent = new Intent(getActivity(), CommonOtherServceActivity.class);
                        intent.putExtra("link", rollLinks.get(rollIndex % rollLinks.size()));
                        LogUtil.log("onclick number " + rollTexts.get(rollIndex % rollLinks.size()));
                        intent.putExtra("toptitle", rollTexts.get(rollIndex % rollLinks.size()));
                        startIntentWithAnim(intent);
                    }
                } catch (Exception ignored) {
                }
                break;
            case R.id.main_iv_12:
                trackEvent("13", "取消公告");
                noticeLayout.setVisibility(View.GONE);
                noticeVisible = false;
                break;
            case R.id.main_new_ll_search:
                if (baseUtil.isNetworkAvailable(getActivity())) {
                    trackEvent("4", "搜索");
                    openActivity(SearchActivity.class);
                } else {
                    showToast("网络不可用!");
                }
                break;
            // If an earlier status response is already held (for example from onResume), it goes
            // straight to msgSign without a new request. Otherwise it requests status, unless a
            // request is already pending.
            case R.id.main_new_ll_sign:
                if (baseUtil.isNetworkAvailable(getActivity())) {
                    trackEvent("3", "首页_签到");
                    if (signStatusBean != null) {
                        mainHandler.sendEmptyMessage(msgSign);
                    } else if (signEnabled) {
                        signIn();
                    }
                } else {
                    showToast("网络不可用!");
                }
                break;
            // All ten cells of the sign dialog lead to the same place: close the dialog, open the
            // sign details page and switch the icon to signed.
            case R.id.sign_ll_1:
                openSignDetails();
                break;
            case R.id.sign_ll_2:
                openSignDetails();
                break;
            case R.id.sign_ll_3:
                openSignDetails();
                break;
            case R.id.sign_ll_4:
                openSignDetails();
                break;
            case R.id.sign_ll_5:
                openSignDetails();
                break;
            case R.id.sign_ll_6:
                openSignDetails();
                break;
            case R.id.sign_ll_7:
                openSignDetails();
                break;
            case R.id.sign_ll_8:
                openSignDetails();
                break;
            case R.id.sign_ll_9:
                openSignDetails();
                break;
            case R.id.sign_ll_10:
                openSignDetails();
                break;
        }
    }

    /**
     * Requests run in parallel, so their responses reach mainHandler in any order; each handler
     * case must not rely on another having run first. hasLoaded is set even when offline, so a
     * later retry will not show the loading bar from requestBanner.
     */
    private void loadData() {
        if (baseUtil.isNetworkAvailable(getActivity())) {
            requestRollBoard();
            requestBanner();
            requestSectionMenu();
            requestStartAd();
            requestCheckLogin();
            requestRecommendList();
            requestHotThread();
        } else {
            setLoadingVisible(false);
            noNetLayout.setVisibility(View.VISIBLE);
        }
        hasLoaded = true;
    }

    /**
     * Enables pull-to-refresh, pull-to-load and auto-load, routing them to onRefresh and
     * onLoadMore below. The refresh time label is seeded with the current time.
     */
    private void initListView() {
        refreshHandler = new Handler();
        listView = (XListView) getActivity().findViewById(R.id.new_main_lv);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(currentTimeText());
    }

    /**
     * Restarts the carousel stopped in onStop. With a stored uid and token it silently reloads
     * sign status (type 1), which only updates the sign icon.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.isAutoLoop(true);
            banner.start();
        }
        if (baseUtil.isNetworkAvailable(getActivity()) && !"".equals(getNubiaUid()) && !"".equals(getNubiaToken())) {
            requestSignStatus(1);
        }
    }

    /**
     * Without both a uid and a token, it asks the host to handle the missing login instead of
     * requesting. Type 2 makes the response open the dialog or details page.
     */
    private void signIn() {
        if (!"".equals(getNubiaUid()) && !"".equals(getNubiaToken())) {
            signEnabled = false;
            requestSignStatus(2);
        } else {
            navHandler.sendEmptyMessage(100);
        }
    }

    /**
     * Switches the icon to signed through the handler, the same path used after a successful
     * status check.
     */
    private void openSignDetails() {
        dismissSignDialog();
        openActivity(SignDetailsActivity.class);
        mainHandler.sendEmptyMessage(msgSignIcon);
    }

    /**
     * A new Dialog is built on every call and kept in signDialog so dismissSignDialog can close
     * it. Its background colour follows the same night-mode check used at creation.
     */
    private void showSignDialog() {
        signDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle2);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_sign, null);
        signDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        signDialog.setContentView(view);
        signDialog.setCanceledOnTouchOutside(true);
        Window window = signDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        signDialog.show();
        LinearLayout tv1 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_1);
        LinearLayout tv2 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_2);
        LinearLayout tv3 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_3);
        LinearLayout tv4 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_4);
        LinearLayout tv5 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_5);
        LinearLayout tv6 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_6);
        LinearLayout tv7 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_7);
        LinearLayout tv8 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_8);
        LinearLayout tv9 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_9);
        LinearLayout tv10 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_10);
        LinearLayout bgLayout = (LinearLayout) signDialog.findViewById(R.id.popup_main_ll_bg);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tv10.setOnClickListener(this);
        if (AppUtil.getIsnotifynew(getContext())) {
            NightModeUtils.setPopGroundColor(getContext(), bgLayout, 2);
        } else {
            NightModeUtils.setPopGroundColor(getContext(), bgLayout, 1);
        }
    }

    /**
     * The field is only cleared when the dialog was showing; a dialog closed by an outside touch
     * keeps its reference until the next showSignDialog replaces it.
     */
    private void dismissSignDialog() {
        if (signDialog != null) {
            if (signDialog.isShowing()) {
                signDialog.dismiss();
                signDialog = null;
            }
        }
    }

    /**
     * Each request names its server function in the "mod" parameter. This one shows the loading
     * bar only on the first load, and the bar is hidden later when msgRecommend or msgZero runs.
     */
    private void requestBanner() {
        if (!hasLoaded) {
            setLoadingVisible(true);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "index_banner");
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onError(Exception e) {
                mainHandler.sendEmptyMessage(msgNone);
            }

            @Override
            public void onSuccess(String jsonStr) {
                try {
                    Gson gson = new Gson();
                    // A parse failure is swallowed and no message is posted, so the carousel
                    // simply stays empty until a later refresh succeeds.
                    viewpagerBean = gson.fromJson(jsonStr, MainViewpagerBean.class);
                    viewpagerList = viewpagerBean.result;
                    mainHandler.sendEmptyMessage(msgBanner);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * The parsed list is stored in rollBoardList. msgRoll rebuilds the text and link lists from
     * it, showing or hiding the notice row.
     */
    private void requestRollBoard() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "roll_board");
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onError(Exception e) {
                mainHandler.sendEmptyMessage(msgNone);
            }

            @Override
            public void onSuccess(String jsonStr) {
                try {
                    Gson gson = new Gson();
                    rollBoardBean = gson.fromJson(jsonStr, RollBoardBean.class);
                    rollBoardList = rollBoardBean.result;
                    mainHandler.sendEmptyMessage(msgRoll);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * The parsed menu entries go to menuList; msgMenu rebuilds the menu row from them. Each menu
     * item's click listener reads menuList again at tap time, so the indexes must stay aligned.
     */
    private void requestSectionMenu() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "section_menu");
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onError(Exception e) {
                mainHandler.sendEmptyMessage(msgNone);
            }

            @Override
            public void onSuccess(String jsonStr) {
                try {
                    Gson gson = new Gson();
                    sectionMenuBean = gson.fromJson(jsonStr, SectionMenuBean.class);
                    menuList = sectionMenuBean.result;
                    mainHandler.sendEmptyMessage(msgMenu);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Sends the stored latestTime from the previous ad response. msgAd then saves the server's new
     * latestTime and the ad fields to preferences for use elsewhere.
     */
    private void requestStartAd() {
        latestAdTime = PrefsUtil.getString2(getActivity(), "adlatestTime", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "start_ad");
        params.put("latestTime", latestAdTime);
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onError(Exception e) {
                mainHandler.sendEmptyMessage(msgNone);
            }

            @Override
            public void onSuccess(String jsonStr) {
                try {
                    Gson gson = new Gson();
                    startAdBean = gson.fromJson(jsonStr, StartAdBean.class);
                    mainHandler.sendEmptyMessage(msgAd);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Posts msgHot only when the response carries a non-null list. An empty or failed response
     * leaves the previous hot list and adapter in place.
     */
    private void requestHotThread() {
        if (baseUtil.isNetworkAvailable(getActivity())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mod", "hot_thread");
            OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
                @Override
                public void onError(Exception e) {
                    mainHandler.sendEmptyMessage(msgNone);
                }

                @Override
                public void onSuccess(String jsonStr) {
                    try {
                        Gson gson = new Gson();
                        hotBean = gson.fromJson(jsonStr, MainHotLvBean.class);
                        hotList = hotBean.result;
                        if (hotList != null) {
                            System.out.println(hotList.toString());
                            mainHandler.sendEmptyMessage(msgHot);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }

    }

    /**
     * When the server does not answer with errCode 0 and errMsg "ok", the stored uid and token
     * preferences are cleared, so later checks for an empty uid or token treat the user as logged
     * out.
     */
    private void requestCheckLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "check_login");
        params.put("uid", getNubiaUid());
        params.put("token", getNubiaToken());
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onError(Exception e) {
                mainHandler.sendEmptyMessage(msgNone);
            }

            @Override
            public void onSuccess(String jsonStr) {
                try {
                    Gson gson = new Gson();
                    checkLoginBean = gson.fromJson(jsonStr, CheckLoginBean.class);
                    loginInfo = checkLoginBean.userInfo;
                    if (checkLoginBean.errCode != 0 || !checkLoginBean.errMsg.equals("ok")) {
                        PrefsUtil.setString(getActivity(), "nubia_uid", "");
                        PrefsUtil.setString(getActivity(), "nubia_token", "");
                    }
                } catch (Exception ignored) {
                }
            }
        });

    }

    /**
     * type selects the follow-up: 1 for the silent check in onResume, anything else for a tap. On
     * success signStatusBean is replaced and kept, so a later tap can reuse it without a new
     * request.
     */
    private void requestSignStatus(final int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "sign_status");
        params.put("uid", getNubiaUid());
        params.put("token", getNubiaToken());
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onError(Exception e) {
                mainHandler.sendEmptyMessage(msgNone);
            }

            @Override
            public void onSuccess(String jsonStr) {
                try {
                    Gson gson = new Gson();
                    signStatusBean = gson.fromJson(jsonStr, SignStatusBean.class);
                    if (type == 1) {
                        mainHandler.sendEmptyMessage(msgSignLoaded);
                    } else {
                        mainHandler.sendEmptyMessage(msgSign);
                    }
                } catch (Exception ignored) {
                    signEnabled = true;
                }
            }
        });

    }

    /**
     * Sends the current pageIndex. The callback decides by that same field whether to replace the
     * list (page 1) or append (later pages), so pageIndex must not change while the request is in
     * flight.
     */
    private void requestRecommendList() {
        if (baseUtil.isNetworkAvailable(getActivity())) {
            latestAdTime = PrefsUtil.getString2(getActivity(), "adlatestTime", "");
            HashMap<String, String> params = new HashMap<>();
            params.put("mod", "thread");
            params.put("page", String.valueOf(pageIndex));
            OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
                @Override
                public void onError(Exception e) {
                    // loadingMore is re-armed on error as well as on a page with rows, so the next
                    // scroll can request again. pageIndex keeps its incremented value.
                    loadingMore = true;
                    // Only a page-1 failure during the first load shows the no-network layout.
                    // After a refresh or for later pages, the error is dropped through msgNone.
                    mainHandler.sendEmptyMessage(initialLoad && pageIndex == 1 ? msgZero : msgNone);
                }

                @Override
                public void onSuccess(String jsonStr) {
                    try {
                        Gson gson = new Gson();
                        recommendBean = gson.fromJson(jsonStr, RecommendListBean.class);
                        // a later page with no result is the end: paging is not re-armed
                        loadingMore = pageIndex == 1 || recommendBean.result != null;
                        // Page 1 replaces recommendList, and the handler rebuilds the adapter.
                        // Later pages go through msgMoreRecommend, which appends
                        // recommendBean.result; a later page with a null result ends the list.
                        // recommendBean is a shared field, so the handler reads whichever response
                        // arrived last.
                        if (pageIndex == 1) {
                            recommendList = recommendBean.result;
                            mainHandler.sendEmptyMessage(msgRecommend);
                        } else {
                            mainHandler.sendEmptyMessage(msgMoreRecommend);
                        }
                    } catch (Exception ignored) {
                        loadingMore = true;
                    }
                }
            });
        }
    }

    /**
     * Shows at most five items: indexes 0 to 3 come from the server, and index 4 is replaced by a
     * fixed "更多" item, after which the loop returns. With three entries, only those three appear
     * and no "更多" item is added.
     */
    private void renderMenu() {
        try {
            menuLayout.removeAllViews();
            if (menuList.size() <= 0) {
                return;
            }
            for (int i = 0; i < menuList.size(); i++) {
                if (i != 4) {
                    addMenuItem(i, "" + menuList.get(i).img, menuList.get(i).title);
                } else {
                    addMenuItem(i, "must", "更多");
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * mid is both the view id and the index into menuList that the tap handler reads. The second
     * setOnClickListener replaces the first, so taps on these items reach the anonymous listener,
     * not onClick.
     */
    private void addMenuItem(final int mid, String url, String title) {
        LinearLayout item = new LinearLayout(getActivity());
        item.setId(mid);
        item.setOnClickListener(this);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseUtil.isNetworkAvailable(getActivity())) {
                    clearPushIfMatched(menuList.get(mid).href);
                    System.out.println("mid:" + mid);
                    // Routing order: href "1" means sign-in. Index 4 opens the more-services page.
                    // Two titles need a login and open CommonWebActivity2. Two other titles open
                    // CommonOtherWebActivity, "应用下载" opens CommonWebActivity2, and the rest open
                    // CommonOtherServceActivity.
                    if (menuList.get(mid).href.equals("1")) { //签到
                        signIn();
                    } else if (mid == 4) { //更多
                        trackEvent("9984", "更多");
                        Intent intent = new Intent(getActivity(), MoreServiceActivity.class);
                        startIntentWithAnim(intent);
                    } else if (menuList.get(mid).title.equals("积分商城") || menuList.get(mid).title.equals("幸运抽奖")) {
                        if (!"".equals(getNubiaUid()) && !"".equals(getNubiaToken())) {
                            Intent intent = new Intent(getActivity(), CommonWebActivity2.class);
                            intent.putExtra("toptitle", menuList.get(mid).title);
                            intent.putExtra("link", menuList.get(mid).href);
                            System.out.println("link:" + menuList.get(mid).href);
                            startIntentWithAnim(intent);
                        } else {
                            navHandler.sendEmptyMessage(100);
                        }
                    } else if (!menuList.get(mid).title.equals("应用下载")) {
                        if (menuList.get(mid).title.equals("我要求助") || menuList.get(mid).title.equals("努比亚官网")) {
                            Intent intent = new Intent(getActivity(), CommonOtherWebActivity.class);
                            intent.putExtra("link", menuList.get(mid).href);
                            intent.putExtra("toptitle", menuList.get(mid).title);
                            startIntentWithAnim(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), CommonOtherServceActivity.class);
                            intent.putExtra("link", menuList.get(mid).href);
                            intent.putExtra("toptitle", menuList.get(mid).title);
                            startIntentWithAnim(intent);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), CommonWebActivity2.class);
                        intent.putExtra("link", menuList.get(mid).href);
                        intent.putExtra("toptitle", menuList.get(mid).title);
                        startIntentWithAnim(intent);
                    }
                    // newid is compared as a string; a null newid throws inside the switch and the
                    // catch skips tracking.
                    try {
                        switch (menuList.get(mid).newid) {
                            case "9999":
                                trackEvent("9999", "推荐位1");
                                break;
                            case "9998":
                                trackEvent("9998", "推荐位2");
                                break;
                            case "9997":
                                trackEvent("9997", "推荐位3");
                                break;
                            case "9996":
                                trackEvent("9996", "推荐位4");
                                break;
                            case "9984":
                                trackEvent("9984", "更多");
                                break;
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    showToast("网络不可用!");
                }
            }
        });
        Resources r1 = this.getResources();
        // Density-independent sizes become pixels: on a screen with density 2.0, 72 by 83 dp gives
        // a 144 by 166 pixel cell.
        int w1 = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72.0f, r1.getDisplayMetrics()));
        int h1 = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83.0f, r1.getDisplayMetrics()));
        LinearLayout.LayoutParams lpi = new LinearLayout.LayoutParams(w1, h1);
        menuLayout.addView(item, lpi);
        ImageView imageView = new ImageView(getActivity());
        imageView.setPadding(0, 0, 0, 12);
        // "must" is the marker passed for the fixed more item, which loads a bundled drawable
        // rather than a URL.
        if (url.equals("must")) {
            Glide.with(getActivity())
                    .load(Integer.valueOf(R.mipmap.main_ic_must))
                    .placeholder(R.mipmap.base_ls_m)
                    .into(imageView);
        } else {
            Glide.with(getActivity())
                    .load(url)
                    .placeholder(R.mipmap.base_ls_m)
                    .into(imageView);
        }
        Resources r = this.getResources();
        int w = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46.0f, r.getDisplayMetrics()));
        int h = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46.0f, r.getDisplayMetrics()));
        item.addView(imageView, new ViewGroup.LayoutParams(w, h));
        TextView tv = new TextView(getActivity());
        tv.setText(title);
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.gray_65));
        tv.setGravity(Gravity.CENTER);
        item.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Reads the push message saved as JSON in preferences. The launcher widget and activity icon
     * are hidden when its URL equals the link being opened. If the message cannot be read or any
     * field along the path is missing, the catch hides them as well.
     */
    private void clearPushIfMatched(String url) {
        try {
            NubiaThrougMessage message = new Gson().fromJson(PrefsUtil.getString2(getActivity(), "PUSH_YLJ", ""), NubiaThrougMessage.class);
            if (message.content.url.equals(url)) {
                LauncherWidgetUtils.hideWidget(getActivity());
                LauncherWidgetUtils.endActivityIcon(getActivity());
            }
        } catch (Exception e) {
            LauncherWidgetUtils.hideWidget(getActivity());
            LauncherWidgetUtils.endActivityIcon(getActivity());
        }
    }

    /**
     * 各接口返回后更新主界面控件
     */
    private Handler mainHandler = new Handler() {
        // Runs on the thread that created the fragment, so every view change caused by a network
        // response happens here. The request callbacks only fill fields and post codes.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgZero:
                    setLoadingVisible(false);
                    noNetLayout.setVisibility(View.VISIBLE);
                    break;
                case msgBanner:
                    try {
                        // Only the first successful response builds the carousel: once
                        // bannerImages has entries, later refreshes leave the banner as it was,
                        // even if the server list changed.
                        if (bannerImages.isEmpty() && viewpagerList != null && viewpagerList.size() > 0) {
                            for (int i = 0; i < viewpagerList.size(); i++) {
                                bannerImages.add(viewpagerList.get(i).image);
                                bannerTitles.add(viewpagerList.get(i).title);
                            }
                            banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
                            // Banner 2.x draws no titles: both styles show the circle indicator.
                            banner.setIndicator(new CircleIndicator(getContext()));
                            banner.setAdapter(new BannerImageAdapter<String>(bannerImages) {
                                @Override
                                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                    new BannerImageLoader().displayImage(holder.itemView.getContext(), data, holder.imageView);
                                }
                            });
                            banner.isAutoLoop(true);
                            // Each image stays for 2500 ms before the carousel moves on.
                            banner.setLoopTime(2500);
                            banner.setOnBannerListener(new OnBannerListener<String>() {
                                @Override
                                public void OnBannerClick(String data, int index) {
                                    // Banner 1.x counted from 1; the mapping below keeps that.
                                    int position = index + 1;
                                    trackEvent("6", "banner轮播");
                                    if (position < 1) {
                                        return;
                                    }
                                    try {
                                        // 以 "&&&hashead" 结尾的链接直接打开帖子详情
                                        if (viewpagerList.get(position - 1).href.length() > 10 && viewpagerList.get(position - 1).href.substring(viewpagerList.get(position - 1).href.length() - 10, viewpagerList.get(position - 1).href.length()).equals("&&&hashead")) {
                                            // For a link ending "&tid=123&&&hashead", arr[1] is
                                            // "123&&&hashead", and cutting its last 10 characters
                                            // leaves the thread id "123". A link with no "&tid=",
                                            // or with more than one, falls back to the web page.
                                            String[] arr = viewpagerList.get(position - 1).href.split("&tid=");
                                            if (arr.length == 2) {
                                                try {
                                                    Intent intent = new Intent(getActivity(), NewsForumDetailActivity.class);
                                                    intent.putExtra("tid", arr[1].substring(0, arr[1].length() - 10));
                                                    startIntentWithAnim(intent);
                                                    AppUtil.clearCacheMemory(getContext());
                                                } catch (Exception e) {
                                                    clearPushIfMatched(viewpagerList.get(position - 1).href);
                                                    Intent intent = new Intent(getActivity(), CommonOtherWebActivity.class);
                                                    intent.putExtra("link", viewpagerList.get(position - 1).href);
                                                    intent.putExtra("toptitle", viewpagerList.get(position - 1).title);
                                                    startIntentWithAnim(intent);
                                                }
                                            } else {
                                                clearPushIfMatched(viewpagerList.get(position - 1).href);
                                                Intent intent = new Intent(getActivity(), CommonOtherWebActivity.class);
                                                intent.putExtra("link", viewpagerList.get(position - 1).href);
                                                intent.putExtra("toptitle", viewpagerList.get(position - 1).title);
                                                startIntentWithAnim(intent);
                                            }
                                        } else {
                                            clearPushIfMatched(viewpagerList.get(position - 1).href);
                                            Intent intent = new Intent(getActivity(), CommonOtherWebActivity.class);
                                            intent.putExtra("link", viewpagerList.get(position - 1).href);
                                            intent.putExtra("toptitle", viewpagerList.get(position - 1).title);
                                            startIntentWithAnim(intent);
                                        }
                                    } catch (Exception e) {
                                    }

                                }

                            });
                            banner.start();
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case msgRoll:
                    try {
                        // Both lists are rebuilt from the latest response, so a notice count that
                        // shrinks on refresh cannot leave stale entries behind.
                        if (rollTexts != null) {
                            rollTexts = null;
                            rollLinks = null;
                        }
                        rollTexts = new ArrayList<>();
                        rollLinks = new ArrayList<>();
                        if (rollBoardList != null) {
                            if (rollBoardList.size() > 0) {
                                noticeLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < rollBoardList.size(); i++) {
                                    rollTexts.add(rollBoardList.get(i).content);
                                    rollLinks.add(rollBoardList.get(i).href);
                                }
                                // First pass: show entry 0 as static text with a click that opens
                                // a thread or the service page. With several entries it clears
                                // firstRoll and re-posts msgRoll, and that second pass starts the
                                // rolling thread.
                                if (firstRoll) {
                                    rollText.setText(rollTexts.get(0));
                                    rollText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String[] arr = rollLinks.get(0).split("&tid=");
                                            if (arr.length == 2 && rollLinks.get(0).endsWith("&&&hashead")) {
                                                Intent intent = new Intent(getActivity(), NewsForumDetailActivity.class);
                                                intent.putExtra("tid", arr[1].substring(0, arr[1].length() - 10));
                                                startIntentWithAnim(intent);
                                            } else {
                                                Intent intent = new Intent(getActivity(), CommonOtherServceActivity.class);
                                                intent.putExtra("link", rollLinks.get(0));
                                                intent.putExtra("toptitle", rollTexts.get(0));
                                                startIntentWithAnim(intent);
                                            }
                                        }
                                    });
                                    if (rollBoardList.size() != 1) {
                                        firstRoll = false;
                                        sendEmptyMessage(msgRoll);
                                    }
                                } else {
                                    // A later response with a single entry shows it as static text
                                    // and hides the rolling view; the thread keeps running and
                                    // wraps rollIndex to 0 each cycle.
                                    if (rollTexts.size() == 1) {
                                        rollText.setVisibility(View.VISIBLE);
                                        autoRollText.setVisibility(View.GONE);
                                        rollText.setText(rollTexts.get(0));
                                        rollText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                trackEvent("12", "公告");
                                                clearPushIfMatched(rollLinks.get(0));
                                                Intent intent = new Intent(getActivity(), CommonOtherServceActivity.class);
                                                intent.putExtra("link", rollLinks.get(0));
                                                intent.putExtra("toptitle", rollTexts.get(0));
                                                startIntentWithAnim(intent);
                                            }
                                        });
                                        if (rollBoardList.size() != 1) {
                                            firstRoll = false;
                                            sendEmptyMessage(msgRoll);
                                        }
                                    } else {
                                        // The loop increments rollIndex first, then wraps it to 0
                                        // at the list size: with three entries, it shows 1, 2, 0,
                                        // 1 and so on, every three seconds. rollHandler does the
                                        // text change on the main thread.
                                        if (rollThread == null) {
                                            rollThread = new Thread() {
                                                @Override
                                                public void run() {
                                                    while (rollRunning) {
                                                        rollIndex++;
                                                        if (rollTexts != null) {
                                                            if (rollIndex >= rollTexts.size()) {
                                                                rollIndex = 0;
                                                            }
                                                        }
                                                        rollHandler.sendEmptyMessage(199);
                                                        SystemClock.sleep(3 * 1000);
                                                    }
                                                }
                                            };
                                            rollThread.start();
                                        } else {
                                            rollThread.stop();
                                            rollThread = null;
                                            rollThread = new Thread() {
                                                @Override
                                                public void run() {
                                                    while (rollRunning) {
                                                        rollIndex++;
                                                        if (rollTexts != null) {
                                                            if (rollIndex >= rollTexts.size()) {
                                                                rollIndex = 0;
                                                            }
                                                        }
                                                        rollHandler.sendEmptyMessage(199);
                                                        SystemClock.sleep(3 * 1000);
                                                    }
                                                }
                                            };
                                            rollThread.start();
                                        }
                                    }
                                }
                            } else {
                                noticeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            noticeLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case msgMenu:
                    try {
                        if (menuList != null) {
                            renderMenu();
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case msgAd:
                    try {
                        // errCode -1 clears the stored ad fields. Otherwise each ad's picture,
                        // link and title are joined with commas into three preference strings, and
                        // each picture is fetched through Picasso so it is cached ahead of use.
                        if (startAdBean != null) {
                            PrefsUtil.setString(getActivity(), "adlatestTime", startAdBean.latestTime);
                            startAdList = startAdBean.result;
                            if (startAdBean.errCode == -1) {
                                PrefsUtil.setString(getActivity(), "adpicture", "");
                                PrefsUtil.setString(getActivity(), "adhref", "");
                                PrefsUtil.setString(getActivity(), "adtitle", "");
                            } else {
                                if (startAdList != null && startAdList.size() > 0) {
                                    String adpicture = "";
                                    String adhref = "";
                                    String adtitle = "";
                                    for (int i = 0; i < startAdList.size(); i++) {
                                        adpicture += startAdList.get(i).picture + ",";
                                        adhref += startAdList.get(i).href + ",";
                                        adtitle += startAdList.get(i).title + ",";
                                        Picasso.get().load(startAdList.get(i).picture).into(new ImageView(getContext()));
                                    }
                                    // Each string ends with one trailing comma, which is cut off:
                                    // two ads "a" and "b" build "a,b," and store "a,b".
                                    if (adpicture.length() > 1 && adhref.length() > 1 && adtitle.length() > 1) {
                                        PrefsUtil.setString(getActivity(), "adpicture", adpicture.substring(0, adpicture.length() - 1));
                                        PrefsUtil.setString(getActivity(), "adhref", adhref.substring(0, adhref.length() - 1));
                                        PrefsUtil.setString(getActivity(), "adtitle", adtitle.substring(0, adtitle.length() - 1));
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case msgRecommend:
                    try {
                        // Page 1 response: hides the loading bar, re-arms paging and sets a new
                        // adapter over recommendList. A null result swaps in the no-more footer
                        // instead and turns off pull-to-load.
                        setLoadingVisible(false);
                        loadingMore = true;
                        if (listEnabled) {
                            if (recommendBean != null && recommendList != null) {
                                recommendAdapter = new RecommendListAdapter(getActivity(), recommendList);
                                listView.setAdapter(recommendAdapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        try {
                                            // Positions below 2 are not rows of recommendList:
                                            // position 2 maps to index 0. The first five rows also
                                            // send their own tracking event.
                                            if (position >= 2) {
                                                switch (position) {
                                                    case 2:
                                                        trackEvent("65", "列表1");
                                                        break;
                                                    case 3:
                                                        trackEvent("66", "列表2");
                                                        break;
                                                    case 4:
                                                        trackEvent("67", "列表3");
                                                        break;
                                                    case 5:
                                                        trackEvent("68", "列表4");
                                                        break;
                                                    case 6:
                                                        trackEvent("69", "列表5");
                                                        break;
                                                }
                                                Intent intent = new Intent(getActivity(), NewsForumDetailActivity.class);
                                                intent.putExtra("tid", recommendList.get(position - 2).tid);
                                                startIntentWithAnim(intent);
                                                AppUtil.clearCacheMemory(getContext());
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } else {
                                listView.setPullLoadEnable(false);
                                if (!footerAdded) {
                                    listView.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null));
                                    footerAdded = true;
                                }
                            }
                            // Replaced each time page 1 arrives. It asks for the next page once
                            // fewer than nine items lie past the first visible one: with 30 items
                            // and item 22 at the top, 30 - 22 = 8, so a request starts.
                            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {
                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    if (totalItemCount - firstVisibleItem < 9) {
                                        if (loadingMore) {
                                            loadingMore = false;
                                            pageIndex++;
                                            requestRecommendList();
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case msgMoreRecommend:
                    try {
                        // Appends the later page to the same list the adapter holds and redraws
                        // it. A missing result, or a list not yet loaded, ends paging and shows
                        // the no-more footer.
                        loadingMore = true;
                        if (recommendBean != null && recommendList != null && recommendBean.result != null) {
                            recommendList.addAll(recommendBean.result);
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            // the end: no further page is asked for until a refresh loads page 1 again
                            loadingMore = false;
                            listView.setPullLoadEnable(false);
                            if (!footerAdded) {
                                listView.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null));
                                footerAdded = true;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case msgSign:
                    try {
                        // Re-enables the sign button first, so a missing status or unknown value
                        // still leaves it tappable.
                        signEnabled = true;
                        if (signStatusBean == null) {
                            return;
                        }
                        // "1" opens the details page and shows the signed icon; "0" or "2" opens
                        // the sign dialog; any other value does nothing.
                        if (signStatusBean.signStatus.equals("1")) {
                            openSignDetails();
                            signImage.setImageResource(R.mipmap.new_main_iv_sign_ic_in);
                        } else if (signStatusBean.signStatus.equals("2") || signStatusBean.signStatus.equals("0")) {
                            showSignDialog();
                        }
                    } catch (Exception e) {
                    }
                    break;
                case msgSignIcon:
                    try {
                        signImage.setImageResource(R.mipmap.new_main_iv_sign_ic_in);
                    } catch (Exception e) {
                    }
                    break;
                case msgSignLoaded:
                    try {
                        if (signStatusBean != null) {
                            if (signStatusBean.signStatus.equals("1")) {
                                signImage.setImageResource(R.mipmap.new_main_iv_sign_ic_in);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Binds a fresh adapter over hotList each time. Clicks index hotList directly,
                // because this nested list has no header rows.
                case msgHot:
                    try {
                        hotThreadAdapter = new HotThreadAdapter(getActivity(), hotList);
                        hotListView.setAdapter(hotThreadAdapter);
                        ListViewUtil.setListViewHeight(hotListView);
                        hotListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), NewsForumDetailActivity.class);
                                intent.putExtra("tid", hotList.get(position).tid);
                                startIntentWithAnim(intent);
                            }
                        });
                    } catch (Exception e) {
                        System.out.println("HOT_THREAD异常:" + e.toString());
                    }
                    break;
                // Posted by the forum broadcast. It drops the held sign status and restores the
                // unsigned icon, so the next tap asks the server again.
                case 66:
                    try {
                        signStatusBean = null;
                        signImage.setImageResource(R.mipmap.new_main_iv_sign_ic);
                    } catch (Exception ignored) {
                    }
                    break;
                // Applies the colours used when getIsnotifynew is true. Adapters only redraw, so
                // their rows pick up the mode on the next bind.
                case 101:
                    try {
                        NightModeUtils.setText1Color(getContext(), signText, 2);
                        NightModeUtils.setViewGroundColor(getContext(), tzDivider, 2);
                        NightModeUtils.setText1Color(getContext(), hotText, 2);
                        NightModeUtils.setText1Color(getContext(), newsText, 2);
                        NightModeUtils.setBackGroundColor(getContext(), menuLayout, 2);
                        NightModeUtils.setViewGroundColor(getContext(), menuDivider, 2);
                        if (recommendAdapter != null) {
                            recommendAdapter.notifyDataSetChanged();
                        }
                        if (hotThreadAdapter != null) {
                            hotThreadAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ignored) {
                    }
                    break;

                // Restores the other colour set. Unlike 101, it replaces both adapters over the
                // same data instead of only notifying them.
                case 102:
                    try {
                        NightModeUtils.setText1Color(getContext(), signText, 1);
                        NightModeUtils.setViewGroundColor(getContext(), tzDivider, 1);
                        NightModeUtils.setText1Color(getContext(), hotText, 1);
                        NightModeUtils.setText1Color(getContext(), newsText, 1);
                        NightModeUtils.setBackGroundColor(getContext(), menuLayout, 1);
                        NightModeUtils.setViewGroundColor(getContext(), menuDivider, 1);
                        if (recommendAdapter != null) {
                            recommendAdapter = null;
                            recommendAdapter = new RecommendListAdapter(getActivity(), recommendList);
                            listView.setAdapter(recommendAdapter);
                        }
                        if (hotThreadAdapter != null) {
                            hotThreadAdapter = null;
                            hotThreadAdapter = new HotThreadAdapter(getActivity(), hotList);
                            hotListView.setAdapter(hotThreadAdapter);
                        }
                    } catch (Exception ignored) {

                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Receives the tick from rollThread. It swaps the static line for the rolling view, sets the
     * entry at rollIndex and calls next to show it.
     */
    private Handler rollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 199:
                    rollText.setVisibility(View.GONE);
                    autoRollText.setVisibility(View.VISIBLE);
                    try {
                        if (rollTexts != null && rollTexts.size() > 0) {
                            autoRollText.setText(rollTexts.get(rollIndex));
                        }
                        autoRollText.next();
                    } catch (Exception e) {
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * After a 350 ms delay it resets to page 1 and repeats every request except the start-ad one.
     * The pull indicator is stopped at once, not when the responses arrive.
     */
    @Override
    public void onRefresh() {
        if (baseUtil.isNetworkAvailable(getActivity())) {
            refreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndex = 1;
                    requestRollBoard();
                    requestBanner();
                    requestSectionMenu();
                    requestRecommendList();
                    requestHotThread();
                    requestCheckLogin();
                    // From here on, a failed page-1 request no longer shows the no-network layout.
                    initialLoad = false;
                    finishRefresh();
                }
            }, 350);
        } else {
            showToast("网络不可用");
        }
    }

    /**
     * Uses the same loadingMore gate as the scroll listener, so a pull and an auto-load cannot
     * both ask for the next page. With no network the gate is reopened so a later attempt can try
     * again.
     */
    @Override
    public void onLoadMore() {
        if (baseUtil.isNetworkAvailable(getActivity())) {
            refreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingMore) {
                        loadingMore = false;
                        pageIndex++;
                        requestRecommendList();
                        finishRefresh();
                    } else {
                        loadingMore = true;
                    }

                }
            }, 350);
        } else {
            loadingMore = true;
            showToast("网络不可用");
        }
    }

    /**
     * Closes both the refresh and load-more indicators and stamps the refresh label with the
     * current time.
     */
    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(currentTimeText());
    }

    /**
     * Formats the current time as two-digit month-day and hour:minute, with Chinese locale rules.
     */
    private String currentTimeText() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Loads each carousel image with Glide, showing a bundled placeholder until the image arrives.
     */
    public class BannerImageLoader {

        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .placeholder(R.mipmap.base_banner)
                    .into(imageView);
        }
    }

    /**
     * The broadcast carries no mode itself; the receiver re-reads the setting and posts 101 or 102
     * to recolour the header and lists.
     */
    private void registerNightModeReceiver() {
        isNotifyMode = PrefsUtil.getBoolean2(getContext(), "isnotifymodel", false);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST_MAIN");
        broadcastManager.registerReceiver(nightModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("------- new  main 夜间模式");
                if (AppUtil.getIsnotifynew(getContext())) {
                    mainHandler.sendEmptyMessage(101);
                } else {
                    mainHandler.sendEmptyMessage(102);
                }
            }
        }, intentFilter);

    }

    /**
     * Posts 66 only while the fragment is attached and the network is up, so the sign icon resets
     * whenever that broadcast arrives.
     */
    private void registerForumReceiver() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST_FORUMS");
        broadcastManager.registerReceiver(forumReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // the receiver stays registered while the tab host shows another tab
                if (isAdded() && baseUtil.isNetworkAvailable(getActivity())) {
                    mainHandler.sendEmptyMessage(66);
                }
            }
        }, intentFilter);
    }

    /**
     * Stops the carousel while the fragment is not visible; onResume starts it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }
}
