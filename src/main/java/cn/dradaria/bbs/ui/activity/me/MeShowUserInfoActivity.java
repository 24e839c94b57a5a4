/*
 * Shows a forum user's profile header (name, group title, counters, avatar, VIP badge) above a
 * pull-to-refresh list of that user's threads, and offers follow, unfollow and private-message
 * actions. Each network call stores its parsed result in a field and then sends a `what` code to
 * `messageHandler`, which reads that field and updates the views. Paging is shared through `page`
 * (one-based) and `canLoadMore`, which blocks a second pull request until the handler or a failure
 * path sets it back. `onCreate` styles the status bar, binds the views, starts the profile and
 * first-page thread requests, and finally queues the night-mode message.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.PostListAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.UserFollowBean;
import cn.dradaria.bbs.bean.UserHomeBean;
import cn.dradaria.bbs.bean.UserThreadListBean;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
import cn.dradaria.bbs.ui.activity.common.CommonWebActivity;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.baseUtil;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements the XListView listener so the list's pull-down calls `onRefresh` and its pull-up
 * calls `onLoadMore`.
 */
public class MeShowUserInfoActivity extends BaseActivity2 implements XListView.OnXListViewListener {
    private ImageView backButton;
    private RoundImageView avatarView;
    private ImageView vipBadge;
    private TextView usernameView;
    private TextView rankView;
    private TextView experienceView;
    private TextView striveView;
    private TextView integralView;
    private LinearLayout striveLayout;
    private LinearLayout integralLayout;
    private XListView threadListView;
    private PostListAdapter threadAdapter;
    private List<UserThreadListBean.ThreadListBean> threadList;
    private TextView followButton;
    private TextView messageButton;
    private RelativeLayout dataLayout;
    private View bgViewOne;
    private View bgViewTwo;
    private LinearLayout selfActionLayout;
    private RelativeLayout noDataLayout;
    private TextView reloadButton;
    private TextView noDataTextView;
    private Dialog authDialog;
    private Handler refreshHandler;
    private boolean refreshing = false;
    private UserHomeBean userHomeResult;
    private UserThreadListBean threadListResult;
    private UserHomeBean.HomeBean userHome;
    private UserFollowBean followResult;
    private CancelFollowBean cancelFollowResult;
    /**
     * Matches `case 4` in `messageHandler`, which appends a later page to the thread list.
     */
    private final int appendThreadsWhat = 4;
    /**
     * Matches `case 11`, which turns off pull-to-load and adds the "no more" footer.
     */
    private final int noMoreWhat = 11;
    /**
     * Matches `case 12`, which swaps the list for the empty-data layout when the first page has no
     * threads.
     */
    private final int noDataWhat = 12;
    private boolean dataLoaded = false;
    private String extraText = "";
    /**
     * One-based page sent with each thread request; `onRefresh` resets it to 1 and `onLoadMore`
     * raises it, and the value 1 is what makes a response replace the list rather than append to
     * it.
     */
    private int page = 1;
    /**
     * Ensures the "no more" footer is added to the list at most once, however many times `case 11`
     * arrives.
     */
    private boolean footerAdded = false;
    /**
     * Request guard for pull gestures: cleared when a refresh or load-more request is sent, set
     * back to true by handler cases 4, 5, 11 and 12 and by the thread-request failure paths, so
     * while it is false a pull only stops the spinner.
     */
    private boolean canLoadMore = true;
    private final int stateOne = 1;
    private final int stateTwo = 2;
    private final int stateThree = 3;
    /**
     * Id of the profile being shown, read from the "OtherId" extra; comparing it with `getUid()`
     * decides whether this is the viewer's own page.
     */
    private String otherUserId = "";
    /**
     * Created with the no-argument `Handler` constructor while the activity is being built, so its
     * messages run on that thread's looper and may touch views; the network callbacks below pass
     * work here instead of updating views themselves.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent once from `onCreate`; applies night-mode colours only when the app setting
                // read by `AppUtil.getIsnotifynew` is on.
                case 101:
                    // night mode colours
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        setDefaultNavBarColor(0xff3c3c3f);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), threadListView, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), followButton, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), messageButton, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), dataLayout, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), bgViewOne, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), bgViewTwo, 2);
                        StatusBarUtil2.setStatusBarMode(MeShowUserInfoActivity.this, false);
                    }
                    break;
                // Profile loaded: fills the header from `userHome`, which `requestUserHome` sets
                // just before sending this code.
                case 1:
                    try {
                        setLoadingVisible(false);
                        if (userHome != null) {
                            usernameView.setText(userHome.username);
                            rankView.setText(userHome.grouptitle);
                            experienceView.setText(userHome.nubia_num);
                            striveView.setText(userHome.expen_num);
                            integralView.setText(userHome.nubia_credits);
                            // The follow button's text is the only record of follow state, because
                            // `onClick` reads it back to choose follow or unfollow; an `is_follw`
                            // other than "1" or "0" leaves the text as it is.
                            if (userHome.is_follw.equals("1")) {
                                followButton.setText("" + getResources().getText(R.string.other_ygz));
                            } else if (userHome.is_follw.equals("0")) {
                                followButton.setText("" + getResources().getText(R.string.other_gz));
                            }
                            try {
                                // Both cache policies are turned off, so the avatar is fetched
                                // again on every load and never served from Picasso's memory or
                                // disk cache.
                                Picasso.get().load(userHome.avatar).placeholder(R.mipmap.base_new_me_user_icon).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(avatarView);
                            } catch (Exception e) {

                            }
                            // The badge is only ever made visible here, never hidden again.
                            if (userHome.author_vip) {
                                vipBadge.setVisibility(View.VISIBLE);
                            }
                            // another user's page hides the own-account fields, the own page hides the follow/message actions
                            if (!otherUserId.equals(getUid())) {
                                striveLayout.setVisibility(View.GONE);
                                integralLayout.setVisibility(View.GONE);
                            } else {
                                selfActionLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
                // Follow result: `errCode` 0 switches the button to the followed label, so the
                // next tap takes the unfollow branch in `onClick`; a null result or any other code
                // shows a retry toast and leaves the text unchanged.
                case 2:
                    try {
                        setLoadingVisible(false);
                        if (followResult != null) {
                            if (followResult.errCode == 0) {
                                showToast("关注成功！");
                                followButton.setText("" + getResources().getText(R.string.other_ygz));
                            } else {
                                showToast("关注失败，请重试！");
                            }
                        } else {
                            showToast("关注失败，请重试！");
                        }
                    } catch (Exception e) {

                    }
                    break;
                // Unfollow result, the mirror of case 2: success puts the button back to the
                // follow label.
                case 3:
                    try {
                        setLoadingVisible(false);
                        if (cancelFollowResult != null) {
                            if (cancelFollowResult.errCode == 0) {
                                showToast("取消关注成功！");
                                followButton.setText("" + getResources().getText(R.string.other_gz));
                            } else {
                                showToast("取消关注失败，请重试！");
                            }
                        } else {
                            showToast("取消关注失败，请重试！");
                        }
                    } catch (Exception e) {

                    }
                    break;
                // Sent when the profile request fails or its reply cannot be parsed; unlike the
                // other result cases it does not hide the loading bar.
                case 10:
                    showToast("获取用户信息失败，请稍后再试");
                    break;
                // Next page arrived: `requestUserThreads` sends this only for page 2 or later with
                // a non-null list, so the threads are added to the list passed to the adapter in
                // case 5 and the adapter is then told to redraw.
                case 4:
                    try {
                        setLoadingVisible(false);
                        canLoadMore = true;
                        threadList.addAll(threadListResult.threadList);
                        if (threadList != null && threadListResult.threadList != null) {
                            threadAdapter.notifyDataSetChanged();
                            dataLoaded = true;
                        }
                    } catch (Exception e) {

                    }
                    break;
                // First page arrived: `threadList` was just set to the response list, and a new
                // adapter replaces any earlier one, so a pull-down refresh also lands here and
                // resets the rows; a null list shows the server's `errMsg` instead.
                case 5:
                    try {
                        setLoadingVisible(false);
                        canLoadMore = true;
                        if (threadList != null) {
                            threadAdapter = new PostListAdapter(getApplicationContext(), threadList);
                            threadListView.setAdapter(threadAdapter);
                            dataLoaded = true;
                        } else {
                            showToast(threadListResult.errMsg);
                        }
                    } catch (Exception e) {

                    }
                    break;
                // Sent by `onClick` when the viewer taps follow on their own profile.
                case 6:
                    showToast("您不能关注自己!");
                    break;
                // The server has no more threads: pull-to-load is switched off so no further page
                // is requested.
                case 11:
                    try {
                        setLoadingVisible(false);
                        canLoadMore = true;
                        threadListView.setPullLoadEnable(false);
                        if (!footerAdded) {
                            threadListView.addFooterView(getLayoutInflater().inflate(R.layout.common_listview_footernomore, null));
                            footerAdded = true;
                        }
                    } catch (Exception e) {

                    }
                    break;
                // First page came back with `errCode` -1: the list is hidden and the empty layout
                // is shown with its reload button kept hidden.
                case 12:
                    canLoadMore = true;
                    threadListView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    reloadButton.setVisibility(View.GONE);
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        NightModeUtils.setText1Color(getApplicationContext(), noDataTextView, 2);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On Android 10 exactly, the status bar is made transparent with content drawn behind it and
     * dark icons; on other versions from Lollipop up, a translucent status bar is used instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil2.setStatusBarMode(MeShowUserInfoActivity.this, false);
        initViews();
        initData();
        // The message is queued, so night-mode colours are applied after `onCreate` returns and
        // after every view has been bound by `initViews`.
        messageHandler.sendEmptyMessage(101);
    }

    /**
     * Binds the views and sets up the list; the back, follow and message buttons share the
     * activity's `onClick`, which tells them apart by view id.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.show_user_back);
        avatarView = (RoundImageView) findViewById(R.id.show_user_rv_icon);
        vipBadge = (ImageView) findViewById(R.id.show_user_iv_vip);
        usernameView = (TextView) findViewById(R.id.show_user_tv_username);
        rankView = (TextView) findViewById(R.id.show_user_tv_rank);
        experienceView = (TextView) findViewById(R.id.show_user_tv_experience);
        striveView = (TextView) findViewById(R.id.show_user_tv_strive);
        integralView = (TextView) findViewById(R.id.show_user_tv_integral);
        striveLayout = (LinearLayout) findViewById(R.id.show_user_ll_strive);
        integralLayout = (LinearLayout) findViewById(R.id.show_user_ll_integral);
        threadListView = (XListView) findViewById(R.id.otherin1_lv_1);
        dataLayout = (RelativeLayout) findViewById(R.id.otherin_rl_data);
        noDataLayout = (RelativeLayout) findViewById(R.id.common_rl_nodata);
        reloadButton = (TextView) findViewById(R.id.common_reload);
        noDataTextView = (TextView) findViewById(R.id.common_tv_nodata);
        followButton = (TextView) findViewById(R.id.otherin1_tv_1);
        messageButton = (TextView) findViewById(R.id.otherin1_tv_2);
        bgViewOne = findViewById(R.id.otherin_v_1);
        bgViewTwo = findViewById(R.id.otherin_v_2);
        selfActionLayout = (LinearLayout) findViewById(R.id.otherin1_ll_2);
        try {
            threadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogUtil.log("postion " + position);
                    try {
                        // positions are shifted by the list header
                        if (position != threadList.size() + 2) {
                            if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                                Intent intent = new Intent(getApplicationContext(), NewsForumDetailActivity.class);
                                intent.putExtra("tid", threadList.get(position - 1).tid);
                                startActivityWithAnim(intent);
                                // Clears the app's cached memory once the thread detail screen has
                                // been started.
                                AppUtil.clearCacheMemory(getApplicationContext());
                            } else {
                                showToast("网络不可用!");
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
        backButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        reloadButton.setVisibility(View.GONE);
        // Used only to post the refresh and load-more work with a zero delay, so it runs after the
        // listener call returns.
        refreshHandler = new Handler();
        threadListView.setPullLoadEnable(true);
        threadListView.setPullRefreshEnable(true);
        threadListView.setXListViewListener(this);
        // Stamps the list header with the current time in `getCurrentTime`'s format.
        threadListView.setRefreshTime(getCurrentTime());
        threadListView.setFocusable(false);
    }

    /**
     * Reads the target id and, if the network is up and the id is not empty, starts the profile
     * request and the first-page thread request together; `page` is still 1, so the thread reply
     * goes down the first-page path.
     */
    private void initData() {
        otherUserId = getIntent().getStringExtra("OtherId");
        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
            if (!"".equals(otherUserId)) {
                initLoadingBar();
                requestUserHome();
                requestUserThreads(otherUserId);
            } else {
                showToast("用户不存在！");
            }
        } else {
            showToast("请检查网络！");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_user;
    }

