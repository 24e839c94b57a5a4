/*
 * Drives a home feed screen hosted by NavActivity: a banner carousel, a rotating notice board, a
 * row of menu shortcuts, a start-ad cache and a paged list of recommended threads. Each loader
 * posts a "mod" request through OkHttpUtils, parses the JSON reply with Gson into a field and then
 * sends a message code to uiHandler, which applies the result to the views. Paging is shared
 * state: pageNumber picks replace (page 1) versus append (later pages), and canLoadMore keeps a
 * single page request in flight. The notice board cycles through its entries on a background
 * thread that posts to rollHandler every three seconds. A local broadcast switches day and night
 * colours, and the sign-in flow queries status before showing a dialog or the details page.
 */
package cn.dradaria.bbs.ui.fragments;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.RecommendListAdapter;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.CheckLoginBean;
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
import cn.dradaria.bbs.ui.activity.forum.ForumSendActivity;
import cn.dradaria.bbs.ui.activity.sign.SignDetailsActivity;
import cn.dradaria.bbs.ui.view.AutoVerticalScrollTextView;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.LauncherWidgetUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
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
 * Acts as the click listener for every view it binds, including the menu cells it creates and the
 * sign dialog cells, and as the XListView listener for pull-to-refresh and load-more.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener, XListView.OnXListViewListener {
    /**
     * Stays false until the first full load has been started; loadBanner shows the loading overlay
     * only while it is false, so later refreshes do not cover the screen again.
     */
    private boolean loaded = false;
    // 字符串数据 Banner中
    private List<String> bannerImageUrls = new ArrayList<>();
    /**
     * Parallel to bannerImageUrls, index for index; both are filled only while bannerImageUrls is
     * empty, so a later banner response does not rebuild the carousel.
     */
    private List<String> bannerTitles = new ArrayList<>();

    private View menuView;
    private LinearLayout menuContainer;
    private ImageView adImageLeft, adImageRight;
    private RelativeLayout noticeLayout;
    private RelativeLayout bannerLayout;
    private RelativeLayout bannerContainer;
    private RelativeLayout titleLayoutOne;
    private RelativeLayout mainLayout;
    private RelativeLayout searchLayout;
    private TextView noDataText;
    private ImageView searchIcon;
    private TextView searchText;
    private LinearLayout titleBgLayout;
    private LinearLayout signLayout, postLayout;
    private ImageView scanIcon;

    private WindowManager windowManager;
    private LayoutInflater layoutInflater;

    private int screenWidth = 0;
    private int screenHeight = 0;
    private Boolean notifymodel;

    private LinearLayout pointsLayout;

    // 数据

    private Banner bannerView;
    /**
     * Pulled from the activity layout; the fragment_main_content view is added as a header row, so
     * list positions include header rows before the first thread.
     */
    private XListView listView;
    /**
     * Recreated on each first-page response over threadItems; later pages add to threadItems and
     * notify this same adapter.
     */
    private RecommendListAdapter recommendAdapter;

    private ImageHelper imageHelper;

    /**
     * Response holders below are written by network callbacks and read when uiHandler processes
     * the matching message code.
     */
    private MainViewpagerBean bannerData;
    private StartAdBean startAd;
    private List<StartAdBean.AdBean> adItems;
    private RecommendListBean recommendList;
    /**
     * Backing list for recommendAdapter: replaced on page 1, appended to on later pages; item
     * clicks index into it.
     */
    private List<RecommendListBean.ListBean> threadItems;
    private RollBoardBean rollBoard;
    /**
     * Taken from bannerData.result; banner clicks index into it with the carousel position, so its
     * order must match bannerImageUrls.
     */
    private List<MainViewpagerBean.ViewpagerBean> bannerList;
    private List<SectionMenuBean.MenuBean> menuItems;
    private CheckLoginBean checkLoginBean;
    private CheckLoginBean.LoginBean loginInfo;

    /**
     * Last ad timestamp kept in preferences under "adlatestTime"; sent with the start-ad request
     * and overwritten from each ad response.
     */
    private String latestAdTime;

    private AutoVerticalScrollTextView rollTextView;
    private TextView rollNoticeText;
    /**
     * Background ticker that advances rollIndex and posts 199 to rollHandler; at most one is kept,
     * and msgRoll replaces an existing one.
     */
    Thread rollThread;

    /**
     * Index into rollContents and rollLinks of the notice shown by the vertical scroller; advanced
     * and wrapped by rollThread and read by the notice click handler to choose the link.
     */
    private int rollIndex = 0;
    /**
     * Loop condition of rollThread; cleared in onDestroy so the ticker exits after its current
     * sleep.
     */
    private boolean rollRunning = true;
    private Handler refreshHandler;
    private boolean firstLoadPending = true;
    /**
     * Rebuilt on every msgRoll together with rollLinks; entry i of each list comes from the same
     * board item, so one index picks matching text and link.
     */
    private List<String> rollContents = new ArrayList<String>() {
    };
    private List<String> rollLinks = new ArrayList<String>() {
    };
    /**
     * Cleared when the user closes the notice bar.
     */
    private boolean rollVisible = true;
    /**
     * Replaced by each roll-board response; its size drives whether the notice bar shows and
     * whether the ticker starts.
     */
    private List<RollBoardBean.BoardBean> rollBoardItems = new ArrayList<>();

    private Dialog signDialog;
    private PopupWindow signPopup;

    private ImageView startAdImage;

    private LinearLayout noNetLayout;
    private TextView noNetText;
    private View dividerView;

    /**
     * The host activity's tabHandler; message 100 is sent to it wherever an action needs a stored
     * uid and token that are empty.
     */
    private Handler navHandler;

    /**
     * Receives the day/night broadcast; kept so onDestroyView can unregister it.
     */
    private BroadcastReceiver loginReceiver;

    private BitmapUtils bitmapLoader;


    //消息类型
    private final int msgError = -1;
    /**
     * Message codes for uiHandler; it also handles the literal codes 66 (start loading), 101
     * (night colours) and 102 (day colours), while 199 goes to rollHandler.
     */
    private final int msgInit = 0;
    private final int msgBanner = 1;
    private final int msgRoll = 2;
    private final int msgMenu = 4;
    private final int msgAd = 5;
    private final int msgThreadFirst = 6;
    private final int msgThreadMore = 7;
    private final int msgSignStatus = 9;

    private boolean scrolling = false;
    /**
     * Checked in the scroll listener set by bindClickListeners; when it is true and the last row
     * is visible, it is cleared and pageNumber advances.
     */
    private boolean loadingMore = false;

    /**
     * One-based page sent as "page"; 1 makes the response replace the list, any higher value
     * appends.
     */
    private int pageNumber = 1;

    /**
     * True until the first roll-board pass has shown entry 0 as static text; the second pass
     * starts the ticker.
     */
    private boolean isFirstRoll = true;

    private ArrayList<String> pendingItems = new ArrayList<>();

    private int unusedCounter = 0;
    private int unusedCounterB = 0;

    private boolean refreshAllowed = true;

    /**
     * Guards the "no more" footer so it is added to the list only once however often an empty
     * result arrives.
     */
    private boolean footerAdded = false;

    /**
     * Gate for page requests: cleared when a page is requested and set again in the request
     * callbacks, so scroll and load-more triggers do not fire overlapping requests.
     */
    private boolean canLoadMore = true;

    /**
     * Cleared when a sign-status request is sent and set again when its reply is handled or fails
     * to parse, so repeated taps send one request at a time.
     */
    private boolean canSign = true;

    private RollBoardBean unusedRollBoardPlaceholder;
    private SectionMenuBean sectionMenu;
    private SignStatusBean signStatus;

    //消息处理
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        // Runs on the thread that created this fragment, so every network callback hands its
        // parsed data here by message code and all view changes happen in this method.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Initial and failed loads only hide the loading overlay; views keep whatever they
                // already show.
                case msgInit:
                    try {
                        setLoadingVisible(false);//隐藏加载界面
                    } catch (Exception e) {

                    }
                    break;
                case msgError:
                    try {
                        setLoadingVisible(false);//隐藏加载界面
                    } catch (Exception e) {

                    }

                    break;
                case msgBanner:
                    try {
                        setLoadingVisible(false);//隐藏加载界面

                        // The carousel is configured once, on the first response with a non-empty
                        // list; later responses fall through because bannerImageUrls is no longer
                        // empty.
                        if (bannerImageUrls.isEmpty() && bannerList != null && bannerList.size() > 0) {
                            for (int i = 0; i < bannerList.size(); i++) {
                                bannerImageUrls.add(bannerList.get(i).image);
                                bannerTitles.add(bannerList.get(i).title);
                            }

                            bannerView.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
                            // Banner 2.x draws no titles: both title styles show the circle indicator.
                            bannerView.setIndicator(new CircleIndicator(getContext()));
                            // Adapter over the URL list; each page image is loaded through
                            // BannerImageLoader with the item view's own context.
                            bannerView.setAdapter(new BannerImageAdapter<String>(bannerImageUrls) {
                                @Override
                                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                    new BannerImageLoader().displayImage(holder.itemView.getContext(), data, holder.imageView);
                                }
                            });
                            // Auto-play with a 2500 ms interval, started here and restarted in
                            // onResume after onStop stops it.
                            bannerView.isAutoLoop(true);
                            bannerView.setLoopTime(2500);
                            bannerView.start();
                            bannerView.setOnBannerListener(new OnBannerListener<String>() {
                                @Override
                                public void OnBannerClick(String data, int index) {
                                    // Banner 1.x counted from 1; the mapping below keeps that.
                                    int i = index + 1;

                                    // index is zero-based; i shifts it to one-based and i - 1
                                    // shifts back, so tapping position 2 gives i = 3 and opens
                                    // bannerList.get(2).
                                    trackEvent("6", "banner轮播");
                                    if (i >= 1) {


                                        try {
                                            // The push hint is cleared before the page opens when
                                            // the tapped link matches the stored push message.
                                            clearPushHint(bannerList.get(i - 1).href);
                                            Intent intent = new Intent(getActivity(),
                                                    CommonOtherServceActivity.class);
                                            intent.putExtra("link", bannerList.get(i - 1).href);
                                            intent.putExtra("toptitle", bannerList.get(i - 1).title);
                                            startIntentWithAnim(intent);
                                        } catch (Exception e) {

                                        }

                                    }
                                }
                            });
                        }
                    } catch (Exception e) {

                    }

                    break;
                // Notices take two passes: the first shows entry 0 as static text and re-sends
                // msgRoll; the second starts the ticker when there are two or more entries.
                case msgRoll: {//处理滚动版面
                    try {
                        if (rollContents != null) {
                            rollContents = null;
                            rollLinks = null;
                        }

                        // Fresh lists replace the old ones so entries from an earlier response
                        // never mix with this one.
                        rollContents = new ArrayList<>();
                        rollLinks = new ArrayList<>();
                        if (rollBoardItems != null) {
                            if (rollBoardItems.size() > 0) {
                                // The bar is shown only when the response has at least one item;
                                // the else branches hide it for an empty or missing list.
                                noticeLayout.setVisibility(View.VISIBLE);

                                for (int i = 0; i < rollBoardItems.size(); i++) {

                                    rollContents.add(rollBoardItems.get(i).content);
                                    rollLinks.add(rollBoardItems.get(i).href);
                                }

                                if (isFirstRoll) {
                                    // Entry 0 is shown statically on the first pass; its click
                                    // opens the first link with the first text as the page title.
                                    rollNoticeText.setText(rollContents.get(0));

                                    rollNoticeText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    CommonOtherServceActivity.class);
                                            intent.putExtra("link", rollLinks.get(0));
                                            intent.putExtra("toptitle", rollContents.get(0));
                                            startIntentWithAnim(intent);
                                        }
                                    });

                                    // With a single notice, break leaves the switch here, so the
                                    // static text stays and no ticker starts.
                                    if (rollBoardItems.size() == 1) {
                                        break;
                                    }

                                    isFirstRoll = false;

                                    // Queues a second msgRoll; with isFirstRoll now false it
                                    // reaches the ticker branch below.
                                    sendEmptyMessage(msgRoll);
                                } else {
                                    // A single notice on a later pass is shown as static text;
                                    // unlike the first-pass listener this one also records the tap
                                    // and clears a matching push hint.
                                    if (rollContents.size() == 1) {
                                        rollNoticeText.setVisibility(View.VISIBLE);
                                        rollTextView.setVisibility(View.GONE);

                                        rollNoticeText.setText(rollContents.get(0));

                                        rollNoticeText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                trackEvent("12", "公告");
                                                clearPushHint(rollLinks.get(0));

                                                Intent intent = new Intent(
                                                        getActivity(),
                                                        CommonOtherServceActivity.class);
                                                intent.putExtra("link", rollLinks.get(0));
                                                intent.putExtra("toptitle", rollContents.get(0));
                                                startIntentWithAnim(intent);
                                            }
                                        });
                                        if (rollBoardItems.size() == 1) {
                                            break;
                                        }
                                        isFirstRoll = false;
                                        sendEmptyMessage(msgRoll);
                                    } else {
                                        // Only one ticker runs: a missing one is created, an
                                        // existing one is stopped and replaced, and rollIndex
                                        // carries over.
                                        if (rollThread == null) {
                                            rollThread = new Thread() {
                                                @Override
                                                public void run() {
                                                    // Each tick advances rollIndex, wraps it to 0 when
                                                    // it reaches the list size, posts 199 and sleeps
                                                    // 3000 ms; with three notices the scroller shows 1,
                                                    // 2, 0, 1, since entry 0 was already shown
                                                    // statically.
                                                    while (rollRunning) {
                                                        rollIndex++;

                                                        if (rollContents != null) {
                                                            if (rollIndex == rollContents.size()) {
                                                                rollIndex = 0;
                                                            }
                                                        }
                                                        rollHandler.sendEmptyMessage(199);


                                                        SystemClock.sleep(3000);
                                                    }
                                                }
                                            };

                                            rollThread.start();
                                        } else {
                                            // Replaces the running ticker so a new roll-board
                                            // response leaves one thread advancing rollIndex.
                                            rollThread.stop();
                                            rollThread = null;

                                            rollThread = new Thread() {
                                                @Override
                                                public void run() {
                                                    while (rollRunning) {
                                                        rollIndex++;

                                                        if (rollContents != null) {
                                                            if (rollIndex == rollContents.size()) {
                                                                rollIndex = 0;
                                                            }
                                                        }
                                                        rollHandler.sendEmptyMessage(199);


                                                        SystemClock.sleep(3000);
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
                    } catch (Exception e) {

                    }


                }
                break;
                // Night colours use style 2 on the title, notice, menu, list and divider views;
                // the adapter is notified so visible rows redraw with the current mode.
                case 101: {
                    //夜间模式
                    NightModeUtils.setTitleBackGroundColor(getContext(), titleBgLayout, 2);
                    NightModeUtils.setBackGroundColor(getContext(), rollTextView, 2);
                    NightModeUtils.setBackGroundColor(getContext(), rollNoticeText, 2);
                    NightModeUtils.setBackGroundColor(getContext(), menuContainer, 2);
                    NightModeUtils.setViewGroundColor(getContext(), menuView, 2);
                    NightModeUtils.setBackGroundColor(getContext(), mainLayout, 2);
                    NightModeUtils.setBackGroundColor(getContext(), listView, 2);
                    NightModeUtils.setBackGroundColor(getContext(), noticeLayout, 2);
                    NightModeUtils.setViewGroundColor(getContext(), dividerView, 2);
                    NightModeUtils.setText1Color(getContext(), rollNoticeText, 2);
                    if (recommendAdapter != null) {
                        recommendAdapter.notifyDataSetChanged();
                    }
                }
                break;

                // Day colours use style 1 on the same views; the list adapter is not notified
                // here.
                case 102: {
                    //日间模式
                    NightModeUtils.setTitleBackGroundColor(getContext(), titleBgLayout, 1);
                    NightModeUtils.setBackGroundColor(getContext(), rollTextView, 1);
                    NightModeUtils.setBackGroundColor(getContext(), rollNoticeText, 1);
                    NightModeUtils.setBackGroundColor(getContext(), menuContainer, 1);
                    NightModeUtils.setViewGroundColor(getContext(), menuView, 1);
                    NightModeUtils.setBackGroundColor(getContext(), mainLayout, 1);
                    NightModeUtils.setBackGroundColor(getContext(), listView, 1);
                    NightModeUtils.setBackGroundColor(getContext(), noticeLayout, 1);
                    NightModeUtils.setViewGroundColor(getContext(), dividerView, 1);
                    NightModeUtils.setText1Color(getContext(), rollNoticeText, 1);
                }
                break;

                case msgMenu: {
                    // The menu reply also hides the loading overlay, so the overlay can clear even
                    // if the banner reply has not arrived.
                    setLoadingVisible(false);//隐藏加载界面
                    //菜单
                    try {
                        if (menuItems != null) {
                            renderMenu();
                        }
                    } catch (Exception e) {

                    }
                }
                break;
                // Caches the start ad in preferences: errCode -1 clears the picture, link and
                // title keys and the break leaves the switch, so the images are not loaded.
                case msgAd: {
                    //广告
                    try {
                        if (startAd != null) {
                            // The server's latestTime is stored first, so the next loadStartAd
                            // sends it even when the reply carries no ads.
                            PrefsUtil.setString(getActivity(), "adlatestTime", startAd.latestTime);
                            adItems = startAd.result;
                            String picturestr = "", hrefstr = "", titlestr = "";
                            if (startAd.errCode == -1) {
                                PrefsUtil.setString(getActivity(), "adpicture", "");
                                PrefsUtil.setString(getActivity(), "adhref", "");
                                PrefsUtil.setString(getActivity(), "adtitle", "");
                                break;
                            }
                            if (adItems != null && adItems.size() > 0) {

                                for (int i = 0; i < adItems.size(); i++) {
                                    // Builds comma-joined lists with a trailing comma: ads a and b
                                    // give "a,b," for pictures, trimmed below to "a,b"; a null
                                    // field is appended as the text "null".
                                    picturestr += adItems.get(i).picture + ",";
                                    hrefstr += adItems.get(i).href + ",";
                                    titlestr += adItems.get(i).title + ",";
                                    // Each ad is loaded into the same ImageView in turn, so the
                                    // last ad's picture is the one that stays.
                                    Picasso.get().load(adItems.get(i).picture).into(startAdImage);
                                }
                                // Lengths above 1 mean each list holds at least one value plus its
                                // comma; the last character is cut before storing.
                                if (picturestr.length() > 1 && hrefstr.length() > 1 && titlestr.length() > 1) {
                                    PrefsUtil.setString(getActivity(), "adpicture", picturestr
                                            .substring(0, picturestr.length() - 1));
                                    PrefsUtil.setString(getActivity(), "adhref", hrefstr.substring(0,
                                            hrefstr.length() - 1));
                                    PrefsUtil.setString(getActivity(), "adtitle", titlestr.substring(
                                            0, titlestr.length() - 1));
                                }
                            }

                        }
                    } catch (Exception e) {

                    }
                }
                break;
                // First page: a new adapter is built over threadItems, so a refresh replaces the
                // whole list instead of appending to it.
                case msgThreadFirst: {

                    //列表
                    try {
                        canLoadMore = true;
                        if (refreshAllowed) {
                            if (recommendList != null && threadItems != null) {
                                recommendAdapter = new RecommendListAdapter(getActivity(),
                                        threadItems);
                                listView.setAdapter(recommendAdapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        try {
                                            // Positions 0 and 1 are header rows and are not
                                            // tracked; positions 2 to 6 record the first five
                                            // threads, and later rows open without tracking.
                                            switch (i) {
                                                case 0:

                                                    break;
                                                case 1:

                                                    break;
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
                                            Intent intent2 = new Intent(getActivity(),
                                                    NewsForumDetailActivity.class);
                                            // Data rows start after two header rows, so tapping
                                            // position 4 opens threadItems.get(2).
                                            if (i >= 2) {
                                                intent2.putExtra("tid", threadItems.get(i - 2).tid);
                                                startIntentWithAnim(intent2);
                                                AppUtil.clearCacheMemory(getContext());
                                            }

                                        } catch (Exception e) {

                                        }

                                    }
                                });

                            } else {
                                // With no parsed list, paging is switched off and the "no more"
                                // footer is added once.
                                listView.setPullLoadEnable(false);
                                if (!footerAdded) {
                                    View footerNoMoreView = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                                    listView.addFooterView(footerNoMoreView);
                                    footerAdded = true;
                                }
                            }

                            // Replaces the scroll listener set in bindClickListeners, so from the
                            // first page on, paging is driven by the row count below.
                            listView.setOnScrollListener(
                                    new AbsListView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                                        }

                                        @Override
                                        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                            // This fires when fewer than 9 rows remain from the
                                            // first visible row to the end. For
                                            // example, with 30 rows and row 22 first visible, 30 -
                                            // 22 = 8 triggers the next page.
                                            if ((totalItemCount - firstVisibleItem) < 9) {
                                                // canLoadMore is cleared before the request and set
                                                // again in loadThreadList's callbacks, so further
                                                // scroll events cannot send a second request for the
                                                // same page.
                                                if (canLoadMore) {
                                                    canLoadMore = false;
                                                    pageNumber++;
                                                    loadThreadList();
                                                }
                                            }

                                        }
                                    });
                        }
                    } catch (Exception e) {

                    }

                }
                break;
                // Later pages: the new page is added to the list the adapter already holds, so
                // notifyDataSetChanged shows it below the earlier pages.
                case msgThreadMore: {
                    //列表

                    try {
                        canLoadMore = true;
                        threadItems.addAll(recommendList.result);
                        if (recommendList != null && threadItems != null && recommendList.result != null) {
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            // When the page carries no result, paging stops and the "no more"
                            // footer is added once.
                            listView.setPullLoadEnable(false);
                            if (!footerAdded) {
                                View footerNoMoreView = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                                listView.addFooterView(footerNoMoreView);
                                footerAdded = true;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                break;
                // canSign is set again before branching so the next tap can query again; status
                // "1" opens the details page, "0" or "2" shows the sign dialog, and any other
                // value does nothing.
                case msgSignStatus: {

                    try {
                        canSign = true;

                        if (signStatus != null) {

                            if (signStatus.signStatus.equals("1")) {
                                openSignDetails();
                            } else if (signStatus.signStatus.equals("2") || signStatus.signStatus.equals("0")) {
                                // The dialog is built and shown first; the popup is then shown
                                // centred over mainLayout.
                                showSignPopup();
                                signPopup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                break;
                // Start-up and retry both arrive here: load everything when online, or show the
                // no-network panel.
                case 66:
                    loadDataOrShowNoNet();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //消息处理
    @SuppressLint("HandlerLeak")
    private Handler rollHandler = new Handler() {
        // Handles ticks from rollThread: the static text is hidden, the scroller is shown and it
        // moves to the notice at rollIndex.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 199:
                    rollNoticeText.setVisibility(View.GONE);
                    rollTextView.setVisibility(View.VISIBLE);
                    try {
                        if (rollContents != null && rollContents.size() > 0) {
                            // The size check avoids reading an empty list; rollIndex is already
                            // wrapped by the ticker.
                            rollTextView.setText(rollContents.get(rollIndex));
                        }
                        rollTextView.next();
                    } catch (Exception e) {

                    }

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Stops the notice ticker; it leaves its loop at the next check, up to 3000 ms later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rollRunning = false;

    }

    /**
     * Unregisters the colour-mode receiver added in onActivityCreated and clears the field so it
     * is not unregistered twice.
     */
    @Override
    public void onDestroyView() {
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }


    /**
     * Setup order: the host's tab handler, screen size, view lookup, a queued load (message 66),
     * click binding, night colours when enabled, then the broadcast receiver.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //开启硬件加速
        try {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            //ignore
        }

        // The cast requires the host to be NavActivity; any other host throws ClassCastException
        // here.
        navHandler = ((NavActivity) getActivity()).tabHandler;

        windowManager = getActivity().getWindowManager();
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        initViews();
        // The load runs later, once the main loop processes message 66, so the views and listeners
        // set in this method are in place first.
        uiHandler.sendEmptyMessage(66);
        bindClickListeners();

        if (AppUtil.getIsnotifynew(getContext())) {
            // Applies night colours at start when the stored mode says so; later changes arrive
            // through the broadcast receiver.
            uiHandler.sendEmptyMessage(101);
        }
        registerLoginReceiver();
    }

    /**
     * Restarts banner auto-play that onStop halted.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.isAutoLoop(true);
            bannerView.start();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * The list must be set up first because the header holding the banner, menu and notice is
     * attached to it; other views are looked up in the activity layout.
     */
    @SuppressLint("ResourceAsColor")
    private void initViews() {
        initListView();
        initLoadingBar();

        listView.setFocusable(false);
        View headView = getActivity().getLayoutInflater().inflate(R.layout.fragment_main_content, null);
        listView.addHeaderView(headView);


        bannerView = (Banner) headView.findViewById(R.id.main_pager);
        menuContainer = (LinearLayout) headView.findViewById(R.id.main_ll_menu);
        noticeLayout = (RelativeLayout) headView.findViewById(R.id.main_rl_notice);
        adImageLeft = (ImageView) headView.findViewById(R.id.main_iv_11);
        adImageRight = (ImageView) headView.findViewById(R.id.main_iv_12);
        bannerLayout = (RelativeLayout) headView.findViewById(R.id.main_rl_banner);
        bannerContainer = (RelativeLayout) headView.findViewById(R.id.main_rl_bannerall);
        mainLayout = (RelativeLayout) getActivity().findViewById(R.id.main_rl_all);
        noDataText = (TextView) getActivity().findViewById(R.id.quick_tv_footNodata);
        searchIcon = (ImageView) getActivity().findViewById(R.id.main_iv_search);
        searchText = (TextView) getActivity().findViewById(R.id.tv_search);
        signLayout = (LinearLayout) getActivity().findViewById(R.id.main_ll_sign);
        searchLayout = (RelativeLayout) getActivity().findViewById(R.id.main_rl_2);
        startAdImage = (ImageView) getActivity().findViewById(R.id.main_iv_adtest);
        titleLayoutOne = (RelativeLayout) getActivity().findViewById(R.id.main_rl_1);
        scanIcon = (ImageView) getActivity().findViewById(R.id.main_iv_scan);
        postLayout = (LinearLayout) getActivity().findViewById(R.id.main_ll_post);
        pointsLayout = (LinearLayout) headView.findViewById(R.id.main_ll_point_container);
        dividerView = headView.findViewById(R.id.main_view_tz);

        noNetLayout = (LinearLayout) getActivity().findViewById(R.id.main_ll_no_net);
        noNetText = (TextView) getActivity().findViewById(R.id.main_tv_no_net_loading);
        titleBgLayout = (LinearLayout) getActivity().findViewById(R.id.main_ll_title_bg);
        menuView = getActivity().findViewById(R.id.main_view_menu);

        // Bitmap loader with disk and memory cache enabled.
        bitmapLoader = new BitmapUtils(getActivity()).configDiskCacheEnabled(true)
                .configMemoryCacheEnabled(true);

        rollTextView = (AutoVerticalScrollTextView) getActivity().findViewById(R.id.textview_auto_roll);
        rollNoticeText = (TextView) getActivity().findViewById(R.id.textview_auto_roll1);
        // At first creation rollContents is empty and the scroller stays blank until a roll-board
        // reply arrives.
        if (rollContents.size() > 0) {
            rollTextView.setText(rollContents.get(0));
        }
        layoutInflater = LayoutInflater.from(getActivity());

        // Tapping the no-network text retries the load through onClick.
        noNetText.setOnClickListener(this);

    }

    /**
     * refreshHandler is created here on the main thread; onRefresh and onLoadMore post their
     * delayed work to it.
     */
    private void initListView() {
        refreshHandler = new Handler();

        listView = (XListView) getActivity().findViewById(R.id.main_lv_house);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        // Shows the current time as the last refresh time until a refresh completes.
        listView.setRefreshTime(currentTimeText());
    }


    @Override
    public void onRefresh() {
        if (baseUtil.isNetworkAvailable(getActivity())) {
            refreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNumber = 1;
                    loadAllData();
                    // The pull indicators stop right after the requests are sent, not when their
                    // replies arrive.
                    finishRefresh();
                }
            }, 350);
        } else {
            showToast("网络不可用");
        }
    }

    @Override
    public void onLoadMore() {

        if (baseUtil.isNetworkAvailable(getActivity())) {
            refreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (canLoadMore) {
                        canLoadMore = false;
                        pageNumber++;
                        loadThreadList();
                        finishRefresh();
                    } else {
                        canLoadMore = true;
                    }


                }
            }, 350);
        } else {
            // Offline, the gate is set again so paging can resume once the network returns.
            canLoadMore = true;
            showToast("网络不可用");
        }
    }

    /**
     * Closes both pull indicators and stamps the refresh time.
     */
    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(currentTimeText());
    }

    /**
     * Formats the current time as month-day hour:minute in 24-hour form, as shown in the list's
     * refresh label.
     */
    private String currentTimeText() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return dateFormat.format(new Date());
    }

    /**
     * Routes the banner, notice, search, sign and post views to onClick, and installs a scroll
     * listener that tracks idle state and advances pageNumber when loadingMore is set and the last
     * row is visible.
     */
    private void bindClickListeners() {
        try {
            bannerLayout.setOnClickListener(this);
            bannerContainer.setOnClickListener(this);
            rollTextView.setOnClickListener(this);
            noticeLayout.setOnClickListener(this);
            searchText.setOnClickListener(this);
            adImageRight.setOnClickListener(this);
            searchLayout.setOnClickListener(this);
            signLayout.setOnClickListener(this);
            postLayout.setOnClickListener(this);

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    scrolling = true;
                    switch (scrollState) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                            scrolling = false;
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            break;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0) {
                        // Last visible position plus one equals the row count only when the final
                        // row is on screen; with 20 rows that is position 19.
                        if (listView.getLastVisiblePosition() + 1 == totalItemCount) {
                            if (loadingMore) {
                                loadingMore = false;
                                pageNumber++;

                            }
                        }
                    }

                }
            });
        } catch (Exception e) {

        }

    }

    //下拉刷新时加载数据
    private void loadAllData() {
        // Pull-to-refresh load: the same requests as start-up except the start ad, and no
        // no-network panel; loaded is set even when offline.
        if (imageHelper == null) {
            imageHelper = new ImageHelper(getActivity());
        }

        if (baseUtil.isNetworkAvailable(getActivity())) {

            loadRollBoard();
            loadBanner();
            loadSectionMenu();
            loadThreadList();
            checkLogin();


            firstLoadPending = false;
        }
        loaded = true;
    }


    /**
     * Start-up and retry load: when online all six requests go out in parallel; offline, the
     * overlay hides and the no-network panel appears.
     */
    private void loadDataOrShowNoNet() {
        if (imageHelper == null) {
            imageHelper = new ImageHelper(getActivity());
        }

        if (baseUtil.isNetworkAvailable(getActivity())) {

            loadRollBoard();
            loadBanner();
            loadSectionMenu();
            loadStartAd();
            checkLogin();
            loadThreadList();
        } else {
            setLoadingVisible(false);
            noNetLayout.setVisibility(View.VISIBLE);
        }

        loaded = true;
    }


    /**
     * Dispatches taps by view id; the ten sign dialog cells all lead to the sign details page.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.main_ll_sign: {
                // Sign needs the network and no pending sign request; trySign then checks the
                // login.
                if (baseUtil.isNetworkAvailable(getActivity())) {
                    trackEvent("3", "首页_签到");
                    if (canSign) {
                        trySign();
                    }
                } else {
                    showToast("网络不可用!");
                }
            }
            break;
            case R.id.main_rl_2: {
                if (baseUtil.isNetworkAvailable(getActivity())) {
                    trackEvent("4", "搜索");
                    openActivity(SearchActivity.class);
                } else {
                    showToast("网络不可用!");
                }
            }
            break;
            case R.id.main_ll_post: {
                //发帖
                trackEvent("5", "首页_发帖");

                // Posting requires both stored uid and token to be non-empty; otherwise the tab
                // handler gets message 100.
                if (!"".equals(getNubiaUid()) && !"".equals(getNubiaToken())) {
                    openActivity(ForumSendActivity.class);
                } else {
                    navHandler.sendEmptyMessage(100);
                }


            }
            break;
            // Retry: the overlay shows, the no-network panel hides, and message 66 queues a full
            // load.
            case R.id.main_tv_no_net_loading: {
                setLoadingVisible(true);
                noNetLayout.setVisibility(View.GONE);
                uiHandler.sendEmptyMessage(66);
            }
            break;
            case R.id.textview_auto_roll: {
                trackEvent("12", "公告");

                try {
                    LogUtil.log("onclick number " + rollIndex);
                    // Any index outside either list leaves without opening a page; the modulo
                    // keeps the index within rollLinks.
                    if (rollLinks.get(rollIndex) != null) {
                        if (rollIndex < 0 || rollIndex >= rollLinks.size() || rollIndex >= rollContents.size()) {
                            break;
                        } else {
                            clearPushHint(rollLinks.get(rollIndex % rollLinks.size()));
                        }

                    } else {
                        break;
                    }

                    Intent intent = new Intent(getActivity(),
                            CommonOtherServceActivity.class);
                    intent.putExtra("link", rollLinks.get(rollIndex % rollLinks.size()));
                    LogUtil.log("onclick number " + rollContents.get(rollIndex % rollLinks.size()));
                    intent.putExtra("toptitle", rollContents.get(rollIndex % rollLinks.size()));
                    startIntentWithAnim(intent);
                } catch (Exception e) {

                }

            }
            break;
            case R.id.main_iv_12: {
                //移除公告栏
                trackEvent("13", "取消公告");

                // Hides the notice bar; rollVisible records the choice.
                noticeLayout.setVisibility(View.GONE);
                rollVisible = false;

            }
            break;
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
            default:
                break;
        }
    }


    /**
     * With a stored uid and token, a single sign-status request is sent and canSign is cleared
     * until its reply is handled; otherwise the tab handler gets message 100.
     */
    private void trySign() {
        if (!"".equals(getNubiaUid()) && !"".equals(getNubiaToken())) {

            canSign = false;
            loadSignStatus();

        } else {
            navHandler.sendEmptyMessage(100);
        }
    }

    /**
     * Closes the sign dialog if it is showing, then opens the sign details page.
     */
    private void openSignDetails() {
        dismissSignDialog();
        openActivity(SignDetailsActivity.class);
    }

    //自定义居中弹出的签到对话框
    private void showSignPopup() {
        // Builds a centred, untitled dialog from popwindow_sign that closes on an outside tap; its
        // ten cells route through this fragment's onClick to the details page, and its background
        // follows the current day/night mode.
        signDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle2);
        //填充对话框的布局
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_sign, null);
        signDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //将布局设置给Dialog
        signDialog.setContentView(inflate);
        signDialog.setCanceledOnTouchOutside(true);
        //获取对话框所在的窗体
        Window dialogWindow = signDialog.getWindow();

        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);

        signDialog.show();//显示对话框

        LinearLayout lin1 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_1);
        LinearLayout lin2 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_2);
        LinearLayout lin3 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_3);
        LinearLayout lin4 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_4);
        LinearLayout lin5 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_5);
        LinearLayout lin6 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_6);
        LinearLayout lin7 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_7);
        LinearLayout lin8 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_8);
        LinearLayout lin9 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_9);
        LinearLayout lin10 = (LinearLayout) signDialog.findViewById(R.id.sign_ll_10);
        LinearLayout linBg = (LinearLayout) signDialog.findViewById(R.id.popup_main_ll_bg);


        lin1.setOnClickListener(this);
        lin2.setOnClickListener(this);
        lin3.setOnClickListener(this);
        lin4.setOnClickListener(this);
        lin5.setOnClickListener(this);
        lin6.setOnClickListener(this);
        lin7.setOnClickListener(this);
        lin8.setOnClickListener(this);
        lin9.setOnClickListener(this);
        lin10.setOnClickListener(this);

        //日夜间模式控制
        if (AppUtil.getIsnotifynew(getContext())) {
            NightModeUtils.setPopGroundColor(getContext(), linBg, 2);
        } else {
            NightModeUtils.setPopGroundColor(getContext(), linBg, 1);
        }

    }

    /**
     * The field is cleared only when the dialog was showing; a hidden dialog keeps its reference.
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
     * Each loader follows one pattern: a request failure sends msgError, a parsed reply is stored
     * and its message code sent, and a reply that fails to parse sends nothing.
     */
    private void loadBanner() {

        //加载动画
        if (loaded == false) {
            setLoadingVisible(true);
        }

        HashMap<String, String> _params = new HashMap<String, String>();
        _params.put("mod", "index_banner");

        OkHttpUtils
                .build()
                .postOkHttp("", _params)
                .setCallback(
                        new OkHttpUtils.ResultCallback() {
                            @Override
                            public void onError(Exception exception) {
                                uiHandler.sendEmptyMessage(msgError);

                            }

                            @Override
                            public void onResponse(String result) {
                                try {
                                    Gson g = new Gson();
                                    bannerData = g.fromJson(result,
                                            MainViewpagerBean.class);
                                    // bannerList is set before msgBanner is sent so the handler
                                    // reads this reply's list.
                                    bannerList = bannerData.result;
                                    uiHandler.sendEmptyMessage(msgBanner);
                                } catch (Exception e) {

                                }
                            }
                        });
    }

    /**
     * Roll-board loader: the reply list replaces rollBoardItems and msgRoll rebuilds the notice
     * bar.
     */
    private void loadRollBoard() {

        HashMap<String, String> _params = new HashMap<String, String>();
        _params.put("mod", "roll_board");
        OkHttpUtils
                .build()
                .postOkHttp("", _params)
                .setCallback(
                        new OkHttpUtils.ResultCallback() {
                            @Override
                            public void onError(Exception exception) {
                                uiHandler.sendEmptyMessage(msgError);

                            }

                            @Override
                            public void onResponse(String result) {
                                try {
                                    Gson g = new Gson();
                                    rollBoard = g.fromJson(result, RollBoardBean.class);
                                    rollBoardItems = rollBoard.result;
                                    uiHandler.sendEmptyMessage(msgRoll);
                                } catch (Exception e) {

                                }
                            }
                        });
    }

    /**
     * Section-menu loader: the reply list becomes menuItems and msgMenu redraws the menu row.
     */
    private void loadSectionMenu() {

        HashMap<String, String> _params = new HashMap<String, String>();
        _params.put("mod", "section_menu");
        OkHttpUtils
                .build()
                .postOkHttp("", _params)
                .setCallback(
                        new OkHttpUtils.ResultCallback() {
                            @Override
                            public void onError(Exception exception) {
                                uiHandler.sendEmptyMessage(msgError);
                            }

                            @Override
                            public void onResponse(String result) {
                                try {
                                    Gson g = new Gson();
                                    sectionMenu = g.fromJson(result, SectionMenuBean.class);
                                    menuItems = sectionMenu.result;
                                    uiHandler.sendEmptyMessage(msgMenu);
                                } catch (Exception e) {

                                }
                            }
                        });
    }

    private void loadStartAd() {
        // Sends the stored ad timestamp so the server can compare it with its own; msgAd stores
        // the new one.
        latestAdTime = PrefsUtil.getString2(this.getActivity(), "adlatestTime", "");
        HashMap<String, String> _params = new HashMap<String, String>();
        _params.put("mod", "start_ad");
        _params.put("latestTime", latestAdTime);

        OkHttpUtils
                .build()
                .postOkHttp("", _params)
                .setCallback(
                        new OkHttpUtils.ResultCallback() {
                            @Override
                            public void onError(Exception exception) {
                                uiHandler.sendEmptyMessage(msgError);

                            }

                            @Override
                            public void onResponse(String result) {
                                try {
                                    Gson g = new Gson();
                                    startAd = g.fromJson(result,
                                            StartAdBean.class);
                                    uiHandler.sendEmptyMessage(msgAd);
                                } catch (Exception e) {

                                }
                            }
                        });


    }

    //加载推荐讨论
    private void loadThreadList() {
        // Fetches the page in pageNumber when online; offline it sends nothing and the gate stays
        // as the caller left it.
        if (baseUtil.isNetworkAvailable(getActivity())) {
            latestAdTime = PrefsUtil.getString2(this.getActivity(), "adlatestTime", "");
            HashMap<String, String> _params = new HashMap<String, String>();
            _params.put("mod", "thread");
            _params.put("page", String.valueOf(pageNumber));
            OkHttpUtils
                    .build()
                    .postOkHttp("", _params)
                    .setCallback(
                            new OkHttpUtils.ResultCallback() {
                                @Override
                                public void onError(Exception exception) {
                                    canLoadMore = true;

                                    uiHandler.sendEmptyMessage(msgError);

                                }

                                @Override
                                public void onResponse(String result) {
                                    try {
                                        // The gate is set again on every reply, before parsing, so
                                        // a reply that fails to parse still allows the next
                                        // request.
                                        canLoadMore = true;
                                        Gson g = new Gson();
                                        recommendList = g.fromJson(result, RecommendListBean.class);
                                        // Page 1 replaces threadItems and rebuilds the adapter;
                                        // later pages post msgThreadMore only when they carry a
                                        // result, so an empty later page changes nothing.
                                        if (pageNumber == 1) {

                                            threadItems = recommendList.result;
                                            uiHandler.sendEmptyMessage(msgThreadFirst);
                                        } else {
                                            if (recommendList.result != null) {
                                                uiHandler.sendEmptyMessage(msgThreadMore);
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
        }


    }


    //    check_login&uid=$uid&token=$token  获取个人信息
    private void checkLogin() {
        // Validates the stored login; a non-zero errCode or an errMsg other than "ok" clears the
        // stored uid and token preferences, so later login checks fail.
        HashMap<String, String> _params = new HashMap<String, String>();
        _params.put("mod", "check_login");

        _params.put("uid", getNubiaUid());
        _params.put("token", getNubiaToken());

        OkHttpUtils
                .build()
                .postOkHttp("", _params)
                .setCallback(
                        new OkHttpUtils.ResultCallback() {
                            @Override
                            public void onError(Exception exception) {
                                uiHandler.sendEmptyMessage(msgError);

                            }

                            @Override
                            public void onResponse(String result) {
                                try {

                                    Gson g = new Gson();
                                    checkLoginBean = g.fromJson(result, CheckLoginBean.class);
                                    // Keeps the returned user info in loginInfo.
                                    loginInfo = checkLoginBean.userInfo;

                                    if (checkLoginBean.errCode != 0 || !checkLoginBean.errMsg.equals("ok")) {
                                        PrefsUtil.setString(getActivity(), "nubia_uid", "");
                                        PrefsUtil.setString(getActivity(), "nubia_token", "");
                                    }

                                } catch (Exception e) {

                                }
                            }
                        });
    }

    /**
     * Sign-status query with the stored uid and token; msgSignStatus decides between the details
     * page and the sign dialog.
     */
    private void loadSignStatus() {

        HashMap<String, String> _params = new HashMap<String, String>();


        _params.put("mod", "sign_status");
        _params.put("uid", getNubiaUid());
        _params.put("token", getNubiaToken());
        OkHttpUtils
                .build()
                .postOkHttp("", _params)
                .setCallback(
                        new OkHttpUtils.ResultCallback() {
                            @Override
                            public void onError(Exception exception) {
                                uiHandler.sendEmptyMessage(msgError);

                            }

                            @Override
                            public void onResponse(String result) {
                                try {
                                    Gson g = new Gson();
                                    signStatus = g.fromJson(result, SignStatusBean.class);
                                    uiHandler.sendEmptyMessage(msgSignStatus);
                                } catch (Exception e) {
                                    // A reply that fails to parse sends no message, so the gate is
                                    // set again here to let the user retry.
                                    canSign = true;
                                }
                            }
                        });
    }

    /**
     * Clears the menu row and adds at most five cells: the first four come from the data, and a
     * fifth entry turns into a fixed "more" cell; seven items give cells 0 to 3 plus "more", three
     * items give three cells and no "more".
     */
    private void renderMenu() {
        try {
            menuContainer.removeAllViews();
            if (menuItems.size() > 0) {
                for (int i = 0; i < menuItems.size(); i++) {

                    if (i == 4) {
                        // "must" tells addMenuItem to use the bundled icon instead of a URL.
                        addMenuItem(i, "must", "更多");
                        break;
                    } else {
                        addMenuItem(i, menuItems.get(i).img + "", menuItems.get(i).title);
                    }
                }
            }
        } catch (Exception e) {

        }

    }


    /**
     * Builds one vertical cell of a 43x43 dp icon over a 12 sp label, sized 72x83 dp, and sets its
     * id to the position; the second click listener set here replaces this fragment as the
     * handler.
     */
    private void addMenuItem(int i, String imgUrl, String imgName) {
        final int index = i;
        LinearLayout menuItem = new LinearLayout(getActivity());

        menuItem.setId(i);
        menuItem.setOnClickListener(this);
        menuItem.setOrientation(LinearLayout.VERTICAL);
        menuItem.setGravity(Gravity.CENTER);
        menuItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Routing: href "1" starts sign-in, a small set of fixed titles opens a
                // login-gated web page, position 4 opens the more-services screen, and other
                // titles choose between three web activities.
                if (baseUtil.isNetworkAvailable(getActivity())) {
                    clearPushHint(menuItems.get(index).href);
                    System.out.println("mid:" + index);

                    if (menuItems.get(index).href.equals("1")) {
                        //签到
                        trySign();
                    } else if (menuItems.get(index).title.equals("积分商城") || menuItems.get(index).title.equals("幸运抽奖")) {
                        //积分商城
                        if (!"".equals(getNubiaUid()) && !"".equals(getNubiaToken())) {
                            Intent intent = new Intent(getActivity(), CommonWebActivity2.class);
                            intent.putExtra("toptitle", menuItems.get(index).title);
                            intent.putExtra("link", menuItems.get(index).href);
                            System.out.println("link:" + menuItems.get(index).href);
                            startIntentWithAnim(intent);
                        } else {
                            navHandler.sendEmptyMessage(100);

                        }
                    } else if (index == 4) {
                        trackEvent("9984", "更多");

                        Intent intent = new Intent(getActivity(), MoreServiceActivity.class);
                        startIntentWithAnim(intent);
                    } else {
                        if (menuItems.get(index).title.equals("应用下载")) {
                            Intent intent = new Intent(getActivity(), CommonWebActivity2.class);
                            intent.putExtra("link", menuItems.get(index).href);
                            intent.putExtra("toptitle", menuItems.get(index).title);
                            startIntentWithAnim(intent);
                        } else {
                            if (menuItems.get(index).title.equals("我要求助") || menuItems.get(index).title.equals("努比亚官网")) {
                                Intent intent = new Intent(getActivity(), CommonOtherWebActivity.class);
                                intent.putExtra("link", menuItems.get(index).href);
                                intent.putExtra("toptitle", menuItems.get(index).title);
                                startIntentWithAnim(intent);


                            } else {

                                Intent intent = new Intent(getActivity(), CommonOtherServceActivity.class);
                                intent.putExtra("link", menuItems.get(index).href);
                                intent.putExtra("toptitle", menuItems.get(index).title);
                                startIntentWithAnim(intent);

                            }
                        }


                    }


                    try {//根据推荐位id统计
                        // Each known newid is recorded under the same id with its slot label;
                        // unknown ids are not recorded.
                        switch (menuItems.get(index).newid) {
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
                            case "9995":
                                trackEvent("9995", "推荐位5");
                                break;
                            case "9994":
                                trackEvent("9994", "推荐位6");
                                break;
                            case "9993":
                                trackEvent("9993", "推荐位7");
                                break;
                            case "9992":
                                trackEvent("9992", "推荐位8");
                                break;
                            case "9991":
                                trackEvent("9991", "推荐位9");
                                break;
                            case "9990":
                                trackEvent("9990", "推荐位10");
                                break;
                            case "9988":
                                trackEvent("9988", "推荐位11");
                                break;
                            case "9989":
                                trackEvent("9989", "推荐位12");
                                break;
                            case "9987":
                                trackEvent("9987", "推荐位13");
                                break;
                            case "9986":
                                trackEvent("9986", "推荐位14");
                                break;
                            case "9984":
                                trackEvent("9984", "更多");
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {

                    }
                } else {
                    showToast("网络不可用!");
                }

            }

        });


        // Cell size is 72x83 dp converted to pixels for the current screen density.
        Resources resources_4 = getResources();
        float textDip_4 = 72f;
        int widthTextHW_4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                textDip_4, resources_4.getDisplayMetrics());
        Resources resources_5 = getResources();
        float textDip_5 = 83f;
        int widthTextHW_5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                textDip_5, resources_5.getDisplayMetrics());
        LinearLayout.LayoutParams layout3 = new LinearLayout.LayoutParams(widthTextHW_4,
                widthTextHW_5);//72 * 83
        menuContainer.addView(menuItem, layout3);

        ImageView imageView = new ImageView(getActivity());
        imageView.setPadding(0, 0, 0, 12);

        // The "must" marker loads the bundled icon; any other value is loaded as a URL with a
        // placeholder.
        if (imgUrl.equals("must")) {

            Glide.with(getActivity()).load(Integer.valueOf(R.mipmap.main_ic_must)).placeholder(R.mipmap.base_ls_m).into(imageView);
        } else {
            Glide.with(getActivity()).load(imgUrl).placeholder(R.mipmap.base_ls_m).into(imageView);
        }

        // Icon size is 43x43 dp in pixels, with 12 px bottom padding to separate it from the
        // label.
        Resources resources = getResources();
        float textDip_2 = 43f;
        int widthTextHW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                textDip_2, resources.getDisplayMetrics());
        Resources resources_1 = getResources();
        float textDip_3 = 43f;
        int widthTextHW_1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                textDip_3, resources_1.getDisplayMetrics());

        menuItem.addView(imageView, new ViewGroup.LayoutParams(
                widthTextHW, widthTextHW_1));//43*43

        TextView menuContent = new TextView(getActivity());
        menuContent.setText(imgName);
        menuContent.setTextColor(getResources().getColor(R.color.gray_65));

        menuContent.setTextSize(12);
        menuContent.setGravity(Gravity.CENTER);

        menuItem.addView(menuContent, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

    }


    /**
     * Stops banner auto-play while hidden; onResume restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null) {
            bannerView.stop();
        }

    }


    /**
     * Registers a local receiver for the main-screen action; on each broadcast it reads the stored
     * night-mode flag and posts 101 or 102 so the colours update on the main thread.
     */
    private void registerLoginReceiver() {

        notifymodel = PrefsUtil.getBoolean2(getContext(), "isnotifymodel", false);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST_MAIN");

        BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AppUtil.getIsnotifynew(getContext())) {
                    uiHandler.sendEmptyMessage(101);
                } else {
                    uiHandler.sendEmptyMessage(102);
                }
            }
        };
        localBroadcastManager.registerReceiver(mItemViewListClickReceiver,
                intentFilter);
        loginReceiver = mItemViewListClickReceiver;
    }

    /**
     * Thin Glide wrapper used by the banner adapter; the model is passed straight to load.
     */
    public class BannerImageLoader {
        public void displayImage(Context context, Object o, ImageView imageView) {
            Glide.with(context).load(o).into(imageView);
        }
    }


    // 打开的链接与推送消息一致时清除推送提示
    private void clearPushHint(String id) {

        // Reads the stored push message under "PUSH_YLJ"; if its content URL equals id, the
        // launcher widget and activity icon are hidden, and a stored value that fails to parse or
        // yields no object takes the catch path, which hides them too.
        Gson g = new Gson();

        try {
            NubiaThrougMessage nubiaThrougMessage = g.fromJson(PrefsUtil.getString2(getActivity(), "PUSH_YLJ", ""), NubiaThrougMessage.class);
            if (nubiaThrougMessage.content.url.equals(id)) {
                LauncherWidgetUtils.hideWidget(getActivity());
                LauncherWidgetUtils.endActivityIcon(getActivity());
            }
        } catch (Exception e) {
            LauncherWidgetUtils.hideWidget(getActivity());
            LauncherWidgetUtils.endActivityIcon(getActivity());

        }

    }
}
