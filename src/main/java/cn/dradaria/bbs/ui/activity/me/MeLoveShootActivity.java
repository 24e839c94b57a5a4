/*
 * Loads the current user's topics a page at a time into a pull-to-refresh grid and opens a topic's
 * detail screen when a cell is tapped. Every load goes through handler message 66, which calls
 * requestTopics. The OkHttp callback parses the reply on a background thread and picks a message
 * by page: 1 for the first page, 22 to add a later page, 23 when a later page is empty, 2 when
 * nothing parsed. handler runs those on the main thread, where topics, topicAdapter and the grid
 * change. Night-mode colours come from message 101, sent from onCreate and on each local broadcast
 * the receiver gets until onDestroy removes it.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.UserTopicAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.UserTopicBean;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.IOException;
import java.util.List;

/**
 * Paged grid of the user's own 爱拍 topics. Page 1 replaces the list and builds a new adapter. Each
 * pull-up fetches the next page and appends it to the same list, or makes it the list when page 1
 * had none.
 */
public class MeLoveShootActivity extends BaseActivity2 {

    // 爱拍列表显示
    private UserTopicBean topicBean;
    /**
     * A single list shared by topicAdapter and the click listener. Later pages are added into it
     * in place, so a grid position is also the index of its topic here.
     */
    private List<UserTopicBean.TopicBean> topics;
    private UserTopicAdapter topicAdapter;
    private PullToRefreshGridView topicGrid;

    private RelativeLayout contentLayout, titleBar;
    private ImageView emptyImage;
    private Toolbar toolbar;

    /**
     * The page to request. It starts at 1, is raised by one before each pull-up load and is never
     * reset, and onResponse reads it again to tell the first page from later ones.
     */
    private int page = 1;
    private ImageView backButton;
    private TextView titleText;
    /**
     * Kept so that onDestroy can unregister the same receiver object.
     */
    private BroadcastReceiver mItemViewListClickReceiver;