    /**
     * Handles the back, follow and message buttons. Follow and message both need a network
     * connection and a non-empty uid and token; otherwise they show a toast or call `checkLogin`.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_user_back:
                exitActivity();
                break;
            case R.id.otherin1_tv_1:
                if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                    if (!getUid().equals("") && !getToken4().equals("")) {
                        if (!getUid().equals(otherUserId)) {
                            // The button text is compared against the follow and followed labels
                            // in three languages; any other text makes the tap do nothing.
                            if (followButton.getText().toString().equals("加关注") || followButton.getText().toString().equals("加關註") || followButton.getText().toString().equals("Follow")) {
                                followUser(otherUserId);
                            } else if (followButton.getText().toString().equals("已关注") || followButton.getText().toString().equals("已關註") || followButton.getText().toString().equals("Has been concerned")) {
                                unfollowUser(otherUserId);
                            }
                        } else {
                            messageHandler.sendEmptyMessage(6);
                        }
                    } else {
                        checkLogin();
                    }
                } else {
                    showToast("网络不可用!");
                }
                break;
            case R.id.otherin1_tv_2:
                if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                    if (!getUid().equals("") && !getToken4().equals("")) {
                        int state = 0;
                        if (getUid().equals(otherUserId)) {
                            Toast.makeText(getApplicationContext(), "不能给自己发私信", Toast.LENGTH_SHORT).show();
                        } else {
                            // maps the stored authentication status to the action to take
                            String status = PrefsUtil.getString2(getApplicationContext(), "Authentication", "");
                            // The stored "Authentication" value picks the action: "0" and "1" both
                            // open the private-message web page, "-2" shows the verification
                            // dialog, "-1" opens the authentication screen, and any other value,
                            // including an empty one, does nothing.
                            switch (status) {
                                case "-2":
                                    state = 1;
                                    break;
                                case "-1":
                                    state = 2;
                                    break;
                                case "0":
                                    state = 0;
                                    break;
                                case "1":
                                    state = 3;
                                    break;
                                default:
                                    state = -1;
                                    break;
                            }
                            switch (state) {
                                case 0:
                                    Intent intent = new Intent(this, CommonWebActivity.class);
                                    // The web page gets a relative forum link with the target user
                                    // as `puid`.
                                    intent.putExtra("link", "forum.php?mod=app_pm&puid=" + otherUserId);
                                    startActivityWithAnim(intent);
                                    break;
                                case 1:
                                    showAuthDialog();
                                    break;
                                case 2:
                                    Intent in = new Intent(getApplicationContext(), AuthenticationActivity.class);
                                    in.putExtra("page_type", "2");
                                    startActivity(in);
                                    break;
                                case 3:
                                    Intent intent1 = new Intent(this, CommonWebActivity.class);
                                    intent1.putExtra("link", "forum.php?mod=app_pm&puid=" + otherUserId);
                                    startActivityWithAnim(intent1);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        checkLogin();
                    }
                } else {
                    showToast("网络不可用!");
                }
                break;
        }
    }

    /**
     * Requests the target user's home data, sending `uid` for the profile being viewed and `m_uid`
     * for the viewer.
     */
    private void requestUserHome() {
        setLoadingVisible(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "user_home");
        params.put("uid", otherUserId);
        params.put("m_uid", getUid());
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                messageHandler.sendEmptyMessage(10);
            }

