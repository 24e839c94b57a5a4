/*
 * Shows the feedback thread list for a forum, paged through a pull-to-refresh XListView and
 * narrowed by four filter popups: section (fid), phone type with rom, request type, and order plus
 * sort. onCreate starts two requests: loadFilterOptions fills the option lists that the first two
 * popups need, and loadThreadList fetches page 1. Every filter value and the page number live in
 * activity fields. Each filter change resets page to 1 and calls loadThreadList with all of them,
 * and the results come back as uiHandler messages that replace the list, append to it, or close
 * it. A local broadcast also triggers a reload with the current filters, and the receiver is
 * unregistered in onDestroy.
 */
package cn.dradaria.bbs.ui.activity.couple;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.accountsdk.util.NetworkUtils;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.CoupleBackPhoneAdapter;
import cn.dradaria.bbs.adapter.CoupleBackRomAdapter;
import cn.dradaria.bbs.adapter.CoupleBackSectionAdapter;
import cn.dradaria.bbs.adapter.CoupleBackSubAdapter;
import cn.dradaria.bbs.adapter.ThreadListAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.CoupleBackListBean;
import cn.dradaria.bbs.bean.CoupleBackSelectBean;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 问题反馈
 */
public class CoupleBackActivity extends BaseActivity2 implements XListView.OnXListViewListener {
    /**
     * Read only to size the popups from the default display.
     */
    private WindowManager windowManager;//窗口管理
    private PopupWindow modelPopup;//弹窗型号
    private ListView modelFirstList;//型号listview

    private CoupleBackSectionAdapter modelAdapter;
    private ListView modelSecondList;
    private PopupWindow phoneTypePopup;//弹窗手机type
    private ListView phoneTypeFirstList;//手机type listview

    private CoupleBackPhoneAdapter phoneTypeAdapter;
    private ListView phoneTypeSecondList;//手机type 二级listview
    private CoupleBackSubAdapter subModelAdapter;
    private PopupWindow typePopup;//类型弹窗 需要或bug
    private PopupWindow morePopup;//更多弹窗 时间 热度等

    private XListView listView;
    private View footerView;
    private CoupleBackRomAdapter romAdapter;
    private ListView stickListView;
    private ThreadListAdapter threadAdapter;
    private Toolbar toolbar5;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver filterReceiver;
    private Handler delayHandler;
    private boolean loading = false;
    /**
     * Display size is cached by whichever popup opens first. A width of 0 means not yet measured,
     * and all four popups share these values.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    /**
     * Current 1-based page of the thread list. Every filter change and pull-to-refresh set it back
     * to 1, and onLoadMore raises it one page at a time.
     */
    int page = 1;
    /**
     * Filter values sent with every thread-list request. "0" is the unfiltered or default choice,
     * and the tab label colours test against it to tell whether a filter is active.
     */
    private String fid = "0";
    private String phoneTypeId = "0";
    private String romId = "0";
    private String typeFilter = "0";
    /**
     * Never reassigned in this class, so each request sends status "0".
     */
    private String statusFilter = "0";
    private String orderFilter = "0";
    private String sortFilter = "0";
    /**
     * Snapshots of the type, order and sort filters, taken when their popup opens. The empty
     * string means no snapshot is pending, and the background-touch handlers check for it before
     * restoring a value.
     */
    private String tempTypeFilter = "";
    private String tempOrderFilter = "";
    private String tempSortFilter = "";
    /**
     * Phone type of the group opened last; applied when one of its roms is picked.
     */
    private String pendingPhoneTypeId = "0";

    private LinearLayout selectAllLayout;
    private RelativeLayout titleLayout;//顶部导航栏
    private ImageView backImage;//返回
    private TextView backText;//提交新问题
    private View selectView;
    private LinearLayout modelLayout;//型号
    private LinearLayout phoneTypeLayout;//手机类型
    private LinearLayout typeLayout;//需求类型
    private LinearLayout moreLayout;//更多
    private TextView modelText;//型号
    private TextView phoneTypeText;//手机类型
    private TextView typeText;//需求类型
    private TextView moreText;//更多
    /**
     * Starts true, is set true again when a first page or the end of the list is handled, and is
     * cleared by onRefresh after it starts a load. A second pull before the response therefore
     * issues no second request.
     */
    private boolean needsReload = true;//需要重新加载

    @Override
    protected int getLayoutId() {
        return R.layout.activity_couple;
    }

