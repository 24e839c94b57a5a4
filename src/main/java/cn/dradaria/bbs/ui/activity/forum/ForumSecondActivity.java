/*
 * Shows one forum section: its header details and moderator icons, a short list of pinned threads,
 * a paged thread list, and a second "more pinned" list that can take the thread list's place. The
 * section id comes from the launching intent. initData then sends four independent POST requests,
 * and each success callback parses JSON with Gson into fields and posts a numeric code to
 * messageHandler, which applies the result to the views. The thread list pages through the shared
 * fields page, orderBy, threadType, typeId and randomTag; each filter control resets some of these
 * before calling loadThreadList. The flag showingMoreStick picks the live list, and the back
 * arrow, the back key and both list click handlers branch on it.
 */
package cn.dradaria.bbs.ui.activity.forum;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.dradaria.accountsdk.util.NetworkUtils;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.ForumStickAdapter;
import cn.dradaria.bbs.adapter.ForumThreadAdapter2;
import cn.dradaria.bbs.adapter.ForumStickAdapter2;
import cn.dradaria.bbs.adapter.SecondSelectTimeAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.ForumMoreStickBean;
import cn.dradaria.bbs.bean.ForumSecondBean;
import cn.dradaria.bbs.bean.ForumThreadListBean;
import cn.dradaria.bbs.bean.ForumThreadStickBean;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
import cn.dradaria.bbs.ui.activity.me.MeShowUserInfoActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.ListViewUtil;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 版块二级页面
 */
public class ForumSecondActivity extends BaseActivity2 implements XListView.OnXListViewListener {


    /**
     * Holds the last parsed thread-list response. Every successful loadThreadList overwrites it,
     * and handler codes 4 and 6 read its result, so each response is read through this one field
     * when its code is handled.
     */
    private ForumThreadListBean threadListBean;
    /**
     * Backing list of the thread adapter. The first page replaces it (code 4), later pages are
     * appended to it (code 6), and thread row clicks index into it.
     */
    private List<ForumThreadListBean.ThreadListBean> threads;//主题列表

    private ForumThreadStickBean threadStickBean;//置顶贴子
    /**
     * Pinned threads shown in the header list; openStickDetail indexes it directly with the
     * position it receives.
     */
    private List<ForumThreadStickBean.ThreadStickBean> stickThreads;

    private ForumSecondBean forumSecondBean;
    /**
     * Category choices for the classify popup, taken from the section-info response. The popup's
     * click handler reads typeid and name from it by position.
     */
    private List<ForumSecondBean.ThreadClassBean> threadClasses;//分类
    private ForumSecondBean.SectionInfoBean sectionInfo;//版块信息

    private ForumMoreStickBean moreStickBean;//更多置顶
    /**
     * Rows of the more-pinned list; its click handler reads index position minus one because of
     * the shared header row.
     */
    private List<ForumMoreStickBean.StickBean> moreStickThreads;

    private RelativeLayout backgroundLayout;//背景
    private ImageView backView;
    private LinearLayout rootLayout;
    private TextView titleView;
    private TextView nameView;
    private TextView postsView;
    private TextView favtimesView;
    private TextView classifyView;
    private TextView replyView;
    private ImageView releaseView;
    private CircleImageView iconView;//版块
    private TextView extraTextView;
    private ImageView nextIconView;
    private RelativeLayout classifyLayout;
    private RelativeLayout replyLayout;//回复
    private LinearLayout moreLayout;
    private LinearLayout selectLayout;
    private LinearLayout moderatorLayout;//版主
    private ListView stickListView;//置顶
    private ListView moreStickListView;//更多置顶
    private XListView threadListView;//主贴
    private LinearLayout newsLayout;//最新
    private View newsIndicator;
    private LinearLayout usefulLayout;//有用
    private View usefulIndicator;
    private Spinner sortSpinner;
    private ForumStickAdapter2 stickAdapter;//置顶适配器
    private ForumStickAdapter moreStickAdapter;//更多置顶适配器
    private ForumThreadAdapter2 threadAdapter;//主贴适配器
    private RelativeLayout nextLayout;//进入