    /**
     * Message 66 starts the first load and message 101 applies night mode. Both are handled after
     * onCreate returns, once initToolbar has bound the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        handler.sendEmptyMessage(66);
        handler.sendEmptyMessage(101);
        registerReceiver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_love_shoot;
    }

    private void initToolbar() {
        initLoadingBar();
        // Sets the empty-state text before any data arrives; message 2 shows it again.
        showNoData("暂时没有发布任何爱拍");
        topicGrid = (PullToRefreshGridView) findViewById(R.id.in2_gv_1);
        emptyImage = (ImageView) findViewById(R.id.in2_iv_no_pic);
        contentLayout = (RelativeLayout) findViewById(R.id.in2_me_rl);
        titleBar = (RelativeLayout) findViewById(R.id.base_rl_title);

        backButton = (ImageView) findViewById(R.id.title_iv_back);
        titleText = (TextView) findViewById(R.id.title_tv_center);
        titleText.setText("" + getResources().getText(R.string.me_ap));
        // This activity is the click listener, so onClick receives the back button.
        backButton.setOnClickListener(this);

        topicGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<GridView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                // Raising page first makes the form send the next page. For example, after the
                // first load page goes from 1 to 2, and the reply takes the 22 or 23 branch.
                page++;
                handler.sendEmptyMessage(66);
            }
        });
    }

    /**
     * Makes no connectivity check, so the request goes out on every call.
     */
    private void loginWithAccount() {
        requestTopics();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
            // Reload repeats the request for the current page without resetting it. After two
            // pull-ups page is 3, so the reply goes to message 22 or 23 rather than 1.
            case R.id.common_reload:
                handler.sendEmptyMessage(66);
                break;
        }
    }

    // 请求我的爱拍
    private void requestTopics() {
        FormBody.Builder builder = new FormBody.Builder();
        FormBody params = builder
                .add("mod", "user_topic")
                .add("uid", "" + getUid())
                .add("page", String.valueOf(page))
                .build();

        Call call = executeRequest(params);
        call.enqueue(new Callback() {
            // A failed request sends no message, so nothing in handler runs for it.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // Parsed on the OkHttp thread. Only fields are set and messages sent here; the
                // view work is left to handler.
                topicBean = gson.fromJson(response.body().string(), UserTopicBean.class);
                if (topicBean != null) {
                    // On page 1 the list is replaced even when threadList is null, in which case
                    // message 1 shows the no-data view.
                    if (page == 1) {
                        topics = topicBean.threadList; // 爱拍信息
                        handler.sendEmptyMessage(1);
                    } else if (topicBean.threadList != null) {
                        // Message 22 appends the page, on the main thread, into the list the
                        // adapter already holds, so notifyDataSetChanged is enough to show it
                        // (when page 1 had no list, the page becomes the list).
                        handler.obtainMessage(22, topicBean.threadList).sendToTarget();
                    } else {
                        // A later page without threadList is treated as the end: message 23 tells
                        // the user and stops the pull-up indicator.
                        handler.sendEmptyMessage(23);
                    }
                } else {
                    // A reply that parses to null leads to message 2, which puts the empty-state
                    // text back.
                    setNoDataVisible(false);
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    try {
                        if (topics == null) {
                            setNoDataVisible(true);
                        } else {
                            topicGrid.setVisibility(View.VISIBLE);
                            setNoDataVisible(false);
                            // A new adapter over topics is built only here, so pages added later
                            // through message 22 reuse it.
                            topicAdapter = new UserTopicAdapter(
                                    getApplicationContext(), topics);
                            topicGrid.setAdapter(topicAdapter);

                            // The listener is set again each time message 1 runs, replacing the
                            // previous one. It reads topics at click time, so appended items open
                            // the right topic.
                            topicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(
                                        AdapterView<?> parent, View view,
                                        int position, long id) {
                                    try {
                                        // Opens NewsForumDetailActivity only when online, passing
                                        // the tapped topic's tid and forum=topic. Offline, only a
                                        // toast is shown.
                                        if (baseUtil
                                                .isNetworkAvailable(getApplicationContext())) {
                                            Intent intent = new Intent(
                                                    getApplicationContext(),
                                                    NewsForumDetailActivity.class);// 爱拍具体内容
                                            intent.putExtra("tid",
                                                    topics.get(position).tid);
                                            intent.putExtra("forum", "topic");
                                            startActivityWithAnim(intent);
                                        } else {
                                            showToast("网络不可用!");
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            });

                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case 2:
                    showNoData("暂时没有发布任何爱拍");
                    break;
                case 11:
                    topicGrid.setVisibility(View.GONE);
                    loginWithAccount();
                    break;
                case 22:
                    if (topics == null) {
                        // Page 1 had no list: this page becomes it, and message 1 builds the adapter.
                        topics = (List<UserTopicBean.TopicBean>) msg.obj;
                        sendEmptyMessage(1);
                    } else {
                        topics.addAll((List<UserTopicBean.TopicBean>) msg.obj);
                        topicAdapter.notifyDataSetChanged();
                    }
                    // Ends the pull-up indicator in both branches.
                    topicGrid.onRefreshComplete();
                    break;
                case 23:
                    showToast("没有更多数据");
                    topicGrid.onRefreshComplete();
                    break;
                // The single entry point for loads: onCreate, pull-up and reload all send 66.
                case 66:
                    loginWithAccount();
                    break;
                case 101:
                    // Night colours apply only when AppUtil.getIsnotifynew returns true, so a
                    // broadcast received while the setting is off changes nothing here.
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        NightModeUtils.setBackGroundColor(getApplicationContext(), topicGrid, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), contentLayout, 2);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBar, 2);

                        setDefaultNavBarColor(-12829633);
                        toolbar = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeLoveShootActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar);

                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    // 注册广播
    private void registerReceiver() {
        // Registered with LocalBroadcastManager, so only in-process broadcasts sent through the
        // same manager with action CART_BROADCAST_ME2 reach it. Each one re-runs message 101.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager
                .getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST_ME2");
        mItemViewListClickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                handler.sendEmptyMessage(101);
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver,
                intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in registerReceiver, so the manager stops delivering to this
        // activity after it is destroyed.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(mItemViewListClickReceiver);
        topicGrid = null;
        topicAdapter = null;
        finish();
        System.gc();
    }
}