    /**
     * Created on the thread that constructs the activity, which is the main thread, so its cases
     * may touch views. Callbacks hand work over by message code: 1 first page, 2 more rows, 3 end
     * of list, 4 reload, 101 night-mode styling.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A fresh first page: hide the spinner, let the next pull-to-refresh reload, and
                // bind a new adapter over threadResults.
                case 1:
                    //首次加载列表
                    setLoadingVisible(false);
                    needsReload = true;
                    threadAdapter = new ThreadListAdapter(getApplicationContext(), threadResults);
                    listView.setAdapter(threadAdapter);
                    // Drops any no-more footer left by an earlier end of list.
                    if (footerView != null) {
                        listView.removeFooterView(footerView);
                    }
                    break;
                // The rows were already appended to threadResults, the same list the current
                // adapter holds, so a change notice is enough.
                case 2:
                    //数据追加
                    threadAdapter.notifyDataSetChanged();
                    break;
                // End of list: stop further pull-up loads and show the no-more footer. The footer
                // view is inflated once and reused after that, and any exception from adding it is
                // ignored.
                case 3:
                    //没有更多
                    try {
                        needsReload = true;
                        listView.setPullLoadEnable(false);
                        if (footerView == null) {
                            footerView = getLayoutInflater().inflate(cn.dradaria.bbs.R.layout.common_listview_footernomore, null);
                            listView.addFooterView(footerView);
                        } else {
                            listView.addFooterView(footerView);
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Sent by the broadcast receiver: show the spinner and reload page 1 with every
                // current filter.
                case 4:
                    setLoadingVisible(true);
                    page = 1;
                    loadThreadList(page, fid, phoneTypeId, romId, typeFilter, statusFilter, orderFilter, sortFilter);
                    break;
                // When AppUtil.getIsnotifynew returns true, styles the title, the filter bar and
                // the divider with night-mode colours. Otherwise nothing changes, and any
                // exception is swallowed.
                case 101:
                    try {
                        //夜间模式
                        if (AppUtil.getIsnotifynew(getApplicationContext())) {
                            setDefaultNavBarColor(0xff3C3C3F);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), selectAllLayout, 2);
                            NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), modelLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), phoneTypeLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), typeLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), moreLayout, 2);
                            NightModeUtils.setViewGroundColor(getApplicationContext(), selectView, 2);

                            // The toolbar is fetched and installed as the support action bar only
                            // on this night-mode path, with the up arrow shown and StatusBarUtil2
                            // light mode turned off.
                            toolbar5 = (Toolbar) findViewById(R.id.toolbar);
                            StatusBarUtil.setColor(CoupleBackActivity.this, CoupleBackActivity.this.getResources().getColor(R.color.night_title_color), 0);
                            setSupportActionBar(toolbar5);
                            if (CoupleBackActivity.this.getSupportActionBar() != null) {
                                CoupleBackActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            }
                            StatusBarUtil2.setStatusBarLightMode(CoupleBackActivity.this, false);
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
    /**
     * Parsed filter-option response. Its phone_list and section_list become phoneTypes and
     * sections.
     */
    private CoupleBackSelectBean selectBean;