    /**
     * Read by the back arrow, the back key and both list click handlers; only toggleMoreStickMode
     * changes it.
     */
    private boolean showingMoreStick = false;//判断版块还是更多置顶 true为更多置顶 false为版块
    private WindowManager windowManager;
    /**
     * Keeps its empty default when the intent has no "fid" extra, and is sent unchanged with every
     * request.
     */
    private String fid = "";//版块id
    private String threadType = "0";//全部帖子
    /**
     * Either "lastpost" or "dateline", set by the sort spinner; the spinner reloads the thread
     * list only when this value actually changes.
     */
    private String orderBy = "lastpost";//默认都进行有过回复的主题排序
    /**
     * Sent with both the more-pinned and the thread-list requests; the classify popup replaces it
     * with the chosen category's typeid.
     */
    private String typeId = "-1";//分类ID
    private int classifyIndex = -1;//分类Index
    private int replyIndex = -1;
    /**
     * The classify and reply popups open only while this is false.
     */
    private boolean popupDisabled = false;
    private ListView classifyListView;//弹出的分类列表控件
    private Dialog classifyDialog;
    private Dialog replyDialog;
    private int pageIndex = 1;
    /**
     * Page sent with the next thread-list request. A response that arrives while this is 1 is
     * handled as a first page (code 4), and any higher value as an append (code 6). The handler
     * increments it after each page, so it reads 2 once the first page is shown.
     */
    private int page = 1;//主贴页码
    private boolean hasLoaded = false;//判断某个板块是否加载完...
    private List<String> classifyNames = new ArrayList<>();
    private List<String> replyNames = new ArrayList<>();
    private boolean refreshing = true;//true代表刷新 false代表加载
    private Handler delayHandler;
    /**
     * Ensures the "no more" footer is added to the thread list at most once, whichever of codes 4,
     * 6 or 77 adds it first.
     */
    private boolean footerAdded = false;
    /**
     * Sent as dTag. Every reload path sets it to a fresh integer from 1 to 100 before it sends the
     * request.
     */
    private int randomTag = -1;
    private RelativeLayout titleLayout;
    private LinearLayout contentBgLayout;
    private Toolbar toolbar;
    private Dialog authDialog;