            @Override
            public void onSuccess(String json) {
                com.google.gson.Gson gson;
                try {
                    gson = new com.google.gson.Gson();
                    userHomeResult = gson.fromJson(json, UserHomeBean.class);
                    System.out.println(userHomeResult.toString());
                    // Only `errCode` 0 publishes the profile to the handler; any other code shows
                    // the server message straight from the callback, and a parse error sends code
                    // 10.
                    if (userHomeResult.errCode == 0) {
                        userHome = userHomeResult.userInfo;
                        messageHandler.sendEmptyMessage(1);
                    } else {
                        showToast(userHomeResult.errMsg);
                    }
                } catch (Exception e) {
                    messageHandler.sendEmptyMessage(10);
                }
            }
        });
    }

    /**
     * Requests one page of the given user's threads and routes the reply by `errCode` and `page`.
     * For example, the first load with page 1 goes to case 5; a pull-up makes page 2 and a
     * non-null list goes to case 4; a later reply with `errCode` -1 goes to case 11.
     */
    private void requestUserThreads(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "user_home");
        params.put("uid", uid);
        params.put("act", "thread");
        params.put("page", String.valueOf(page));
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        canLoadMore = true;
                        showToast("获取用户发帖数据失败，请稍后再试");
                    }
                });
            }

            @Override
            public void onSuccess(String json) {
                com.google.gson.Gson gson;
                try {
                    gson = new com.google.gson.Gson();
                    // The parsed reply is kept in `threadListResult` because cases 4 and 5 read it
                    // when the handler runs.
                    threadListResult = gson.fromJson(json, UserThreadListBean.class);
                    System.out.println(threadListResult.toString());
                    // `errCode` -1 means the server has nothing for this page: on the first page
                    // the empty layout is shown, on later pages the end-of-list footer.
                    if (threadListResult.errCode == -1) {
                        if (page == 1) {
                            messageHandler.sendEmptyMessage(noDataWhat);
                        } else {
                            messageHandler.sendEmptyMessage(noMoreWhat);
                        }
                    } else {
                        if (page == 1) {
                            threadList = threadListResult.threadList;
                            messageHandler.sendEmptyMessage(5);
                        } else {
                            if (threadListResult.threadList != null) {
                                messageHandler.sendEmptyMessage(appendThreadsWhat);
                            } else {
                                messageHandler.sendEmptyMessage(noMoreWhat);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Resets the guard here too, so a reply that cannot be parsed does not block
                    // later pulls.
                    canLoadMore = true;
                    showToast("获取用户发帖数据失败，请稍后再试");
                }
            }
        });
    }

    /**
     * Always resets `page` to 1, even when the guard blocks the request; the spinner is stopped
     * right away rather than when the reply arrives.
     */
    @Override
    public void onRefresh() {
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (canLoadMore) {
                    requestUserThreads(otherUserId);
                    canLoadMore = false;
                }
                stopRefreshing();
            }
        }, 0);
    }

    /**
     * `page` is raised only when a request is actually sent, so a pull blocked by the guard does
     * not skip a page.
     */
    @Override
    public void onLoadMore() {
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canLoadMore) {
                    page++;
                    requestUserThreads(otherUserId);
                    canLoadMore = false;
                }
                stopRefreshing();
            }
        }, 0);
    }

    /**
     * Stops both the pull-down and pull-up indicators, since either gesture can lead here, and
     * updates the header's refresh time.
     */
    private void stopRefreshing() {
        threadListView.stopRefresh();
        threadListView.stopLoadMore();
        threadListView.setRefreshTime(getCurrentTime());
    }

    /**
     * Formats the current time as two-digit month and day followed by 24-hour hours and minutes,
     * for the list header.
     */
    private String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * Follows `uid` on behalf of the signed-in viewer using their uid and token; a parsed reply is
     * handed to case 2, which checks `errCode`.
     */
    private void followUser(String uid) {
        setLoadingVisible(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "user_follow");
        params.put("uid", getUid());
        params.put("token", getToken4());
        params.put("followuid", uid);
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(String json) {
                com.google.gson.Gson gson;
                try {
                    gson = new com.google.gson.Gson();
                    followResult = gson.fromJson(json, UserFollowBean.class);
                    messageHandler.sendEmptyMessage(2);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Unfollows `uid` with the `follow_friend`/`cancel_follow` request; a parsed reply is handed
     * to case 3.
     */
    private void unfollowUser(String uid) {
        setLoadingVisible(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "follow_friend");
        params.put("act", "cancel_follow");
        params.put("uid", getUid());
        params.put("token", getToken4());
        params.put("followuid", uid);
        OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(String json) {
                com.google.gson.Gson gson;
                try {
                    gson = new com.google.gson.Gson();
                    cancelFollowResult = gson.fromJson(json, CancelFollowBean.class);
                    messageHandler.sendEmptyMessage(3);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Builds a new centred dialog with no title on each call, replacing `authDialog`; tapping
     * outside it or on the "no" text closes it, and the "go" text opens the same authentication
     * screen as status "-1" before closing.
     */
    private void showAuthDialog() {
        authDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        View myView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_authentication_next, null);
        authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        authDialog.setContentView(myView);
        authDialog.setCanceledOnTouchOutside(true);
        Window window = authDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        authDialog.show();
        LinearLayout layout = (LinearLayout) myView.findViewById(R.id.auth_next_ll_bg);
        TextView textView = (TextView) myView.findViewById(R.id.auth_next_tv_context);
        View view1 = myView.findViewById(R.id.auth_next_view_bg_one);
        View view2 = myView.findViewById(R.id.auth_next_view_bg_two);
        TextView noText = (TextView) myView.findViewById(R.id.dialog_aut_tv_no_at);
        TextView goText = (TextView) myView.findViewById(R.id.dialog_aut_tv_go_at);
        // The night-mode colours are applied after `show()`, once the dialog's views exist on
        // screen.
        if (AppUtil.getIsnotifynew(getApplicationContext())) {
            NightModeUtils.setPopGroundColor(getApplicationContext(), layout, 2);
            NightModeUtils.setText1Color(getApplicationContext(), textView, 2);
            NightModeUtils.setText1Color(getApplicationContext(), goText, 2);
            NightModeUtils.setViewGroundColor(getApplicationContext(), view1, 2);
            NightModeUtils.setViewGroundColor(getApplicationContext(), view2, 2);
        }
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });
        goText.setOnClickListener(new View.OnClickListener() {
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