    /**
     * phoneTypes and sections stay null until loadFilterOptions succeeds, and then each holds an
     * extra "全部" entry at index 0. subSections and romList hold the second-level rows of the group
     * opened last.
     */
    private ArrayList<CoupleBackSelectBean.PhoneList> phoneTypes;
    private ArrayList<CoupleBackSelectBean.SectionList> sections;
    private ArrayList<CoupleBackSelectBean.Sub> subSections;
    private ArrayList<CoupleBackSelectBean.RomList> romList;
    /**
     * Last thread-list response. onLoadMore compares its totalPage with page.
     */
    private CoupleBackListBean listBean;
    /**
     * Rows shown in the list. A page-1 response replaces this list and later pages extend it; the
     * same list object is handed to ThreadListAdapter, which message 2 relies on.
     */
    private ArrayList<CoupleBackListBean.Result> threadResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before any request starts, since the response messages use listView and
        // the loading bar.
        initViews();
        initData();
        registerFilterReceiver();
        // Posted rather than run directly, so the night-mode styling runs after onCreate returns.
        uiHandler.sendEmptyMessage(101);
    }

    // 初始化数据
    private void initData() {
        // The loading bar has to exist before it is shown.
        initLoadingBar();
        setLoadingVisible(true);
        // The two requests run independently; the thread list does not wait for the filter
        // options.
        loadFilterOptions();
        loadThreadList(page, fid, phoneTypeId, romId, typeFilter, statusFilter, orderFilter, sortFilter);
    }

    private void initViews() {
        initListView();

        selectAllLayout = (LinearLayout) findViewById(R.id.couple_select_all_ll);
        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        stickListView = (ListView) findViewById(R.id.couple_lv_stick);
        backImage = (ImageView) findViewById(R.id.couple_title_iv_back);
        backText = (TextView) findViewById(R.id.couple_title_tv_back);
        selectView = findViewById(R.id.couple_select_view);
        modelLayout = (LinearLayout) findViewById(R.id.couple_select_ll_model);
        phoneTypeLayout = (LinearLayout) findViewById(R.id.couple_select_ll_phone_type);
        typeLayout = (LinearLayout) findViewById(R.id.couple_select_ll_type);
        moreLayout = (LinearLayout) findViewById(R.id.couple_select_ll_more);
        modelText = (TextView) findViewById(R.id.couple_select_tv_model);
        phoneTypeText = (TextView) findViewById(R.id.couple_select_tv_phone_type);
        typeText = (TextView) findViewById(R.id.couple_select_tv_type);
        moreText = (TextView) findViewById(R.id.couple_select_tv_more);
        // All six clicks go to this activity's onClick, which switches on the view id.
        backImage.setOnClickListener(this);
        backText.setOnClickListener(this);
        modelLayout.setOnClickListener(this);
        phoneTypeLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), NewsForumDetailActivity.class);
                // Subtracts one from the clicked position, so the row at position 1 opens
                // threadResults index 0. The detail screen receives only the thread's tid.
                intent.putExtra("tid", threadResults.get(i - 1).tid);
                startActivityWithAnim(intent);
            }
        });
    }

    private void initListView() {
        // Handler on the main thread, used only to delay pull-to-refresh and load-more work by 350
        // ms.
        delayHandler = new Handler();
        listView = (XListView) findViewById(R.id.couple_lv);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // The time label is computed once here; later refreshes do not update it.
        listView.setRefreshTime(getRefreshTime());
        listView.setFocusable(false);
    }

    /**
     * Formats the current time as month-day hour:minute in the China locale.
     */
    private String getRefreshTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    // 顶部下拉刷新
    @Override
    public void onRefresh() {
        // After a 350 ms delay, resets to page 1 and reloads if allowed. It then re-enables
        // pull-up loading, which an end of list or a lost network turned off, and stops both
        // spinners at once without waiting for the response.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                // needsReload is reset only by messages 1 and 3, so quick repeated pulls before
                // the response start a single load.
                if (needsReload) {
                    loadThreadList(page, fid, phoneTypeId, romId, typeFilter, statusFilter, orderFilter, sortFilter);
                    needsReload = false;
                }
                listView.setPullLoadEnable(true);
                stopListLoading();
            }
        }, 350);
    }

    // 底部上拉加载更多
    @Override
    public void onLoadMore() {
        // Loads more only with a network connection. Without one, pull-up loading is turned off
        // until the next pull-to-refresh re-enables it.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // A next page exists only while totalPage exceeds page. With totalPage 3, pages 2 and
            // 3 load; at page 3 the else branch shows the end of list.
            if (listBean != null && listBean.totalPage > page) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The new page number is passed by value, so the response handler branches
                        // on the page it asked for, not on the field.
                        page += 1;
                        loadThreadList(page, fid, phoneTypeId, romId, typeFilter, statusFilter, orderFilter, sortFilter);
                        stopListLoading();
                    }
                }, 350);
            } else {
                // Reached when there is no further page or no response yet (listBean null): stop
                // the spinners and post message 3 for the no-more footer.
                stopListLoading();
                uiHandler.sendEmptyMessage(3);
            }
        } else {
            listView.setPullLoadEnable(false);
            showToast("网络不可用！");
        }
    }

    /**
     * Ends both the pull-down and the pull-up animations of the list.
     */
    private void stopListLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onClick(View v) {

        // Each filter tab turns its label red while its popup is open. The popup's close handlers
        // set it back to gray when the filter is at its default.
        switch (v.getId()) {
            case R.id.couple_title_iv_back:
                //返回
                CoupleBackActivity.this.finish();
                break;
            // The model and phone-type popups need the option lists from loadFilterOptions. While
            // those lists are null or empty, only a toast is shown.
            case R.id.couple_select_ll_model:
                //型号筛选
                if (sections == null || sections.size() == 0) {
                    showToast("获取数据失败，请稍后再试");
                } else {
                    modelText.setTextColor(getResources().getColor(R.color.red_ee));
                    //显示弹窗
                    showModelPopup();
                }
                break;
            case R.id.couple_select_ll_phone_type:
                //手机类型筛选
                if (phoneTypes == null || phoneTypes.size() == 0) {
                    showToast("获取数据失败，请稍后再试");
                } else {
                    phoneTypeText.setTextColor(getResources().getColor(R.color.red_ee));
                    //显示弹窗
                    showPhoneTypePopup();
                }
                break;
            case R.id.couple_select_ll_type:
                //需求类型筛选
                typeText.setTextColor(getResources().getColor(R.color.red_ee));
                //显示弹窗
                showTypePopup();
                break;
            case R.id.couple_select_ll_more:
                //更多筛选条件
                moreText.setTextColor(getResources().getColor(R.color.red_ee));
                //显示弹窗
                showMorePopup();
                break;

            // Posting needs a uid and a token. If either is empty, checkLogin is called instead of
            // opening SubmitCoupleActivity.
            case R.id.couple_title_tv_back:
                // 进入提交新问题页面 发帖
                if (getUid().equals("") || getToken4().equals("")) {
                    checkLogin();
                } else {
                    startActivityWithAnim(SubmitCoupleActivity.class);
                }
                break;

        }
    }

    /**
     * The popup is built on first use and reused after that, so its adapter keeps the sections
     * list it was given then. It fills the screen and is shown over selectAllLayout's window.
     */
    private void showModelPopup() {
        if (modelPopup != null) {
            modelPopup.showAtLocation(selectAllLayout, Gravity.FILL, 0, 0);
        } else {
            // Measured once and shared by all four popups.
            if (screenWidth == 0) {//初始化屏幕大小
                screenWidth = windowManager.getDefaultDisplay().getWidth();
                screenHeight = windowManager.getDefaultDisplay().getHeight();
            }
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_model, null, false);
            modelPopup = new PopupWindow(v, screenWidth, screenHeight);
            modelPopup.setFocusable(true);
            //点击弹窗关闭
            v.setOnTouchListener(new View.OnTouchListener() {
                // Any touch that reaches the popup's root view closes it. The label stays red only
                // while a section filter (fid other than "0") is set, and returning false leaves
                // the event unconsumed.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    modelPopup.dismiss();
                    if (fid.equals("0")) {
                        modelText.setTextColor(getResources().getColor(R.color.base_4a));
                    } else {
                        modelText.setTextColor(getResources().getColor(R.color.red_ee));
                    }
                    return false;
                }
            });
            modelFirstList = (ListView) v.findViewById(R.id.pop_select_model_first_listview);
            modelSecondList = (ListView) v.findViewById(R.id.pop_select_model_next_listview);
            // sections already holds the "全部" entry at index 0, added by loadFilterOptions.
            modelAdapter = new CoupleBackSectionAdapter(this, sections);
            modelFirstList.setAdapter(modelAdapter);
            modelPopup.showAtLocation(selectAllLayout, Gravity.FILL, 0, 0);
        }
    }

    /**
     * Handles a row in the first-level section list, where position indexes sections. Row 0 clears
     * the section filter and reloads. Any other row fills the second list with that section's sub
     * entries and waits for selectModelSub. Exceptions are swallowed.
     */
    public void selectModelSection(int position) {//打开二级
        try {
            // Row 0 is the inserted "全部" entry. fid is set to "0" rather than to that entry's
            // "-1", so the request is unfiltered.
            if (position == 0) {
                modelSecondList.setVisibility(View.GONE);
                if (modelPopup != null) {
                    modelPopup.dismiss();
                }
                fid = "0";
                page = 1;
                loadThreadList(page, fid, phoneTypeId, romId, typeFilter, statusFilter, orderFilter, sortFilter);
                modelText.setTextColor(getResources().getColor(R.color.base_4a));
            } else {
                // Example: with sections [全部, S1, S2], position 2 shows S2's sub list.
                subSections = sections.get(position).sub;
                subModelAdapter = new CoupleBackSubAdapter(this, subSections);
                modelSecondList.setAdapter(subModelAdapter);
                modelSecondList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Commits a second-level row. fid is taken from the subSections of the section opened last;
     * then the popup closes and page 1 reloads with the spinner shown.
     */
    public void selectModelSub(int position) {
        fid = subSections.get(position).fid;
        if (modelPopup != null) {
            modelPopup.dismiss();
        }
        page = 1;
        setLoadingVisible(true);
        loadThreadList(page, fid, phoneTypeId, romId, typeFilter, statusFilter, orderFilter, sortFilter);
    }

    /**
     * Built lazily and reused like the model popup. Its label stays red on close only while romId
     * is not "0", since phoneTypeId changes only together with romId.
     */
    private void showPhoneTypePopup() {
        if (phoneTypePopup != null) {
            phoneTypePopup.showAtLocation(selectAllLayout, Gravity.FILL, 0, 0);
        } else {
            if (screenWidth == 0) {//初始化屏幕大小
                screenWidth = windowManager.getDefaultDisplay().getWidth();
                screenHeight = windowManager.getDefaultDisplay().getHeight();
            }
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_phone_type, null, false);
            phoneTypePopup = new PopupWindow(v, screenWidth, screenHeight);
            phoneTypePopup.setFocusable(true);
            //点击弹窗关闭
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    phoneTypePopup.dismiss();
                    if (romId.equals("0")) {
                        phoneTypeText.setTextColor(getResources().getColor(R.color.base_4a));
                    } else {
                        phoneTypeText.setTextColor(getResources().getColor(R.color.red_ee));
                    }
                    return false;
                }
            });
            phoneTypeFirstList = (ListView) v.findViewById(R.id.pop_select_phone_type_first_listview);
            phoneTypeSecondList = (ListView) v.findViewById(R.id.pop_select_phone_type_next_listview);
            phoneTypeAdapter = new CoupleBackPhoneAdapter(this, phoneTypes);
            phoneTypeFirstList.setAdapter(phoneTypeAdapter);
            phoneTypePopup.showAtLocation(selectAllLayout, Gravity.FILL, 0, 0);
        }
    }

    /**
     * Handles a row in the first-level phone-type list, where position indexes phoneTypes. Row 0,
     * the inserted "全部" entry, resets both phoneTypeId and romId to "0" and reloads. Other rows
     * only show their rom list.
     */
    public void selectPhoneTypeGroup(int position) {
        try {
            if (position == 0) {
                phoneTypeSecondList.setVisibility(View.GONE);
                if (phoneTypePopup != null) {
                    phoneTypePopup.dismiss();
                }
                phoneTypeId = "0";
                romId = "0";
                page = 1;
                loadThreadList(page, fid, phoneTypeId, romId, typeFilter, statusFilter, orderFilter, sortFilter);
                phoneTypeText.setTextColor(getResources().getColor(R.color.base_4a));
            } else {
                // Example: with phoneTypes [全部, P1, P2], position 1 lists P1's roms, and nothing
                // reloads until a rom is chosen.
                romList = phoneTypes.get(position).rom_list;
                // The group's phone type is held until a rom is picked; selectPhoneTypeSub then
                // sets phoneTypeId and romId together, and the next load sends both.
                pendingPhoneTypeId = phoneTypes.get(position).phone_type_id;
                System.out.println("mSubPhoneTypeList:" + romList.toString());
                romAdapter = new CoupleBackRomAdapter(this, romList);
                phoneTypeSecondList.setAdapter(romAdapter);
                phoneTypeSecondList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Commits a rom from the group opened last. romId comes from romList and phoneTypeId from
     * pendingPhoneTypeId; both are set before the popup closes and page 1 reloads.
     */
    public void selectPhoneTypeSub(int position) {
        System.out.println("zou-==========");
        romId = romList.get(position).rom_id;
        phoneTypeId = pendingPhoneTypeId;
        if (phoneTypePopup != null) {
            phoneTypePopup.dismiss();
        }
        page = 1;
        setLoadingVisible(true);
        loadThreadList(page, fid, phoneTypeId, romId, typeFilter, statusFilter, orderFilter, sortFilter);
    }

    /**
     * Request-type popup. Picks set typeFilter directly, the sure button reloads with it, and
     * touching the background restores the value it had when the popup opened.
     */
    private void showTypePopup() {//类型选择 需要/bug
        // Taken on every open, including reopening the reused popup, so a cancel returns to the
        // value in force before this open.
        tempTypeFilter = typeFilter;
        if (typePopup != null) {
            typePopup.showAtLocation(selectAllLayout, Gravity.FILL, 0, 0);
        } else {
            //初始化屏幕大小
            if (screenWidth == 0) {
                screenWidth = windowManager.getDefaultDisplay().getWidth();
                screenHeight = windowManager.getDefaultDisplay().getHeight();
            }
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_type, null, false);
            typePopup = new PopupWindow(v, screenWidth, screenHeight);
            typePopup.setFocusable(true);
            final LinearLayout typeContainer = (LinearLayout) v.findViewById(R.id.dialog_couple_ll_type);
            final LinearLayout confirmContainer = (LinearLayout) v.findViewById(R.id.dialog_couple_ll_qren);
            final TextView needView = (TextView) v.findViewById(R.id.dialog_couple_tv_type_need);
            final TextView bugView = (TextView) v.findViewById(R.id.dialog_couple_tv_type_bug);
            final TextView resettingView = (TextView) v.findViewById(R.id.dialog_couple_tv_type_resetting);
            final TextView sureView = (TextView) v.findViewById(R.id.dialog_couple_tv_type_sure);

            // Night colours are applied only when the popup is first built; a reused popup keeps
            // them.
            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(), typeContainer, 2);
                NightModeUtils.setBackGroundColor(getApplicationContext(), confirmContainer, 2);
            }
            //点击弹窗背景，取消弹窗
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Cancel path: repaint the need and bug buttons to match the snapshot (0 none,
                    // 1 need, 2 bug), colour the tab label from it, and put typeFilter back.
                    // Example: typeFilter 0, open, tap bug (typeFilter becomes 2), touch the
                    // background; both buttons turn gray and typeFilter returns to 0.
                    switch (tempTypeFilter) {
                        case "0":
                            needView.setBackgroundResource(R.drawable.couple_et_bg);
                            needView.setTextColor(getResources().getColor(R.color.base_94));
                            bugView.setTextColor(getResources().getColor(R.color.base_94));
                            bugView.setBackgroundResource(R.drawable.couple_et_bg);
                            break;
                        case "1":
                            needView.setBackgroundResource(R.drawable.rectangle_redee_1);
                            needView.setTextColor(getResources().getColor(R.color.red_ee));
                            bugView.setTextColor(getResources().getColor(R.color.base_94));
                            bugView.setBackgroundResource(R.drawable.couple_et_bg);
                            break;
                        case "2":
                            needView.setBackgroundResource(R.drawable.couple_et_bg);
                            needView.setTextColor(getResources().getColor(R.color.base_94));
                            bugView.setBackgroundResource(R.drawable.rectangle_redee_1);
                            bugView.setTextColor(getResources().getColor(R.color.red_ee));
                            break;
                        default:
                            break;
                    }
                    System.out.println("type：：：：：：" + tempTypeFilter);
                    if (tempTypeFilter.equals("0")) {
                        typeText.setTextColor(getResources().getColor(R.color.base_4a));
                    } else {
                        typeText.setTextColor(getResources().getColor(R.color.red_ee));
                    }
                    // An empty snapshot means the sure button already committed, so typeFilter is
                    // left as it is.
                    if (!tempTypeFilter.equals("")) {
                        typeFilter = tempTypeFilter;
                    }
                    tempTypeFilter = "";
                    typePopup.dismiss();
                    return false;
                }

            });