    /**
     * Prevents overlapping load-more requests: onLoadMore clears it before requesting, and
     * loadThreadList sets it back to true once a response is parsed.
     */
    private boolean canLoadMore = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: fid must be known before any request is built, and initViews must
        // look up every view before initData starts requests whose results are written into those
        // views.
        initFid();
        initViews();
        initData();
        // Night-mode styling goes through the handler and is not called directly, so it runs after
        // onCreate returns, on a later pass of the main thread's message loop.
        messageHandler.sendEmptyMessage(101);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取板块id
     */
    private void initFid() {
        if (getIntent().hasExtra("fid")) {
            fid = getIntent().getStringExtra("fid");
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        windowManager = getWindowManager();
        // Without a network nothing is requested and the loading indicator stays off. The four
        // requests run independently and can finish in any order, and each one ends in its own
        // handler code.
        if (baseUtil.isNetworkAvailable(this)) {
            setLoadingVisible(true);
            loadSectionInfo();
            loadStickThreads();
            loadMoreStickThreads();
            loadThreadList();
        }
    }

    /**
     * 初始化组件
     */
    @SuppressLint("ResourceType")
    private void initViews() {
        // This must come first: initXListView looks up threadListView, which receives the content
        // header a few lines below.
        initXListView();
        initLoadingBar();
        rootLayout = (LinearLayout) findViewById(R.id.second_ll_all);
        backView = (ImageView) findViewById(R.id.title_iv_back);
        titleView = (TextView) findViewById(R.id.title_tv_center);
        releaseView = (ImageView) findViewById(R.id.title_iv_release);
        moreStickListView = (ListView) findViewById(R.id.second_lv_posts1);
        titleLayout = (RelativeLayout) findViewById(R.id.second_rl_title_bg);
        backgroundLayout = (RelativeLayout) findViewById(R.id.second_rl_bg);
        // One inflated content view is added as a header to both the thread list and the
        // more-pinned list, so the click handlers subtract header rows from positions. Every
        // header widget below is looked up inside this view, not in the activity layout.
        View view = getLayoutInflater().inflate(R.layout.activity_forum_second_content, null);
        threadListView.addHeaderView(view);
        moreStickListView.addHeaderView(view);
        nextLayout = (RelativeLayout) view.findViewById(R.id.forum_rl_next);
        moreLayout = (LinearLayout) view.findViewById(R.id.second_ll_more);
        selectLayout = (LinearLayout) view.findViewById(R.id.secrond_ll_select);
        moderatorLayout = (LinearLayout) view.findViewById(R.id.second_ll_banzhu);
        iconView = (CircleImageView) view.findViewById(R.id.second_iv_1);
        nameView = (TextView) view.findViewById(R.id.second_tv_1);
        postsView = (TextView) view.findViewById(R.id.second_tv_2);
        favtimesView = (TextView) view.findViewById(R.id.second_tv_3);
        classifyView = (TextView) view.findViewById(R.id.second_tv_classify);
        replyView = (TextView) view.findViewById(R.id.second_tv_reply);
        nextIconView = (ImageView) view.findViewById(R.id.second_iv_next);
        classifyLayout = (RelativeLayout) view.findViewById(R.id.second_ll_classify);
        replyLayout = (RelativeLayout) view.findViewById(R.id.second_ll_reply);
        stickListView = (ListView) view.findViewById(R.id.second_lv_stick);
        newsLayout = (LinearLayout) view.findViewById(R.id.second_ll_news);
        newsIndicator = view.findViewById(R.id.second_view_news_bg);
        usefulLayout = (LinearLayout) view.findViewById(R.id.second_ll_useful);
        usefulIndicator = view.findViewById(R.id.second_view_useful_bg);
        sortSpinner = (Spinner) view.findViewById(R.id.second_spinner);
        contentBgLayout = (LinearLayout) view.findViewById(R.id.fornum_second_ll_bg);
        titleDivider = view.findViewById(R.id.second_view_title_bg);
        classifyDivider = view.findViewById(R.id.second_view_fl_bg);
        iconDivider = view.findViewById(R.id.second_view_ic_bg);
        moderatorDivider = view.findViewById(R.id.second_view_dz_bg);
        moreBgLayout = (LinearLayout) view.findViewById(R.id.second_ll_gd_bg);
        filterBgLayout = (LinearLayout) view.findViewById(R.id.second_title_ll_sx_bg);
        // These listeners, together with those for the back and release icons, go to onClick
        // below, which switches on the view id.
        replyLayout.setOnClickListener(this);//回复排序
        backView.setOnClickListener(this);
        releaseView.setOnClickListener(this);
        moreLayout.setOnClickListener(this);//更多置顶
        nextLayout.setOnClickListener(this);//进入板块介绍
        classifyLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing tabs moves the indicator, resets paging to page 1 with a new tag, and
                // reloads. Math.random() lies in [0,1), so the tag runs from 1 (0×100+1) to 100
                // (0.999×100+1 truncated).
                newsIndicator.setVisibility(View.VISIBLE);
                usefulIndicator.setVisibility(View.INVISIBLE);
                threadType = "0";
                page = 1;
                randomTag = (int) (Math.random() * 100 + 1);
                setLoadingVisible(true);
                loadThreadList();
            }
        });
        usefulLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usefulIndicator.setVisibility(View.VISIBLE);
                newsIndicator.setVisibility(View.INVISIBLE);
                // Same reset as the latest-threads tab, but it asks for thread_type "1".
                threadType = "1";
                page = 1;
                randomTag = (int) (Math.random() * 100 + 1);
                setLoadingVisible(true);
                loadThreadList();
            }
        });
        /**
         * 跳转置顶帖子详情
         */
        moreStickListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(ForumSecondActivity.this, NewsForumDetailActivity.class);
                    // A tid is added only in more-pinned mode and only for rows after the header
                    // at position 0; position 3 reads moreStickThreads index 2. In every other
                    // case the detail screen still opens, with no tid, and any lookup error is
                    // caught and dropped.
                    if (showingMoreStick) {
                        if (position >= 1) {
                            intent.putExtra("tid", moreStickThreads.get(position - 1).tid);
                        }
                    }
                    startActivityWithAnim(intent);
                } catch (Exception e) {
                }
            }
        });

        /**
         * 跳转主贴帖子详情
         */
        threadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(ForumSecondActivity.this, NewsForumDetailActivity.class);
                    if (!showingMoreStick) {
                        // Thread rows start at position 2, so position 5 reads threads index 3.
                        // Taps below position 2, or taps while more-pinned mode is on, open the
                        // detail screen without a tid.
                        if (position >= 2) {
                            intent.putExtra("tid", threads.get(position - 2).tid);
                        }
                    }
                    startActivityWithAnim(intent);
                } catch (Exception e) {
                }
            }
        });

        // The order and text of these entries matter: the listener maps the first label to
        // "lastpost" and any other label to "dateline", and selectedSort starts as the first
        // label.
        sortOptions.add("回复时间排序");
        sortOptions.add("发帖时间排序");
        sortAdapter = new SecondSelectTimeAdapter(sortOptions, selectedSort, getApplicationContext());
        sortSpinner.setAdapter(sortAdapter);
        // A Spinner also reports its initial selection once laid out, so this also runs at startup.
        // That selection is the default sort initData has already asked for, so it makes no request.
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSort = sortOptions.get(position);
                System.out.println("====:" + selectedSort);
                parent.setVisibility(View.VISIBLE);
                // Keeps the sort from before this selection, so that a choice that leaves orderBy
                // unchanged returns early without a request.
                String requestedOrderBy = orderBy;
                if (selectedSort.equals("回复时间排序")) {
                    orderBy = "lastpost";
                } else {
                    orderBy = "dateline";
                }
                if (orderBy.equals(requestedOrderBy)) {
                    return;
                }
                // For example, with orderBy at "lastpost", choosing "发帖时间排序" sets "dateline". That
                // differs from the saved value, so paging restarts at page 1 with a new tag and
                // the list reloads.
                page = 1;
                randomTag = (int) (Math.random() * 100 + 1);
                setLoadingVisible(true);
                loadThreadList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 进入帖子详情
     */
    public void openStickDetail(int position) {
        // The position is used directly as an index into stickThreads, with no header offset, so
        // callers must pass a list index. An out-of-range position or a missing list is caught and
        // printed.
        try {
            Intent intent = new Intent(this, NewsForumDetailActivity.class);
            intent.putExtra("tid", stickThreads.get(position).tid);
            startActivityWithAnim(intent);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Filled with the two sort labels in initViews before the spinner adapter is built.
     */
    private ArrayList<String> sortOptions = new ArrayList<String>() {
    };
    private SecondSelectTimeAdapter sortAdapter;
    private String selectedSort = "回复时间排序";
    private LinearLayout moreBgLayout;
    private LinearLayout filterBgLayout;
    private View iconDivider;
    private View classifyDivider;
    private View moderatorDivider;
    private View titleDivider;

    /**
     * 处理请求结果和夜间模式
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Created with the activity and tied to its thread's looper, so every case runs on the
            // main thread. Request callbacks store parsed beans in fields and then send one of
            // these codes, so each case reads fields the callback just wrote. Every case catches
            // and drops its own exceptions, so a null field leaves that update half done rather
            // than ending the app.
            switch (msg.what) {
                case 1://版块信息
                    try {
                        setLoadingVisible(false);
                        try {
                            // A failure while setting up the icon load is caught on its own, so
                            // the text fields below are still filled.
                            Picasso.get().load(sectionInfo.icon).config(Bitmap.Config.RGB_565).into(iconView);
                        } catch (Exception e) {
                        }
                        titleView.setText(sectionInfo.name);
                        nameView.setText(sectionInfo.name);
                        postsView.setText(sectionInfo.posts);
                        favtimesView.setText(sectionInfo.favtimes);
                        if (sectionInfo.moderators != null) {
                            // At most seven moderator icons are shown: the loop breaks after index
                            // 6, so a list of ten adds indexes 0 to 6.
                            for (int index = 0; index < sectionInfo.moderators.size(); index++) {
                                addModeratorIcon(sectionInfo.moderators.get(index));
                                if (index == 6) {
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2://置顶贴子
                    try {
                        setLoadingVisible(false);
                        stickAdapter = new ForumStickAdapter2(ForumSecondActivity.this, stickThreads);
                        stickListView.setAdapter(stickAdapter);
                        // The "more" entry is hidden when there is no pinned list or the reported
                        // total is three or fewer. A totalNum of 5, for example, keeps it visible.
                        if (stickThreads == null || threadStickBean.totalNum <= 3) {
                            moreLayout.setVisibility(View.GONE);
                        }
                        // The stick list lives inside a header of another list, and ListViewUtil
                        // is asked to set its height only after the adapter with the new rows is
                        // in place.
                        ListViewUtil.setListViewHeight(stickListView);
                    } catch (Exception e) {
                    }
                    break;
                case 3://更多置顶
                    try {
                        setLoadingVisible(false);
                        // A null result leaves the more-pinned list without an adapter, and code
                        // 33 then rebuilds nothing because it requires an existing adapter.
                        if (moreStickThreads != null) {
                            moreStickAdapter = new ForumStickAdapter(ForumSecondActivity.this, moreStickThreads);
                            moreStickListView.setAdapter(moreStickAdapter);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 4://主贴第一页
                    try {
                        setLoadingVisible(false);
                        // Loading more is enabled first and turned off again below if the page
                        // came back empty.
                        threadListView.setPullLoadEnable(true);
                        // After the first page, page becomes 2, so the next thread-list response
                        // is routed to code 6.
                        page++;
                        // The first page replaces the whole list and does not append to it, so
                        // switching tab, sort or category drops the rows loaded under the earlier
                        // filter.
                        threads = threadListBean.result;
                        if (threads != null) {
                            threadAdapter = new ForumThreadAdapter2(ForumSecondActivity.this, threads);
                            threadListView.setAdapter(threadAdapter);
                            hasLoaded = true;
                            refreshing = false;
                        } else {
                            // A null first page stops paging and adds the footer once; threads is
                            // now null while the previous adapter stays attached.
                            threadListView.setPullLoadEnable(false);
                            if (!footerAdded) {
                                threadListView.addFooterView(getLayoutInflater()
                                        .inflate(R.layout.common_listview_footernomore, null));
                                footerAdded = true;
                            }
                        }
                        threadListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                                 int totalItemCount) {
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 6://主贴加载更多
                    try {
                        // This increments even when the page comes back empty, so page keeps
                        // counting; after pages 1 and 2 it reads 3.
                        page++;
                        threadListView.setPullLoadEnable(true);
                        if (threadListBean.result != null) {
                            // New rows go into the same list the adapter already holds, so
                            // notifyDataSetChanged is enough to show them.
                            threads.addAll(threadListBean.result);
                        }
                        if (threads != null && threadListBean.result != null) {
                            threadAdapter.notifyDataSetChanged();
                            hasLoaded = true;
                            break;
                        }
                        // Reached when the page came back null or threads is null: loading more is
                        // turned off and the footer is added once.
                        threadListView.setPullLoadEnable(false);
                        if (!footerAdded) {
                            threadListView.addFooterView(getLayoutInflater()
                                    .inflate(R.layout.common_listview_footernomore, null));
                            footerAdded = true;
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 33://显示更多置顶
                    try {
                        setLoadingVisible(false);
                        // Code 33 is sent when more-pinned mode is entered. It rebuilds the
                        // more-pinned adapter and shows the list only if code 3 created an adapter
                        // earlier.
                        if (moreStickAdapter != null) {
                            moreStickAdapter = null;
                            if (moreStickThreads != null) {
                                moreStickAdapter = new ForumStickAdapter(ForumSecondActivity.this, moreStickThreads);
                                moreStickListView.setAdapter(moreStickAdapter);
                                moreStickListView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 77://返回主贴列表
                    try {
                        // This only acts if a thread adapter exists, meaning the first page was
                        // shown at least once. It rebuilds the adapter from the threads already
                        // held and makes the list visible again.
                        if (threadAdapter != null) {
                            threadAdapter = null;
                            threadListView.setPullLoadEnable(true);
                            if (threads != null) {
                                threadAdapter = new ForumThreadAdapter2(ForumSecondActivity.this, threads);
                                threadListView.setAdapter(threadAdapter);
                                hasLoaded = true;
                                refreshing = false;
                                threadListView.setVisibility(View.VISIBLE);
                                break;
                            }
                            threadListView.setPullLoadEnable(false);
                            if (!footerAdded) {
                                threadListView.addFooterView(getLayoutInflater()
                                        .inflate(R.layout.common_listview_footernomore, null));
                                footerAdded = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 101://夜间模式
                    try {
                        // Runs only when AppUtil.getIsnotifynew returns true; otherwise the
                        // layout's own colours stay in place.
                        if (AppUtil.getIsnotifynew(getApplicationContext())) {
                            setNavBarColor(-12829633);
                            NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), nameView, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), titleView, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), rootLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), contentBgLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), nextLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), classifyLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), replyLayout, 2);
                            NightModeUtils.setViewGroundColor(getApplicationContext(), classifyDivider, 2);
                            NightModeUtils.setViewGroundColor(getApplicationContext(), iconDivider, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), stickListView, 2);
                            NightModeUtils.setViewGroundColor(getApplicationContext(), moderatorDivider, 2);
                            NightModeUtils.setViewGroundColor(getApplicationContext(), titleDivider, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), moreBgLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), filterBgLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), sortSpinner, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), classifyView, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), replyView, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), threadListView, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), moreStickListView, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), backgroundLayout, 2);
                            // Only in this branch is the status bar recoloured and the toolbar
                            // installed as the action bar; light status-bar mode is switched off
                            // last.
                            toolbar = (Toolbar) findViewById(R.id.toolbar);
                            StatusBarUtil.setColor(ForumSecondActivity.this,
                                    getResources().getColor(R.color.night_title_color), 0);
                            setSupportActionBar(toolbar);
                            if (getSupportActionBar() != null) {
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            }
                            StatusBarUtil2.setStatusBarLightMode(ForumSecondActivity.this, false);
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化XL
     */
    private void initXListView() {
        // Posts the load-more work. It is created here because onLoadMore can fire as soon as this
        // activity is registered as the list's listener below.
        delayHandler = new Handler();
        threadListView = (XListView) findViewById(R.id.second_lv_posts2);
        // Pull-to-refresh is turned off and loading more is turned on, so onLoadMore is the list
        // callback that does work.
        threadListView.setPullRefreshEnable(false);
        threadListView.setPullLoadEnable(true);
        threadListView.setAutoLoadEnable(true);
        threadListView.setXListViewListener(this);
    }

    /**
     * XL下拉刷新
     */
    @Override
    public void onRefresh() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2500);
    }

    /**
     * XL加载更多主题
     */
    @Override
    public void onLoadMore() {
        System.out.println("-------");
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {//网络可用
            // A zero delay still moves the work to a later pass of the main loop, so it does not
            // run inside the list's own callback.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    randomTag = (int) (Math.random() * 100 + 1);
                    // While a request is outstanding, canLoadMore is false, so a second trigger
                    // skips the request and only stops the loading state. Loading more stays off
                    // until handler code 4 or 6 turns it back on.
                    if(canLoadMore) {
                        canLoadMore = false;
                        loadThreadList();
                        threadListView.setPullLoadEnable(false);
                    }
                    // This stops the list's loading state immediately; the rows arrive later
                    // through code 6.
                    stopXListLoading();
                }
            }, 0);
        } else {
            // Offline, loading more is turned off, and it comes back on only when a later
            // thread-list response reaches the handler.
            threadListView.setPullLoadEnable(false);
            showToast("网络不可用！");
        }
    }

    /**
     * 停止加载和刷新的方法
     */
    private void stopXListLoading() {
        threadListView.stopRefresh();
        threadListView.stopLoadMore();
    }

    /**
     * 弹出分类列表
     */
    private void showClassifyPopup() {
        // A new dialog is built each time the popup opens. Its list shows threadClasses through
        // ThreadClassAdapter, which checks the row whose name matches the current category label.
        classifyDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow_forum_classify, null);
        classifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        classifyDialog.setContentView(view);
        classifyDialog.setCanceledOnTouchOutside(true);
        classifyDialog.getWindow().setGravity(Gravity.CENTER);
        classifyDialog.show();
        classifyListView = (ListView) classifyDialog.findViewById(R.id.pop_lv_classify);
        ThreadClassAdapter adapter = new ThreadClassAdapter(getApplicationContext(), threadClasses);
        classifyListView.setAdapter(adapter);
        classifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Picking a category sets typeId and the label, resets paging to page 1 with a
                    // new tag, and reloads both the more-pinned list and the thread list, because
                    // both requests carry typeId.
                    classifyDialog.dismiss();
                    typeId = threadClasses.get(position).typeid;
                    classifyIndex = position;
                    classifyView.setText(threadClasses.get(position).name);
                    page = 1;
                    randomTag = (int) (Math.random() * 100 + 1);
                    loadMoreStickThreads();
                    loadThreadList();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 弹出回复列表
     */
    private void showReplyPopup() {
        replyDialog = new Dialog(this, R.style.ActionSheetDialogSecondStyle);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow_forum_reply, null);
        replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        replyDialog.setContentView(view);
        replyDialog.setCanceledOnTouchOutside(true);
        Window window = replyDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog window is offset to y 100 and stretched to the full display width; its
        // gravity is set to centre only after show().
        params.x = 0;//设置x坐标
        params.y = 100;//设置y坐标
        window.setAttributes(params);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = replyDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        replyDialog.getWindow().setAttributes(p);
        replyDialog.show();
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 动态添加版主图标
     */
    private void addModeratorIcon(String key) {
        // Each icon is a 29×22 dp vertical container with 7 dp of right padding, holding a 22 dp
        // square RoundImageView. The placeholder is set first, so it stays if the Picasso load
        // fails.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(29), dpToPx(22)));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, 0, dpToPx(7), 0);
        moderatorLayout.addView(linearLayout);
        RoundImageView imageView = new RoundImageView(this);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(22), dpToPx(22)));
        imageView.setPadding(0, 0, dpToPx(10), 0);
        imageView.setImageResource(R.mipmap.base_ls_m);
        try {
            Picasso.get().load(key).config(Bitmap.Config.RGB_565).into(imageView);
        } catch (Exception e) {
        }
        linearLayout.addView(imageView);
    }

    /**
     * DP转PX
     */
    private int dpToPx(float dpValue) {
        // Converts using the display density and truncates the result: at density 2.75, 22 dp is
        // 60.5 px and becomes 60.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back://返回
                // The back arrow leaves the screen only in section mode; in more-pinned mode it
                // switches back, as the back key does.
                if (!showingMoreStick) {
                    exitActivity();
                } else {
                    toggleMoreStickMode();
                }
                break;
            case R.id.title_iv_release://发布新帖
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {//网络可用
                    // An empty uid or token counts as not logged in and goes to checkLogin,
                    // skipping the authentication checks.
                    if ("".equals(getUid()) || "".equals(getToken4())) {
                        checkLogin();
                    } else {
                        // Routes on the stored "Authentication" value: "0" and "1" open the post
                        // editor with this fid, "-1" opens AuthenticationActivity with page_type
                        // "2", and "-2" shows the auth dialog. Any other value, including the
                        // empty default, does nothing.
                        switch (PrefsUtil.getString2(getApplicationContext(), "Authentication", "")) {
                            case "0":
                                Intent intent = new Intent(this, ForumSendActivity.class);
                                intent.putExtra("fid", fid);//板块ID
                                startActivityWithAnim(intent);
                                break;
                            case "-1"://未认证
                                Intent intent2 = new Intent(getApplicationContext(), AuthenticationActivity.class);
                                intent2.putExtra("page_type", "2");
                                startActivity(intent2);
                                break;
                            case "1":
                                Intent intent1 = new Intent(this, ForumSendActivity.class);
                                intent1.putExtra("fid", fid);//板块ID
                                startActivityWithAnim(intent1);
                                break;
                            case "-2":
                                showAuthDialog();
                                break;
                        }
                    }
                } else {
                    showToast("网络不可用！");
                }
                break;
            case R.id.forum_rl_next://跳转介绍
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {//网络可用
                    Intent intent = new Intent(this, ForumMoredescActivity.class);
                    intent.putExtra("fid", fid);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                } else {
                    showToast("网络不可用！");
                }
                break;
            case R.id.second_ll_classify://分类弹窗
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {//网络可用
                    if (!popupDisabled) {
                        showClassifyPopup();
                    }
                } else {
                    showToast("网络不可用！");
                }
                break;
            case R.id.second_ll_reply://回复弹窗
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {//网络可用
                    if (!popupDisabled) {
                        showReplyPopup();
                    }
                } else {
                    showToast("网络不可用！");
                }
                break;
            case R.id.second_ll_more://更多置顶
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {//网络可用
                    // Entering more-pinned mode needs a network; leaving it through the back arrow
                    // or back key does not.
                    toggleMoreStickMode();
                } else {
                    showToast("网络不可用！");
                }
                break;
        }
    }

    /**
     * 重写返回键的操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it either exits from section mode or leaves more-pinned
        // mode, so the framework's default back handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!showingMoreStick) {
                exitActivity();
            } else {
                toggleMoreStickMode();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示和隐藏更多置顶
     */
    private void toggleMoreStickMode() {
        // Leaving more-pinned mode restores the section title if it has loaded, hides the more
        // list, sends code 77 to restore the thread list, and shows the filter row and a rebuilt
        // stick list again.
        if (showingMoreStick) {
            try {
                showingMoreStick = false;
                if (sectionInfo != null && sectionInfo.name != null) {
                    titleView.setText(sectionInfo.name);
                }
                moreStickListView.setVisibility(View.GONE);
                // Code 77 runs later on the handler, so the thread list reappears only after this
                // method returns.
                messageHandler.sendEmptyMessage(77);
                moreLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.VISIBLE);
                if (stickAdapter != null) {
                    stickAdapter = null;
                    stickAdapter = new ForumStickAdapter2(this, stickThreads);
                    stickListView.setAdapter(stickAdapter);
                }
                stickListView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            try {
                System.out.println("11------");
                // Entering more-pinned mode: code 33 later rebuilds and shows the more list, while
                // the thread list, filter row, "more" entry and stick list are hidden here right
                // away.
                showingMoreStick = true;
                titleView.setText("更多置顶");
                messageHandler.sendEmptyMessage(33);
                threadListView.setVisibility(View.GONE);
                selectLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                stickListView.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 请求板块数据
     */
    private void loadSectionInfo() {
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("mod", "forum_section");
        pairs.put("act", "section_info");
        pairs.put("uid", getUid());
        // Only this request carries uid and token; the other three send the section id and filters
        // only.
        pairs.put("token", getToken4());
        pairs.put("fid", fid);
        OkHttpUtils.build().postOkHttp("", pairs).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Parsing and field assignment happen in the callback; the views are touched
                    // only through code 1 on the handler.
                    forumSecondBean = new Gson().fromJson(response, ForumSecondBean.class);
                    System.out.println("--：" + forumSecondBean.toString());
                    sectionInfo = forumSecondBean.sectionInfo;
                    threadClasses = forumSecondBean.threadClass;
                    messageHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 请求置顶板块列表
     */
    private void loadStickThreads() {
        // Shows the loading indicator again; handler codes 1 to 4 and 33 hide it.
        setLoadingVisible(true);
        System.out.println("fid:" + fid);
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("mod", "forum_section");
        pairs.put("act", "thread_stick");
        pairs.put("fid", fid);
        OkHttpUtils.build().postOkHttp("", pairs).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    threadStickBean = new Gson().fromJson(response, ForumThreadStickBean.class);
                    // totalNum in this bean decides in code 2 whether the "more" entry stays
                    // visible.
                    stickThreads = threadStickBean.result;
                    messageHandler.sendEmptyMessage(2);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 请求更多的置顶贴子
     */
    private void loadMoreStickThreads() {
        setLoadingVisible(true);
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("mod", "forum_section");
        pairs.put("act", "more_stick");
        pairs.put("fid", fid);
        // Also sends typeId, which is why a category change in the classify popup reloads this
        // list.
        pairs.put("typeid", typeId);
        OkHttpUtils.build().postOkHttp("", pairs).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    System.out.println("板块：" + response);
                    moreStickBean = gson.fromJson(response, ForumMoreStickBean.class);
                    moreStickThreads = moreStickBean.result;
                    messageHandler.sendEmptyMessage(3);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 请求板块帖子列表
     */
    private void loadThreadList() {
        // Every request field is read from the current state when this is called, so callers must
        // set page, orderBy, threadType, typeId and randomTag first.
        System.out.println("板块："+fid+" "+orderBy+" "+threadType+" "+page+" "+randomTag);
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("mod", "forum_section");
        pairs.put("act", "thread_list");
        pairs.put("fid", fid);
        pairs.put("orderby", orderBy);
        pairs.put("thread_type", threadType);//0：全部帖子；1：只看有用主题
        pairs.put("typeid", typeId);
        pairs.put("page", "" + page);
        pairs.put("dTag", "" + randomTag);
        OkHttpUtils.build().postOkHttp("", pairs).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    threadListBean = gson.fromJson(response, ForumThreadListBean.class);
                    System.out.println("bankuai:" + threadListBean.toString());
                    // page is read when the response arrives, not when the request was sent. For
                    // example: page 1, then code 4, which sets page to 2, so the next response
                    // goes to code 6.
                    if (page == 1) {
                        canLoadMore = true;
                        messageHandler.sendEmptyMessage(4);
                    } else {
                        canLoadMore = true;
                        messageHandler.sendEmptyMessage(6);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 跳转其他用户界面
     */
    public void padTo16(String Id) {
        // Opens the profile screen for someone else's id. A null or empty id shows a toast, and
        // the viewer's own uid does nothing.
        if (Id != null && !Id.isEmpty()) {
            if (!Id.equals(getUid())) {
                Intent intent = new Intent(getApplicationContext(), MeShowUserInfoActivity.class);
                intent.putExtra("OtherId", Id);
                startActivity(intent);
            }
        } else {
            showToast("用户不存在！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops references to views and adapters, cancels Picasso requests tagged "PhotoTag" and
        // swaps in another layout; any exception here is caught and ignored.
        try {
            releaseView = null;
            iconView = null;
            extraTextView = null;
            nextIconView = null;
            classifyLayout = null;
            replyLayout = null;
            moreLayout = null;
            moderatorLayout = null;
            stickListView = null;
            moreStickListView = null;
            // Handler messages that arrive after this find null views, and each case's try block
            // catches the resulting exception.
            threadListView = null;
            stickAdapter = null;
            moreStickAdapter = null;
            threadAdapter = null;
            moderatorLayout = null;
            Picasso.get().cancelTag((Object) "PhotoTag");
            setContentView(R.layout.activity_view);
            System.gc();
        } catch (Exception e) {
        }
    }

    /**
     * 分类列表适配器
     */
    public class ThreadClassAdapter extends BaseAdapter {

        /**
         * This is an inner adapter for the classify popup. It reads the activity's classifyView
         * and the night-mode setting, so it needs an activity instance to be created.
         */
        private Context context;
        private List<ForumSecondBean.ThreadClassBean> classes;
        /**
         * The row being bound. It is overwritten on each getView call and carries no state between
         * calls.
         */
        private ForumSecondBean.ThreadClassBean currentItem;

        public ThreadClassAdapter(Context context, List<ForumSecondBean.ThreadClassBean> classes) {
            this.context = context;
            this.classes = classes;
        }

        @Override
        public int getCount() {
            // A null category list gives zero rows, so the popup opens empty if section info never
            // arrived.
            return classes == null ? 0 : classes.size();
        }

        @Override
        public Object getItem(int position) {
            return classes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            // New rows inflate the layout and keep their holder as the view tag; recycled rows
            // take the holder back from that tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_listview_popclassify, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.item_iv_1);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_tv_1);
                holder.bgLayout = (LinearLayout) convertView.findViewById(R.id.popclassify_ll_bg);
                holder.bgView = convertView.findViewById(R.id.popclassify_view_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(), holder.bgLayout, 2);
                NightModeUtils.setText1Color(getApplicationContext(), holder.nameView, 2);
                NightModeUtils.setViewGroundColor(getApplicationContext(), holder.bgView, 2);
            }
            currentItem = classes.get(position);
            // Selection is judged by label text: a row is checked when its name equals
            // classifyView's text, so two categories with the same name would both show as
            // checked.
            if (classifyView.getText().equals(currentItem.name)) {//如果已选择
                holder.iconView.setImageResource(R.mipmap.content_but_gouxuan_hig);
            } else {
                holder.iconView.setImageResource(R.mipmap.content_but_gouxuan_default);
            }
            holder.nameView.setText(currentItem.name);
            return convertView;
        }

        private class ViewHolder {
            private ImageView iconView;
            private TextView nameView;
            private LinearLayout bgLayout;
            private View bgView;
        }
    }


    /**
     * Builds and shows a centred dialog, applies night colours if enabled, and wires two buttons:
     * one just dismisses, the other opens AuthenticationActivity with page_type "2" and then
     * dismisses.
     */
    private void showAuthDialog() {
        authDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_authentication_next, null);
        authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        authDialog.setContentView(view);
        authDialog.setCanceledOnTouchOutside(true);
        authDialog.getWindow().setGravity(Gravity.CENTER);
        authDialog.show();
        LinearLayout ll_bg = (LinearLayout) view.findViewById(R.id.auth_next_ll_bg);
        TextView tv_context = (TextView) view.findViewById(R.id.auth_next_tv_context);
        View view_bgOne = view.findViewById(R.id.auth_next_view_bg_one);
        View view_bgTwo = view.findViewById(R.id.auth_next_view_bg_two);
        TextView noAuth = (TextView) view.findViewById(R.id.dialog_aut_tv_no_at);
        TextView goAuth = (TextView) view.findViewById(R.id.dialog_aut_tv_go_at);
        if (AppUtil.getIsnotifynew(getApplicationContext())) {
            NightModeUtils.setPopGroundColor(getApplicationContext(), ll_bg, 2);
            NightModeUtils.setText1Color(getApplicationContext(), tv_context, 2);
            NightModeUtils.setText1Color(getApplicationContext(), goAuth, 2);
            NightModeUtils.setViewGroundColor(getApplicationContext(), view_bgOne, 2);
            NightModeUtils.setViewGroundColor(getApplicationContext(), view_bgTwo, 2);

        }
        noAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });
        goAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
                intent.putExtra("page_type", "2");
                startActivity(intent);
                authDialog.dismiss();
            }
        });

    }
}
