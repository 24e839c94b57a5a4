/*
 * Shows the signed-in user's visitors, with total and today visit counts, and lets the user follow
 * or unfollow each visitor from its row. Each request is form-posted and answered on an OkHttp
 * callback thread. The callback stores the parsed bean in a field (visitorData, visitors,
 * followData or cancelFollowData) and sends a numbered message to messageHandler, which updates
 * the views on the main thread. Refresh and load-more set page and a random requestTag before
 * requesting, and a visitor response is used only when its dTag matches the current requestTag.
 * VisitorAdapter renders the rows and calls followUser or cancelFollowUser, whose results come
 * back as messages 2 and 3.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.FormBody;

import com.google.gson.Gson;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.MyVisitorBean;
import cn.dradaria.bbs.bean.UserFollowBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MeVisitorsActivity extends BaseActivity2 implements XListView.OnXListViewListener {

    private ImageView backButton;
    private TextView visitCountView;
    private TextView todayCountView;
    private XListView listView;
    /**
     * List bound to the adapter. It is replaced by the first page's list when page is 1, and later
     * pages are appended to that same list in message 4.
     */
    private List<MyVisitorBean.VisitorBean> visitors;
    private VisitorAdapter visitorAdapter;
    private UserFollowBean followData;
    private CancelFollowBean cancelFollowData;
    private Handler uiHandler;
    /**
     * One-based page number sent with each visitor request. onRefresh resets it to 1 and
     * onLoadMore increments it.
     */
    private int page = 1;
    /**
     * Sent as dTag, and a response whose dTag differs is ignored. It is -1 for the first load from
     * onCreate. After that it is a random 1..100, since Math.random()*100+1 lies in [1, 101) and
     * the int cast truncates it, so 0.999 gives 100.
     */
    private int requestTag = -1;
    /**
     * Tracks whether noMoreFooter is attached, so the footer is added once and removed only when
     * present.
     */
    private boolean footerAdded = false;
    private View noMoreFooter;
    /**
     * Last parsed visitor response. It is written on the callback thread and read by
     * messageHandler cases 1 and 4.
     */
    private MyVisitorBean visitorData;
    private LinearLayout contentLayout;
    private LinearLayout bgLayout;
    private RelativeLayout titleBar;
    private Toolbar toolbar;
    private TextView titleView;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * every case below runs on the main thread. Codes: 66 reload, 1 first page, 4 next page, 5 no
     * more data, 2 follow result, 3 unfollow result, 101 night mode.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // reload the first page
                case 66:
                    // Requests with whatever page and requestTag are current, so the reload button
                    // retries the last request.
                    reloadVisitors();
                    break;

                // further page loaded
                case 4:
                    setLoadingVisible(false);
                    try {

                        visitors.addAll(visitorData.visitor);
                        // A null list for a later page is handled like end of data: pull-to-load
                        // is turned off and the "no more" footer is added once.
                        if (visitorData.visitor != null) {
                            visitorAdapter.notifyDataSetChanged();
                        } else {
                            listView.setPullLoadEnable(false);
                            if (!footerAdded) {
                                noMoreFooter = getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                                listView.addFooterView(noMoreFooter);
                                footerAdded = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;

                // first page loaded
                case 1:

                    try {
                        // visitors was assigned by requestVisitors just before this message; null
                        // means the response had no visitor array, so the empty-state view is
                        // shown.
                        if (visitors == null) {
                            setNoDataVisible(true);
                        } else {
                            setNoDataVisible(false);
                            // The empty string turns the CharSequence label into a String, so the
                            // count is concatenated onto the localized text.
                            visitCountView.setText(getResources().getText(R.string.me_llc) + "" + visitorData.totalVisitNum);
                            todayCountView.setText(getResources().getText(R.string.me_llt) + "" + visitorData.todayVisitNum);
                            // A new adapter is built on every first-page load so that it holds the
                            // newly assigned list. Later pages only mutate that list and notify.
                            visitorAdapter = new VisitorAdapter(getApplicationContext(), visitors);
                            listView.setAdapter(visitorAdapter);
                        }
                    } catch (Exception e) {
                    }
                    setLoadingVisible(false);
                    break;

                // no more data
                case 5:
                    setLoadingVisible(false);
                    try {
                        // Sent when the server answers errCode -1. Loading more stops until
                        // onRefresh re-enables it and removes the footer.
                        listView.setPullLoadEnable(false);
                        if (!footerAdded) {
                            noMoreFooter = getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                            listView.addFooterView(noMoreFooter);
                            footerAdded = true;
                        }
                    } catch (Exception e) {
                    }
                    break;

                // follow result
                case 2:

                    try {
                        setLoadingVisible(false);
                        // A null bean or a nonzero errCode counts as failure. The row's button was
                        // already switched by the adapter before the request, so this case only
                        // reports the outcome and, on success, broadcasts.
                        if (followData == null || followData.errCode != 0) {
                            showToast("关注失败，请重试！");
                        } else {
                            showToast("关注成功！");
                            sendFollowBroadcast();
                        }
                    } catch (Exception e) {
                    }
                    break;

                // cancel follow result
                case 3:
                    try {
                        setLoadingVisible(false);
                        if (cancelFollowData == null || cancelFollowData.errCode != 0) {
                            showToast("取消关注失败，请重试！");
                        } else {
                            showToast("取消关注成功！");
                            sendFollowBroadcast();
                        }
                    } catch (Exception e) {
                    }
                    break;

                // night mode
                case 101:

                    // Night styling is applied only when the app setting read by
                    // AppUtil.getIsnotifynew is on; otherwise the layout's own colors stay.
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBar, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), bgLayout, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), visitCountView,
                                2);
                        NightModeUtils.setText1Color(getApplicationContext(), todayCountView,
                                2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), listView,
                                                          2);
                        setDefaultNavBarColor(-12829633);
                        // The toolbar is looked up here and installed as the action bar with up
                        // navigation.
                        toolbar = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeVisitorsActivity.this,getResources().getColor(R.color.night_title_color),0);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first because the handler cases use the views. The two messages are
        // queued, so they run after onCreate returns.
        super.onCreate(savedInstanceState);
        // 初始化控件
        initViews();
        // 加载数据
        messageHandler.sendEmptyMessage(66);
        // 设置ListView点击事件
        setItemClickListener();
        // 设置日夜模式
        messageHandler.sendEmptyMessage(101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_visitors;
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app process get the
     * action.
     */
    private void sendFollowBroadcast() {
        Intent localIntent = new Intent("android.intent.action.CART_BROADCAST_GUAN");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
    }

    private void setItemClickListener() {
        try {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Row i of visitors is read at position i + 1, because the list's leading
                        // row at position 0 is skipped. Any exception from an out-of-range
                        // position is caught below.
                        if (position == visitors.size() + 2) {
                            return;
                        }
                        // The uid is stored before the self check, so it is set even when the user
                        // taps their own entry, which opens nothing.
                        setOtherUid(visitors.get(position - 1).uid);
                        if (TextUtils.equals(visitors.get(position - 1).uid, getUid())) {
                            return;
                        }
                        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                            Intent myIntent = new Intent(getApplicationContext(), MeOtherActivity.class);
                            myIntent.putExtra("OtherId", visitors.get(position - 1).uid);
                            startActivity(myIntent);

                        } else {
                            showToast("网络不可用!");
                        }
                    } catch (Exception e) {
                    }
                }

            });
        } catch (Exception e) {
        }
    }

    private void initViews() {

        // Registers the empty-state text that setNoDataVisible(true) later shows.
        showNoData("还没有任何访客呢~");
        initLoadingBar();
        titleView = (TextView) findViewById(R.id.title_tv_center);
        visitCountView = (TextView) findViewById(R.id.in3_tv_1);
        todayCountView = (TextView) findViewById(R.id.in3_tv_2);
        listView = (XListView) findViewById(R.id.in3_lv_1);
        contentLayout = (LinearLayout) findViewById(R.id.in3_ll_bg);
        bgLayout = (LinearLayout) findViewById(R.id.in3_ll_me3_bg);
        titleBar = (RelativeLayout) findViewById(R.id.base_rl_title);
        backButton = (ImageView) findViewById(R.id.title_iv_back);
        // title setting
        titleView.setText(getResources().getText(R.string.me_fk)+"");

        backButton.setOnClickListener(this);

        // listView setting
        listView.setPullRefreshEnable(true);
        // Used only to post the refresh and load-more work with zero delay.
        uiHandler = new Handler();
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // Stamps the pull header with the current time as month-day hour:minute.
        listView.setRefreshTime(getCurrentTimeText());
        listView.setFocusable(false);

    }

    private void reloadVisitors() {
        requestVisitors();
    }

    private String getCurrentTimeText() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        Date nowDate = new java.util.Date();
        return sdf.format(nowDate);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Reload button of the empty or error view; it re-sends message 66.
            case R.id.common_reload:
                messageHandler.sendEmptyMessage(66);
                break;

            case R.id.title_iv_back:
                exitActivity();
                break;

            default:
                break;
        }

    }

    /**
     * Posts mod=my_visitor with uid, token, page and dTag, and shows the loading bar. errCode -1
     * sends 5. A matching dTag on page 1 stores the list and sends 1, and on a later page with a
     * non-null list sends 4. A parse or read exception goes to postVisitorsFailed.
     */
    private void requestVisitors() {
        setLoadingVisible(true);

        FormBody request = new FormBody.Builder()//
                .add("mod", "my_visitor")//
                .add("uid", getUid())//
                .add("token", getToken())//
                .add("page", String.valueOf(page))//
                .add("dTag", String.valueOf(requestTag))//
                .build();
        Call call = executeRequest(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postVisitorsFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson tVisitorGson;
                    tVisitorGson = new Gson();
                    String json = response.body().string();
                    visitorData = tVisitorGson.fromJson(json, MyVisitorBean.class);
                    if (visitorData.errCode == -1) {
                        messageHandler.sendEmptyMessage(5);
                    } else {
                        if (visitorData.dTag == requestTag && visitorData.errCode != -1) {
                            if (page == 1) {
                                // Assigned on the callback thread before message 1 is sent, so the
                                // handler sees the new list when it runs.
                                visitors = visitorData.visitor;
                                messageHandler.sendEmptyMessage(1);
                            } else {
                                if (visitorData.visitor != null) {
                                    messageHandler.sendEmptyMessage(4);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    postVisitorsFailed();
                }
            }
        });
    }

    /**
     * Posted through messageHandler so the loading bar and toast are touched on the main thread.
     * It is used for both network failure and parse errors.
     */
    private void postVisitorsFailed() {
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                setLoadingVisible(false);
                showToast("加载失败，请重试！");
            }
        });
    }

    /**
     * Posts mod=user_follow with followuid. The parsed result is stored in followData and reported
     * by message 2; on onFailure no message is sent.
     */
    private void followUser(String otherId) {

        FormBody request = new FormBody.Builder()//
                .add("mod", "user_follow")//
                .add("uid", getUid())//
                .add("token", getToken())//
                .add("followuid", otherId)//
                .build();
        Call call = executeRequest(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson tGson;
                    tGson = new Gson();
                    String json = response.body().string();
                    followData = tGson.fromJson(json, UserFollowBean.class);
                    messageHandler.sendEmptyMessage(2);
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Posts mod=follow_friend, act=cancel_follow with followuid. The result goes to
     * cancelFollowData and message 3; on onFailure no message is sent.
     */
    private void cancelFollowUser(String otherId) {

        FormBody request = new FormBody.Builder()//
                .add("mod", "follow_friend")//
                .add("act", "cancel_follow")//
                .add("uid", getUid())//
                .add("token", getToken())//
                .add("followuid", otherId)//
                .build();
        Call call = executeRequest(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson tGson;
                    tGson = new Gson();
                    String json = response.body().string();
                    cancelFollowData = tGson.fromJson(json, CancelFollowBean.class);
                    messageHandler.sendEmptyMessage(3);

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Starts over from page 1 with a fresh tag and re-enables loading more. finishRefreshAndLoad
     * runs right after the call is enqueued, so the pull header closes at once while the loading
     * bar follows the request.
     */
    @Override
    public void onRefresh() {

        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
            uiHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    requestTag = (int) (Math.random() * 100 + 1);
                    page = 1;
                    listView.setPullLoadEnable(true);
                    // The footer is removed only if it was added, and the flag is cleared so a
                    // later end-of-data can add it again.
                    if (footerAdded) {
                        listView.removeFooterView(noMoreFooter);
                        footerAdded = false;
                    }
                    requestVisitors();
                    finishRefreshAndLoad();
                }
            }, 0);
        } else {
            showToast("网络不可用!");
            finishRefreshAndLoad();
        }
    }

    @Override
    public void onLoadMore() {
        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
            uiHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // A new tag is drawn and page is advanced before the request, so from page 1
                    // this asks for page 2.
                    requestTag = (int) (Math.random() * 100 + 1);
                    page++;
                    requestVisitors();
                    finishRefreshAndLoad();
                }
            }, 0);
        } else {
            showToast("网络不可用!");
        }
    }

    /**
     * Closes both the pull-to-refresh and the load-more indicators and updates the shown refresh
     * time.
     */
    private void finishRefreshAndLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getCurrentTimeText());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the list view and adapter references after the base class has handled destruction.
        listView = null;
        visitorAdapter = null;
        finish();
        System.gc();
    }

    /**
     * Renders each visitor row and its follow toggle. The constructor keeps the list reference it
     * is given, so pages appended to the activity's list appear after notifyDataSetChanged.
     */
    public class VisitorAdapter extends BaseAdapter {

        private List<MyVisitorBean.VisitorBean> visitors;
        private Context context;
        /**
         * Overwritten on every getView call; the click listener reads visitors.get(position)
         * instead of this shared field.
         */
        private MyVisitorBean.VisitorBean currentVisitor;

        public VisitorAdapter(Context context, List<MyVisitorBean.VisitorBean> visitors) {
            this.context = context;
            this.visitors = visitors;
        }

        @Override
        public int getCount() {
            return visitors == null ? 0 : visitors.size();
        }

        @Override
        public Object getItem(int position) {
            return visitors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh holder is created on every call, but it is replaced by the stored tag
            // whenever a row view is recycled.
            ViewHolder holder = new ViewHolder();

            currentVisitor = visitors.get(position);

            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_me_fan, null);
                holder.avatarView = (RoundImageView) convertView.findViewById(R.id.itme_rv_1);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_tv_1);
                holder.timeView = (TextView) convertView.findViewById(R.id.item_tv_2);
                holder.followView = (TextView) convertView.findViewById(R.id.item_tv_3);
                holder.vipView = (ImageView) convertView.findViewById(R.id.other_iv_vip);
                holder.itemBgLayout = (RelativeLayout) convertView.findViewById(R.id.itme_rv_me3_bg);
                holder.itemBgView = convertView.findViewById(R.id.item_view_me3_bg);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 加载数据
            holder.nameView.setText(currentVisitor.username);
            holder.timeView.setText(currentVisitor.visittime);
            ImageHelper.displayAll(holder.avatarView, currentVisitor.avatar);
            // 设置关注
            if (currentVisitor.isfollow.equals("1")) {
                holder.followView.setText("已关注");
                holder.followView.setTextColor(context.getResources().getColor(R.color.gray_BC));
                holder.followView.setBackgroundResource(R.drawable.rectangle_graybc_1);
            } else if (currentVisitor.isfollow.equals("0")) {
                holder.followView.setText("关注");
                holder.followView.setTextColor(context.getResources().getColor(R.color.red_ee));
                holder.followView.setBackgroundResource(R.drawable.rectangle_redee_1);
            }

            // A final copy, so the click listener updates this row's own views.
            final ViewHolder clickHolder = holder;
            holder.followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                        // The button's current text decides the action. The row is switched at
                        // once and isfollow is updated in the list, so rebinding the row shows the
                        // same state while the request is still running.
                        if (clickHolder.followView.getText().toString().equals("关注")) {
                            followUser(visitors.get(position).uid);
                            visitors.get(position).isfollow = "1";
                            clickHolder.followView.setText("已关注");
                            clickHolder.followView.setTextColor(context.getResources().getColor(
                                    R.color.gray_BC));
                            clickHolder.followView.setBackgroundResource(R.drawable.rectangle_graybc_1);
                        } else if (clickHolder.followView.getText().toString().equals("已关注")) {
                            cancelFollowUser(visitors.get(position).uid);
                            visitors.get(position).isfollow = "0";
                            clickHolder.followView.setText("关注");
                            clickHolder.followView.setTextColor(context.getResources().getColor(
                                    R.color.red_ee));
                            clickHolder.followView.setBackgroundResource(R.drawable.rectangle_redee_1);
                        }
                    } else {
                        showToast("网络不可用!");
                    }
                }
            });

            // The VIP badge is hidden explicitly because recycled views may still show it from an
            // earlier row.
            if (currentVisitor.author_vip) {
                holder.vipView.setVisibility(View.VISIBLE);
            } else {
                holder.vipView.setVisibility(View.GONE);
            }

            // Night colors are applied per row on bind, since rows are inflated after the
            // activity's night-mode message has run.
            if (AppUtil.getIsnotifynew(getApplicationContext())) {
                NightModeUtils.setBackGroundColor(getApplicationContext(), holder.itemBgLayout, 2);
                NightModeUtils.setViewGroundColor(getApplicationContext(), holder.itemBgView, 2);
                NightModeUtils.setText1Color(getApplicationContext(), holder.nameView, 2);
            }

            return convertView;
        }

        private class ViewHolder {
            private RoundImageView avatarView;
            private TextView nameView;
            private TextView timeView;
            private TextView followView;
            private ImageView vipView;
            private RelativeLayout itemBgLayout;
            private View itemBgView;
        }
    }
}