//点击需要
            needView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice takes effect in typeFilter at once but sends no request; only the
                    // sure button reloads.
                    typeFilter = "1";
                    needView.setBackgroundResource(R.drawable.rectangle_redee_1);
                    needView.setTextColor(getResources().getColor(R.color.red_ee));
                    bugView.setTextColor(getResources().getColor(R.color.base_94));
                    bugView.setBackgroundResource(R.drawable.couple_et_bg);
                }
            });
//点击bug
            bugView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeFilter = "2";
                    needView.setBackgroundResource(R.drawable.couple_et_bg);
                    needView.setTextColor(getResources().getColor(R.color.base_94));
                    bugView.setBackgroundResource(R.drawable.rectangle_redee_1);
                    bugView.setTextColor(getResources().getColor(R.color.red_ee));
                }
            });
            //重置
            resettingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset sets the choice to 0 but also waits for sure. A background touch
                    // afterwards restores the snapshot.
                    typeFilter = "0";
                    needView.setBackgroundResource(R.drawable.couple_et_bg);
                    needView.setTextColor(getResources().getColor(R.color.base_94));
                    bugView.setTextColor(getResources().getColor(R.color.base_94));
                    bugView.setBackgroundResource(R.drawable.couple_et_bg);
                }
            });
            //确定
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the snapshot marks the choice as committed. Page 1 then reloads
                    // with the current typeFilter.
                    tempTypeFilter = "";
                    page = 1;
                    setLoadingVisible(true);
                    loadThreadList(page, fid, phoneTypeId, romId, typeFilter, statusFilter, orderFilter, sortFilter);
                    if (typeFilter.equals("0")) {
                        typeText.setTextColor(getResources().getColor(R.color.base_4a));
                    } else {
                        typeText.setTextColor(getResources().getColor(R.color.red_ee));
                    }
                    typePopup.dismiss();
                }
            });

            typePopup.showAtLocation(selectAllLayout, Gravity.FILL, 0, 0);
        }
    }

    /**
     * Order-and-sort popup, built lazily and reused. Order takes 0 to 3 from timeView, clickView,
     * happenView and agogaView, and sort takes 0 or 1 from reverseView and opinionView. Picks
     * write the fields at once, and a background touch restores the snapshots.
     */
    private void showMorePopup() {//更多筛选条件
        // Both snapshots are taken on every open, as in showTypePopup.
        tempOrderFilter = orderFilter;
        tempSortFilter = sortFilter;
        if (morePopup != null) {
            morePopup.showAtLocation(selectAllLayout, Gravity.FILL, 0, 0);
        } else {
            if (screenWidth == 0) {//初始化屏幕大小
                screenWidth = windowManager.getDefaultDisplay().getWidth();
                screenHeight = windowManager.getDefaultDisplay().getHeight();
            }
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_more, null, false);
            morePopup = new PopupWindow(v, screenWidth, screenHeight);
            morePopup.setFocusable(true);
            final LinearLayout moreContainer = (LinearLayout) v.findViewById(R.id.dialog_couple_ll_more);
            final LinearLayout moreConfirmContainer = (LinearLayout) v.findViewById(R.id.dialog_couple_ll_more_qren);
            final TextView timeView = (TextView) v.findViewById(R.id.dialog_couple_tv_more_time);
            final TextView clickView = (TextView) v.findViewById(R.id.dialog_couple_tv_more_click);
            final TextView happenView = (TextView) v.findViewById(R.id.dialog_couple_tv_more_happen);
            final TextView agogaView = (TextView) v.findViewById(R.id.dialog_couple_tv_more_agoga);
            final TextView reverseView = (TextView) v.findViewById(R.id.dialog_couple_tv_more_reverse);
            final TextView opinionView = (TextView) v.findViewById(R.id.dialog_couple_tv_more_opinion);
            final TextView resettingView = (TextView) v.findViewById(R.id.dialog_couple_tv_more_resetting);
            final TextView sureView = (TextView) v.findViewById(R.id.dialog_couple_tv_more_sure);

            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(), moreContainer, 2);
                NightModeUtils.setBackGroundColor(getApplicationContext(), moreConfirmContainer, 2);
            }

            //点击弹窗背景，取消弹窗
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Repaints the order buttons to match the snapshot. Unlike the type popup, 0
                    // highlights timeView rather than no button.
                    switch (tempOrderFilter) {
                        case "0":
                            timeView.setBackgroundResource(R.drawable.rectangle_redee_1);
                            timeView.setTextColor(getResources().getColor(R.color.red_ee));
                            clickView.setTextColor(getResources().getColor(R.color.base_94));
                            clickView.setBackgroundResource(R.drawable.couple_et_bg);
                            happenView.setTextColor(getResources().getColor(R.color.base_94));
                            happenView.setBackgroundResource(R.drawable.couple_et_bg);
                            agogaView.setTextColor(getResources().getColor(R.color.base_94));
                            agogaView.setBackgroundResource(R.drawable.couple_et_bg);
                            break;
                        case "1":
                            clickView.setBackgroundResource(R.drawable.rectangle_redee_1);
                            clickView.setTextColor(getResources().getColor(R.color.red_ee));
                            timeView.setTextColor(getResources().getColor(R.color.base_94));
                            timeView.setBackgroundResource(R.drawable.couple_et_bg);
                            happenView.setTextColor(getResources().getColor(R.color.base_94));
                            happenView.setBackgroundResource(R.drawable.couple_et_bg);
                            agogaView.setTextColor(getResources().getColor(R.color.base_94));
                            agogaView.setBackgroundResource(R.drawable.couple_et_bg);
                            break;
                        case "2":
                            happenView.setBackgroundResource(R.drawable.rectangle_redee_1);
                            happenView.setTextColor(getResources().getColor(R.color.red_ee));
                            timeView.setTextColor(getResources().getColor(R.color.base_94));
                            timeView.setBackgroundResource(R.drawable.couple_et_bg);
                            clickView.setTextColor(getResources().getColor(R.color.base_94));
                            clickView.setBackgroundResource(R.drawable.couple_et_bg);
                            agogaView.setTextColor(getResources().getColor(R.color.base_94));
                            agogaView.setBackgroundResource(R.drawable.couple_et_bg);
                            break;
                        case "3":
                            agogaView.setBackgroundResource(R.drawable.rectangle_redee_1);
                            agogaView.setTextColor(getResources().getColor(R.color.red_ee));
                            timeView.setTextColor(getResources().getColor(R.color.base_94));
                            timeView.setBackgroundResource(R.drawable.couple_et_bg);
                            clickView.setTextColor(getResources().getColor(R.color.base_94));
                            clickView.setBackgroundResource(R.drawable.couple_et_bg);
                            happenView.setTextColor(getResources().getColor(R.color.base_94));
                            happenView.setBackgroundResource(R.drawable.couple_et_bg);
                            break;
                        default:
                            break;
                    }
                    // Sort snapshot: 0 highlights reverseView, 1 highlights opinionView.
                    switch (tempSortFilter) {
                        case "0":
                            reverseView.setBackgroundResource(R.drawable.rectangle_redee_1);
                            reverseView.setTextColor(getResources().getColor(R.color.red_ee));
                            opinionView.setTextColor(getResources().getColor(R.color.base_94));
                            opinionView.setBackgroundResource(R.drawable.couple_et_bg);
                            break;
                        case "1":
                            opinionView.setBackgroundResource(R.drawable.rectangle_redee_1);
                            opinionView.setTextColor(getResources().getColor(R.color.red_ee));
                            reverseView.setTextColor(getResources().getColor(R.color.base_94));
                            reverseView.setBackgroundResource(R.drawable.couple_et_bg);
                            break;
                        default:
                            break;
                    }
                    // The tab label is gray only when both order and sort are 0.
                    if (tempOrderFilter.equals("0") && tempSortFilter.equals("0")) {
                        moreText.setTextColor(getResources().getColor(R.color.base_4a));
                    } else {
                        moreText.setTextColor(getResources().getColor(R.color.red_ee));
                    }
                    // Each field is restored on its own, and only when its snapshot is pending.
                    if (!tempOrderFilter.equals("")) {
                        orderFilter = tempOrderFilter;
                    }
                    if (!tempSortFilter.equals("")) {
                        sortFilter = tempSortFilter;
                    }
                    tempOrderFilter = "";
                    tempSortFilter = "";
                    morePopup.dismiss();
                    return false;
                }

            });
