/*
 * Shows the signed-in user's followers in a pull-to-refresh list and lets the user follow back or
 * unfollow each one. requestFans posts a form for the current page. Its callback runs off the main
 * thread, stores the parsed result in fields and sends a message to messageHandler. That handler
 * rebuilds the list for page 1 (message 1) or appends later pages (message 6). Follow and unfollow
 * go through padTo16 and cancelFollow, report through messages 2 and 3, and reload from page 1 on
 * success. The page number and the ready flag are shared by refresh, load-more and the handler.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Context;
import android.text.TextUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.FollowFriend1Bean;
import cn.dradaria.bbs.bean.UserFollowBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registered as the XListView listener in initView, so pull-down calls onRefresh and pull-up calls
 * onLoadMore.
 */
public class MeFansActivity extends BaseActivity2 implements XListView.IXListViewListener{

    /**
     * Plain handler made in initView on the main thread; used only to post the refresh and
     * load-more work, while request results arrive on messageHandler.
     */
    private Handler handler;
    private LinearLayout bgLayout;
    private TextView titleText;
    private ImageView backButton;
    private RelativeLayout titleLayout;
    private XListView listView;
    private FansAdapter adapter;
    /**
     * Latest parsed list response: written on the network callback thread, read by messageHandler
     * for messages 1 and 6.
     */
    private FollowFriend1Bean followBean;
    /**
     * Results of the last follow and unfollow requests; message 2 reads followResult and message 3
     * reads cancelResult.
     */
    private UserFollowBean followResult;
    private CancelFollowBean cancelResult;
    private List<FollowFriend1Bean.Friend1Bean> friends;   //粉丝集合
    /**
     * Blocks overlapping list requests. Refresh and load-more start a request only while this is
     * true and then clear it. Handling code 1 or 6, or a failed list request, sets it back.
     */
    private boolean ready = true;
    private Toolbar toolbar;
    /**
     * Footer that marks the end of paging, kept so a refresh can remove it again; footerAdded
     * stops it from being added twice.
     */
    private View footerView;
    private boolean footerAdded = false;
    /**
     * 1-based, sent as the page field; the callback compares it with 1 to choose between replacing
     * the list (message 1) and appending (message 6).
     */
    private int page = 1;    //页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first so the views that message 101 and the list handlers touch are
        // already assigned.
        initView();
        // Sent rather than run directly, so the restyling happens on a later pass of the main
        // looper.
        messageHandler.sendEmptyMessage(101);  //夜间模式
        initData();
    }

    private void initData() {
        requestFans();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_fans;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;
        }
    }

    private void initView() {
        initLoadingBar();
        initNoData();
        listView = (XListView) findViewById(R.id.fans_lv_1);
        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        bgLayout = (LinearLayout) findViewById(R.id.fans_ll_bg);
        titleText = (TextView) findViewById(R.id.title_tv_center);
        backButton = (ImageView) findViewById(R.id.title_iv_back);
        backButton.setOnClickListener(this);
        titleText.setText(R.string.me_fans_title);
        //设置能够刷新的样式
        listView.setPullRefreshEnable(true);
        handler = new Handler();
        listView.setPullLoadEnable(true);//设置能够显示更多的样式
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        // Seeds the refresh-time label; finishLoading stamps it again after each refresh or
        // load-more.
        listView.setRefreshTime(getCurrentTime());
        listView.setFocusable(false);
    }

    /**
     * 粉丝请求
     */
    private void requestFans() {
        // The loading bar stays up until message 1 or 6, or onFansRequestFailed, hides it.
        setLoadingVisible(true);
        // page is read while the body is built, so callers set it first: 1 for a fresh list,
        // higher for load-more.
        executeRequest(new FormBody.Builder()
                .add("mod", "follow_friend")
                .add("act", "follower")
                .add("uid", getUid())
                .add("token", getToken())
                .add("page", "" + page)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only hides the loading bar and reopens ready; the list
                        // keeps what it already shows.
                        onFansRequestFailed();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            Gson gson = new Gson();
                            // Runs on the callback thread, so results go into fields that the
                            // main-thread handler reads later. A parse failure only clears the
                            // loading state.
                            followBean = gson.fromJson(response.body().string(), FollowFriend1Bean.class);
                            // Page 1 replaces the list. Later pages are added by the handler to the
                            // same list object the adapter holds, so notifyDataSetChanged is enough
                            // to show them.
                            if (page == 1) {
                                // friends is assigned here and again from followBean when message
                                // 1 is handled; both read the same result.
                                friends = followBean.result;
                                messageHandler.sendEmptyMessage(1);
                            } else {
                                messageHandler.sendEmptyMessage(6);
                            }
                        } catch (Exception e) {
                            onFansRequestFailed();
                        }

                    }
                });
    }

    /**
     * Posted to messageHandler so the loading bar and ready change on the main thread, the same
     * thread that reads ready in onRefresh and onLoadMore.
     */
    private void onFansRequestFailed() {
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                setLoadingVisible(false);
                ready = true;
            }
        });
    }

    /**
     * 关注操作
     *
     * @param followuid
     */
    private void padTo16(String followuid) {
        setLoadingVisible(true);
        executeRequest(new FormBody.Builder()
                .add("mod", "user_follow")
                .add("uid", getUid())
                .add("token", getToken())
                .add("followuid", followuid)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            Gson gson = new Gson();
                            followResult = gson.fromJson(response.body().string(), UserFollowBean.class);
                            messageHandler.sendEmptyMessage(2);
                        } catch (Exception e) {
                        }

                    }
                });
    }

    /**
     * 取消关注
     *
     * @param followuid
     */
    private void cancelFollow(String followuid) {
        setLoadingVisible(true);
        executeRequest(new FormBody.Builder()
                .add("mod", "follow_friend")
                .add("act", "cancel_follow")
                .add("uid", getUid())
                .add("token", getToken())
                .add("followuid", followuid)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            Gson gson = new Gson();
                            cancelResult = gson.fromJson(response.body().string(), CancelFollowBean.class);
                            messageHandler.sendEmptyMessage(3);
                        } catch (Exception e) {
                        }

                    }
                });
    }

    @Override
    public void onRefresh() {
        // Posted with zero delay on the main-thread handler, so the work runs after the current
        // callback returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    // While a list request is pending, only the pull indicator is stopped and no
                    // new request starts.
                    if (ready) {
                        // Back to page 1 with load-more switched on again and the end footer
                        // removed, because message 6 may have turned paging off earlier.
                        page = 1;
                        requestFans();
                        listView.setPullLoadEnable(true);
                        if (footerView != null) {
                            listView.removeFooterView(footerView);
                            footerAdded = false;
                        }
                        ready = false;
                    }
                    // Stops both indicators right away, without waiting for the response.
                    finishLoading();
                }catch (Exception e){}
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    // Example: with page 1 shown, page becomes 2 and the request asks for page 2;
                    // the callback sees page != 1 and sends message 6.
                    page++;
                    requestFans();
                    ready = false;
                }
                finishLoading();
            }
        }, 0);
    }

    private void finishLoading() {
        System.out.println("--------000");
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getCurrentTime());
    }

    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        // A new formatter on each call; the output is month-day plus 24-hour hour:minute in the
        // CHINA locale.
        final SimpleDateFormat format = new SimpleDateFormat(
                "MM-dd HH:mm", Locale.CHINA);
        final Date date = new Date();
        return format.format(date);
    }

    /**
     * Created with the activity on the main thread, so every message and posted runnable here runs
     * on the UI thread, where views and the adapter may be touched.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Page 1 result: a new FansAdapter replaces the old one, and the item click
                // listener is set again for the new list.
                case 1:
                    try {
                        setLoadingVisible(false);
                        ready = true;
                        if (followBean != null) {
                            friends = followBean.result;
                            //根据是否有粉丝来设置无结果界面是否显示
                            if (friends != null && friends.size() > 0) {
                                adapter = new FansAdapter(getApplicationContext(), friends);
                                listView.setAdapter(adapter);

                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Positions are offset by one, so position 1 maps to
                                        // friends[0]; position 0 and any position past the last
                                        // friend, such as a footer, are ignored.
                                        if (position < 1 || position > friends.size()) {
                                            return;
                                        }
                                        if (!TextUtils.equals(friends.get(position - 1).uid, getUid())) {       //点击自己不跳转
                                            if ((baseUtil.isNetworkAvailable(getApplicationContext()))) {

                                                Intent intent = new Intent(getApplicationContext(), MeShowUserInfoActivity.class);
                                                // The other user's uid travels under the OtherId
                                                // extra.
                                                intent.putExtra("OtherId", friends.get(position - 1).uid);
                                                startActivity(intent);
                                            } else {
                                                showToast("网络不可用!");
                                            }
                                        }
                                    }
                                });
                                setNoDataVisible(false);
                            } else {
                                // An empty or null result shows the no-data view and leaves the
                                // current adapter as it is.
                                setNoDataVisible(true);
                            }
                        }

                    } catch (Exception e) {
                    }
                    break;

                // Follow result: errCode 0 counts as success and reloads from page 1 so the mutual
                // flags are current; a null result or any other code shows the failure toast.
                case 2:
                    setLoadingVisible(false);
                    if (followResult != null && followResult.errCode == 0) {
                        showToast("关注成功！");
                        page = 1;
                        initData();
                    } else {
                        showToast("关注失败，请重试！");
                    }
                    break;
                // Same handling for unfollow, driven by cancelResult.
                case 3:
                    setLoadingVisible(false);
                    if (cancelResult != null && cancelResult.errCode == 0) {
                        showToast("取消关注成功！");
                        page = 1;
                        initData();
                    } else {
                        showToast("取消关注失败，请重试！");
                    }
                    break;
                case 6:
                    try {
                        // ready is reset before the result is read, so a later load-more can still
                        // start even if the code below throws.
                        setLoadingVisible(false);
                        ready = true;
                        // A non-null result is appended here. A null one ends paging:
                        // load-more is switched off and the footer is added once.
                        if (followBean.result != null) {
                            friends.addAll(followBean.result);
                            adapter.notifyDataSetChanged();
                        } else {
                            listView.setPullLoadEnable(false);
                            if (!footerAdded) {
                                footerView = getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                                listView.addFooterView(footerView);
                                footerAdded = true;
                            }
                        }
                    } catch (Exception e) {
                    }

                    break;

                // Night styling: when AppUtil.getIsnotifynew is true, the title, list, background
                // and title text get the mode-2 colors, the navigation and status bars go dark,
                // and the toolbar becomes the action bar with an up arrow; when false nothing
                // changes.
                case 101:
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        setDefaultNavBarColor(0xff3c3c3f);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), listView, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), bgLayout, 2);
                        NightModeUtils.setText1Color(getApplicationContext(),titleText,2);
                        toolbar = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeFansActivity.this, getResources().getColor(R.color.night_title_color),
                                0);
                        setSupportActionBar(toolbar);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarUtil2.setStatusBarLightMode(MeFansActivity.this, false);
                    }
                    break;
            }

        }

    };

    /**
     * Keeps the list reference passed in; getView binds one friend per row and wires that row's
     * follow button.
     */
    public class FansAdapter extends BaseAdapter {
        private List<FollowFriend1Bean.Friend1Bean> friends;
        /**
         * Overwritten by each getView call; the click listener reads friends.get(position)
         * instead, so it sees the row's state at click time.
         */
        private FollowFriend1Bean.Friend1Bean currentFriend;
        private Context context;

        public FansAdapter(Context context, List<FollowFriend1Bean.Friend1Bean> friends) {
            this.context = context;
            this.friends = friends;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return friends == null ? 0 : friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            currentFriend = friends.get(position);
            // A row is inflated only when no view is recycled; otherwise the holder stored in the
            // tag is reused.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_listview_fans, null);
                holder.avatarView = (RoundImageView) convertView.findViewById(R.id.itme_rv_1);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_tv_1);
                holder.fansCountText = (TextView) convertView.findViewById(R.id.item_tv_2);
                holder.followButton = (TextView) convertView.findViewById(R.id.item_tv_3);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_fans_rl_bg);
                holder.bgView = convertView.findViewById(R.id.item_fans_view_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Night colors are applied only while the mode is on; a recycled row keeps whatever
            // colors it already has.
            if (AppUtil.getIsnotifynew(context)) {
                NightModeUtils.setBackGroundColor(context, holder.itemLayout, 2);
                NightModeUtils.setText1Color(context, holder.nameText, 2);
                NightModeUtils.setViewGroundColor(context,holder.bgView,2);
            }
            //设置粉丝昵称
            holder.nameText.setText(currentFriend.username);
            holder.fansCountText.setText("粉丝数：" + currentFriend.followNum);
            //设置粉丝头像
            Picasso.get().load(currentFriend.avatar)
                    .placeholder(R.mipmap.base_new_me_user_icon)
                    .into(holder.avatarView);
            // mutual "1" shows 已关注 in grey, "0" shows 关注 in red; any other value leaves the button
            // as the recycled row had it.
            if (currentFriend.mutual.equals("1")) {
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.gray_BC));
                holder.followButton.setBackgroundResource(R.drawable.rectangle_graybc_1);
            } else if (currentFriend.mutual.equals("0")) {
                holder.followButton.setText("关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.red_ee));
                holder.followButton.setBackgroundResource(R.drawable.rectangle_redee_1);
            }
            // A new listener per bind; position is final, so each click acts on this row's friend.
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关注或者取消关注操作
                    if ((baseUtil.isNetworkAvailable(getApplicationContext()))) {
                        // mutual "0" sends a follow request and "1" an unfollow; the reload after
                        // a success redraws the button.
                        if (friends.get(position).mutual.equals("0")) {
                            padTo16(friends.get(position).uid);
                        } else if (friends.get(position).mutual.equals("1")) {
                            cancelFollow(friends.get(position).uid);
                        }
                    } else {
                        showToast("网络不可用!");
                    }

                }
            });
            return convertView;
        }

        /**
         * Holds a row's views in the row's tag so recycled rows skip findViewById.
         */
        private class ViewHolder {
            private RoundImageView avatarView;
            private RelativeLayout itemLayout;
            private TextView nameText, fansCountText, followButton;
            private View bgView;
        }
    }
}