//点击时间
            timeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each order and sort button writes its field and repaints its group, so
                    // exactly one button per group is highlighted. No request is sent until sure
                    // or reset.
                    orderFilter = "0";
                    timeView.setBackgroundResource(R.drawable.rectangle_redee_1);
                    timeView.setTextColor(getResources().getColor(R.color.red_ee));
                    clickView.setTextColor(getResources().getColor(R.color.base_94));
                    clickView.setBackgroundResource(R.drawable.couple_et_bg);
                    happenView.setTextColor(getResources().getColor(R.color.base_94));
                    happenView.setBackgroundResource(R.drawable.couple_et_bg);
                    agogaView.setTextColor(getResources().getColor(R.color.base_94));
                    agogaView.setBackgroundResource(R.drawable.couple_et_bg);
                }
            });
//点击热度
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderFilter = "1";
                    clickView.setBackgroundResource(R.drawable.rectangle_redee_1);
                    clickView.setTextColor(getResources().getColor(R.color.red_ee));
                    timeView.setTextColor(getResources().getColor(R.color.base_94));
                    timeView.setBackgroundResource(R.drawable.couple_et_bg);
                    happenView.setTextColor(getResources().getColor(R.color.base_94));
                    happenView.setBackgroundResource(R.drawable.couple_et_bg);
                    agogaView.setTextColor(getResources().getColor(R.color.base_94));
                    agogaView.setBackgroundResource(R.drawable.couple_et_bg);
                }
            });
            happenView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderFilter = "2";
                    happenView.setBackgroundResource(R.drawable.rectangle_redee_1);
                    happenView.setTextColor(getResources().getColor(R.color.red_ee));
                    timeView.setTextColor(getResources().getColor(R.color.base_94));
                    timeView.setBackgroundResource(R.drawable.couple_et_bg);
                    clickView.setTextColor(getResources().getColor(R.color.base_94));
                    clickView.setBackgroundResource(R.drawable.couple_et_bg);
                    agogaView.setTextColor(getResources().getColor(R.color.base_94));
                    agogaView.setBackgroundResource(R.drawable.couple_et_bg);
                }
            });
            agogaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderFilter = "3";
                    agogaView.setBackgroundResource(R.drawable.rectangle_redee_1);
                    agogaView.setTextColor(getResources().getColor(R.color.red_ee));
                    timeView.setTextColor(getResources().getColor(R.color.base_94));
                    timeView.setBackgroundResource(R.drawable.couple_et_bg);
                    clickView.setTextColor(getResources().getColor(R.color.base_94));
                    clickView.setBackgroundResource(R.drawable.couple_et_bg);
                    happenView.setTextColor(getResources().getColor(R.color.base_94));
                    happenView.setBackgroundResource(R.drawable.couple_et_bg);
                }
            });
            reverseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortFilter = "0";
                    reverseView.setBackgroundResource(R.drawable.rectangle_redee_1);
                    reverseView.setTextColor(getResources().getColor(R.color.red_ee));
                    opinionView.setTextColor(getResources().getColor(R.color.base_94));
                    opinionView.setBackgroundResource(R.drawable.couple_et_bg);
                }
            });
            opinionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortFilter = "1";
                    opinionView.setBackgroundResource(R.drawable.rectangle_redee_1);
                    opinionView.setTextColor(getResources().getColor(R.color.red_ee));
                    reverseView.setTextColor(getResources().getColor(R.color.base_94));
                    reverseView.setBackgroundResource(R.drawable.couple_et_bg);
                }
            });
            //重置
            resettingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the type popup's reset, this one applies at once. Both fields return
                    // to 0, the label turns gray, the snapshots are cleared, and page 1 reloads
                    // before the popup closes.
                    orderFilter = "0";
                    timeView.setBackgroundResource(R.drawable.rectangle_redee_1);
                    timeView.setTextColor(getResources().getColor(R.color.red_ee));
                    clickView.setTextColor(getResources().getColor(R.color.base_94));
                    clickView.setBackgroundResource(R.drawable.couple_et_bg);
                    happenView.setTextColor(getResources().getColor(R.color.base_94));
                    happenView.setBackgroundResource(R.drawable.couple_et_bg);
                    agogaView.setTextColor(getResources().getColor(R.color.base_94));
                    agogaView.setBackgroundResource(R.drawable.couple_et_bg);
                    sortFilter = "0";
                    reverseView.setBackgroundResource(R.drawable.rectangle_redee_1);
                    reverseView.setTextColor(getResources().getColor(R.color.red_ee));
                    opinionView.setTextColor(getResources().getColor(R.color.base_94));
                    opinionView.setBackgroundResource(R.drawable.couple_et_bg);
                    if (orderFilter.equals("0") && sortFilter.equals("0")) {
                        moreText.setTextColor(getResources().getColor(R.color.base_4a));
                    } else {
                        moreText.setTextColor(getResources().getColor(R.color.red_ee));
                    }
                    tempOrderFilter = "";
                    tempSortFilter = "";
                    page = 1;
                    setLoadingVisible(true);
                    loadThreadList(page, fid, phoneTypeId, romId, typeFilter, statusFilter, orderFilter, sortFilter);
                    morePopup.dismiss();
                }
            });
            //确定
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commits order and sort: the snapshots are cleared so a later touch does not
                    // restore them, and then page 1 reloads.
                    if (orderFilter.equals("0") && sortFilter.equals("0")) {
                        moreText.setTextColor(getResources().getColor(R.color.base_4a));
                    } else {
                        moreText.setTextColor(getResources().getColor(R.color.red_ee));
                    }
                    tempOrderFilter = "";
                    tempSortFilter = "";
                    page = 1;
                    setLoadingVisible(true);
                    loadThreadList(page, fid, phoneTypeId, romId, typeFilter, statusFilter, orderFilter, sortFilter);
                    morePopup.dismiss();
                }
            });
            morePopup.showAtLocation(selectAllLayout, Gravity.FILL, 0, 0);
        }
    }

    /**
     * Fetches the section and phone-type option lists. On errCode "0" it inserts a "全部" entry with
     * id "-1" at index 0 of each list and publishes them as sections and phoneTypes. A failed
     * request, a parse error or another errCode leaves them unset, and onClick then shows a toast.
     */
    private void loadFilterOptions() {//获得所有筛选条件的数据
        FormBody request = new FormBody.Builder()
                .add("mod", "forum_section")
                .add("act", "product_model_base")
                .build();
        // The callback runs on an OkHttp worker thread. It only assigns fields, which onClick
        // reads later on the main thread.
        executeRequest(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("请求失败----");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    selectBean = gson.fromJson(response.body().string(), CoupleBackSelectBean.class);
                    System.out.println(selectBean.toString());
                    if (selectBean.errCode.equals("0")) {
                        // The inserted entries go into the lists parsed from the response, and
                        // those same list objects become phoneTypes and sections.
                        CoupleBackSelectBean.PhoneList phone = new CoupleBackSelectBean.PhoneList();
                        phone.setPhone_type("全部");
                        phone.setPhone_type_id("-1");
                        phoneTypes = selectBean.phone_list;
                        phoneTypes.add(0, phone);
                        CoupleBackSelectBean.SectionList section = new CoupleBackSelectBean.SectionList();
                        section.setName("全部");
                        section.setFid("-1");
                        sections = selectBean.section_list;
                        sections.add(0, section);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Posts every filter together with the page number and parses the reply into listBean. The
     * page argument, not the field, picks the branch: page 1 replaces threadResults and sends
     * message 1; a later page appends non-empty results with message 2, or sends message 3 when
     * empty.
     */
    private void loadThreadList(final int page, String fid, String phoneTypeId, String romId, String typeFilter, String statusFilter, String orderFilter, String sortFilter) {//根据筛选条件获取帖子列表
        HashMap<String, String> parmars = new HashMap<>();
        parmars.put("mod", "forum_section");
        parmars.put("act", "thread_list_product");
        // The parameter names are the server's: fid, phone_type_id, rom_id, type, status, orderby
        // and sortby.
        parmars.put("page", String.valueOf(page));
        parmars.put("fid", fid);
        parmars.put("phone_type_id", phoneTypeId);
        parmars.put("rom_id", romId);
        parmars.put("type", typeFilter);
        parmars.put("status", statusFilter);
        parmars.put("orderby", orderFilter);
        parmars.put("sortby", sortFilter);

        OkHttpUtils.build()
                .postOkHttp("", parmars)
                .setCallback(new OkHttpUtils.ResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        // Errors are moved onto uiHandler's thread before the spinner is hidden
                        // and a toast is shown.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisible(false);
                                showToast("获取数据失败，请稍后再试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(String result) {
                        try {

                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            listBean = gson.fromJson(result, CoupleBackListBean.class);
                            System.out.println(listBean.toString());
                            // A first page with a null result sends no message, so the previous
                            // rows stay shown.
                            if (page == 1) {
                                //第一次加载
                                if (listBean.result != null) {
                                    threadResults = listBean.result;
                                    uiHandler.sendEmptyMessage(1);
                                }
                            } else {
                                if (listBean.result.size() > 0) {
                                    threadResults.addAll(listBean.result);
                                    //追加
                                    uiHandler.sendEmptyMessage(2);
                                } else {//全部加载完毕
                                    uiHandler.sendEmptyMessage(3);
                                }
                            }
                        } catch (Exception e) {
                            // Parse or handling failures only hide the spinner.
                            setLoadingVisible(false);
                        }
                    }
                });
    }

    // 广播接收器
    private void registerFilterReceiver() {
        // A LocalBroadcastManager delivers broadcasts only within this app's process.
        localBroadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());
        IntentFilter receiverFilter = new IntentFilter();
        // This action is the only one the receiver listens for.
        receiverFilter.addAction("android.intent.action.CART_BROADCAST_FINISH_CUOPLE");
        filterReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("-------刷新 CoupleBackActivity");
                // The reload is queued as message 4 and handled on uiHandler's thread.
                uiHandler.sendEmptyMessage(4);
            }
        };
        localBroadcastManager.registerReceiver(filterReceiver, receiverFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, if both references were set.
        if (localBroadcastManager != null && filterReceiver != null) {
            localBroadcastManager.unregisterReceiver(filterReceiver);
        }
    }
}
