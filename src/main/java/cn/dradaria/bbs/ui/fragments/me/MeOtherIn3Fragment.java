/*
 * Shows who has visited another user's profile, with total and today's visit counts, and lets the
 * signed-in user follow or unfollow each visitor. loadData gets the profiled user's id from the
 * host MeOtherActivity and requests page 1. Network callbacks store the parsed bean in a field and
 * post a message to uiHandler, which changes the list on the main thread. Pull-to-refresh resets
 * pageNo to 1 and load-more increments it; canLoadMore is cleared while a page request is pending
 * and set again by the handler's list messages or on failure. The inner VisitorAdapter draws each
 * row, and its follow button calls followUser or cancelFollow, whose success reloads page 1 and
 * sends a local broadcast.
 */
package cn.dradaria.bbs.ui.fragments.me;

import android.content.Context;
import android.text.TextUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.NewBaseFragment;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.UserFollowBean;
import cn.dradaria.bbs.bean.MyVisitorBean;
import cn.dradaria.bbs.ui.activity.me.MeOtherActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Registered as the XListView listener so the list calls onRefresh and onLoadMore. getUid,
 * getToken, showToast and the no-data and progress views are inherited from NewBaseFragment.
 */
public class MeOtherIn3Fragment extends NewBaseFragment implements
        XListView.OnXListViewListener {

    // UI
    private XListView visitorListView;
    private VisitorAdapter visitorAdapter;
    private TextView totalVisitText;
    private TextView todayVisitText;
    private LinearLayout titleLayout;
    private LinearLayout me3Layout;

    /**
     * Created in initView and used only to post refresh and load-more work with zero delay onto
     * the main thread's queue.
     */
    private Handler refreshHandler;

    // UI Handler
    private final int msgLoadVisitors = 1;
    private final int msgFollowResult = 2;
    private final int msgCancelFollowResult = 3;
    private final int msgMoreVisitors = 4;
    /**
     * uiHandler also handles two literal codes besides these: 101 applies the theme, and 6 reports
     * an attempt to follow oneself.
     */
    private final int msgNoMoreVisitors = 5;

    // Data
    private MyVisitorBean visitorData;
    private UserFollowBean followResult;
    private CancelFollowBean cancelFollowResult;
    /**
     * Page 1 replaces this list, and later pages are appended to it. The adapter holds the same
     * list reference, so appended rows appear after notifyDataSetChanged without building a new
     * adapter.
     */
    private List<MyVisitorBean.VisitorBean> visitors;
    /**
     * Page sent with the next visitor request, starting at 1.
     */
    private int pageNo = 1;
    /**
     * Keeps the "no more" footer from being added twice, and lets a page-1 load know it must
     * remove the footer.
     */
    private boolean footerAdded = false;
    private View noMoreFooter;
    /**
     * Gate for page requests: false from the moment a request is sent until the handler processes
     * its result or the request fails, so refresh and load-more don't overlap.
     */
    private boolean canLoadMore = true;
    private String otherUserId = "";

    /**
     * The host activity's handler; the adapter sends it message 100 when the user is not logged
     * in.
     */
    private Handler activityHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_otherin3, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is MeOtherActivity; any other host throws ClassCastException
        // here.
        activityHandler = ((MeOtherActivity) getActivity()).uiHandler;

        // 初始化控件
        initView();
        // reloadData has an empty body, so visitor requests start in loadData.
        reloadData();
    }

    private void initView() {
        initNodataView2("还没有任何访客呢~");
        initLoadProgress2();

        // Views are looked up on the activity rather than on this fragment's own view, so these
        // ids must be found in the activity's current hierarchy.
        totalVisitText = (TextView) getActivity().findViewById(R.id.in3_tv_1);
        todayVisitText = (TextView) getActivity().findViewById(R.id.in3_tv_2);
        visitorListView = (XListView) getActivity().findViewById(R.id.in3_lv_1);
        titleLayout = (LinearLayout) getActivity().findViewById(R.id.in3_ll_bg);
        me3Layout = (LinearLayout) getActivity().findViewById(R.id.in3_ll_me3_bg);

        // Enables pull-to-refresh and load-more, with load-more also firing on its own at the end
        // of the list; both callbacks come back to this fragment.
        visitorListView.setPullRefreshEnable(true);
        refreshHandler = new Handler();
        visitorListView.setPullLoadEnable(true);
        visitorListView.setAutoLoadEnable(true);
        visitorListView.setXListViewListener(this);
        visitorListView.setRefreshTime(getRefreshTime());
        visitorListView.setFocusable(false);
        try{
            visitorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // List positions are shifted by one from the data: the row at position p shows
                    // visitors.get(p - 1). With 10 visitors, position 1 opens visitor 0 and
                    // position 12 is ignored. Any exception, such as a null list or an
                    // out-of-range position, is swallowed.
                    try {
                        // 点击底部不处理
                        if (position == visitors.size() + 2) {
                        } else {
                            // 点击自己的头像时不处理
                            if(TextUtils.equals(visitors.get(position - 1).uid, getUid()))
                            {

                            }
                            else
                            {
                                // Tapping another user's row opens a new MeOtherActivity for that
                                // user's uid, but only when the network is available.
                                if(baseUtil.isNetworkAvailable(getActivity()))
                                {
                                    Intent intent = new Intent( getContext(),MeOtherActivity.class);
                                    intent.putExtra("OtherId", visitors.get(position - 1).uid);
                                    startActivity(intent);
                                }else{
                                    showToast("网络不可用!");
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }catch (Exception e){}

        // Queues the theme message, so colours are applied after the views above have been bound.
        uiHandler.sendEmptyMessage(101);

    }

    /**
     * Formats the current time as month-day and 24-hour hour:minute, shown as the list's last
     * refresh time.
     */
    private String getRefreshTime() {
        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return df.format(new Date());
    }

    /**
     * Sent through LocalBroadcastManager, so only in-process receivers registered for this action
     * string get it. Other follow lists can refresh when a follow changes here.
     */
    private void sendFollowBroadcast() {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST_GUAN");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }


    // ||**************************************************************************
    // ||------------------------------- 响应事件 ----------------------------------
    // ||**************************************************************************

    private void reloadData() {
    }

    /**
     * The id returned by the activity's initToolbar becomes the uid of every later visitor request
     * from this fragment.
     */
    @Override
    protected void loadData() {
        otherUserId = ((MeOtherActivity) getActivity()).initToolbar();
        if (otherUserId != "") {
            loadVisitors();
        }
    }

    /**
     * The common reload button only calls reloadData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_reload:
                reloadData();
                break;
        }
    }

    /**
     * Drops the list and adapter references once the fragment is destroyed. System.gc is only a
     * request to the runtime.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            visitorListView = null;
            visitorAdapter = null;

        } catch (Exception e) {

        }

        System.gc();
    }

    // ||**************************************************************************
    // ||-------------------------- 初始化数据 & 解析数据 ---------------------------
    // ||**************************************************************************

    private void loadVisitors() {
        // 线程网络请求
        HashMap<String, String> param = new HashMap<String, String>();
        // mod and act select the visitor action. uid is the profiled user, login_uid is the
        // viewer, and page is the current pageNo.
        param.put("mod", "user_home");
        param.put("act", "visitor");
        param.put("uid", otherUserId);
        param.put("login_uid", getUid());
        param.put("page", String.valueOf(pageNo));

        // The callback parses into the shared visitorData field, which the handler reads when its
        // message runs. errCode -1 means no more visitors. Otherwise page 1 replaces the list, and
        // a later page with a non-null visitor list is appended.
        OkHttpUtils.build().postOkHttp("", param)
                .setCallback(new OkHttpUtils.ResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            Gson gson = new Gson();
                            visitorData = gson.fromJson(json, MyVisitorBean.class);

                            if (visitorData.errCode == -1) {
                                // 暂时没有更多的访客
                                uiHandler.sendEmptyMessage(msgNoMoreVisitors);
                            } else if (pageNo == 1) {
                                visitors = visitorData.visitor;
                                uiHandler.sendEmptyMessage(msgLoadVisitors);
                            } else if (visitorData.visitor != null) {
                                uiHandler.sendEmptyMessage(msgMoreVisitors);
                            }
                        } catch (Exception e) {
                            // A malformed response reopens the gate so a later refresh or
                            // load-more can retry.
                            canLoadMore = true;
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        canLoadMore = true;
                    }
                });
    }

    // 关注用户
    private void followUser(String followUserId) {
        // 显示加载对话框
        setLoadProgress2Visible(true);

        // 线程网络请求
        HashMap<String, String> param = new HashMap<String, String>();
        // The follow request is authenticated with the viewer's uid and token; followuid is the
        // user to follow.
        param.put("mod", "user_follow");
        param.put("uid", getUid());
        param.put("token", getToken());
        param.put("followuid", followUserId);

        OkHttpUtils.build().postOkHttp("", param)
                .setCallback(new OkHttpUtils.ResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            Gson gson = new Gson();
                            // A bad response and a network failure both post the same message with
                            // followResult null. The handler then hides the progress view and
                            // shows the failure toast.
                            followResult = gson.fromJson(json, UserFollowBean.class);
                            uiHandler.sendEmptyMessage(msgFollowResult);

                        } catch (Exception e) {
                            followResult = null;
                            uiHandler.sendEmptyMessage(msgFollowResult);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        followResult = null;
                        uiHandler.sendEmptyMessage(msgFollowResult);
                    }
                });
    }

    // 取消关注
    private void cancelFollow(String followUserId) {
        // 显示加载对话框
        setLoadProgress2Visible(true);
        // 线程网络请求
        HashMap<String, String> param = new HashMap<String, String>();
        // Same flow as followUser but with the cancel-follow action. Its result goes through
        // msgCancelFollowResult and cancelFollowResult.
        param.put("mod", "follow_friend");
        param.put("act", "cancel_follow");
        param.put("uid", getUid());
        param.put("token", getToken());
        param.put("followuid", followUserId);

        OkHttpUtils.build().postOkHttp("", param)
                .setCallback(new OkHttpUtils.ResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            Gson gson = new Gson();
                            cancelFollowResult = gson.fromJson(json, CancelFollowBean.class);
                            uiHandler.sendEmptyMessage(msgCancelFollowResult);

                        } catch (Exception e) {
                            cancelFollowResult = null;
                            uiHandler.sendEmptyMessage(msgCancelFollowResult);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        cancelFollowResult = null;
                        uiHandler.sendEmptyMessage(msgCancelFollowResult);
                    }
                });
    }

    // ||**************************************************************************
    // ||--------------------------- XListView Handler ----------------------------
    // ||**************************************************************************

    @Override
    public void onRefresh() {
        // Posting with zero delay runs the work on the next turn of the main looper instead of
        // inside the list's own callback.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (baseUtil.isNetworkAvailable(getActivity())) {
                    // A refresh restarts from page 1. The request is sent only when no other
                    // page request is pending, so a pending later page is not handled as page 1.
                    if (canLoadMore) {
                        pageNo = 1;
                        loadVisitors();
                        canLoadMore = false;
                    }
                    // Runs even when the gate skipped the request, so the refresh indicator is
                    // stopped either way.
                    stopRefreshing();
                } else {
                    showToast("网络不可用!");
                }
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (baseUtil.isNetworkAvailable(getActivity())) {
                    if (canLoadMore) {
                        // pageNo is advanced only when a request is actually sent. A load-more
                        // during a pending request does not skip a page; after page 1, the next
                        // load-more asks for page 2.
                        pageNo++;
                        loadVisitors();
                        canLoadMore = false;
                    }
                    stopRefreshing();
                } else {
                    showToast("网络不可用!");
                }
            }
        }, 0);
    }

    /**
     * Ends both the refresh and load-more indicators and stamps the current time as the last
     * refresh.
     */
    private void stopRefreshing() {
        visitorListView.stopRefresh();
        visitorListView.stopLoadMore();
        visitorListView.setRefreshTime(getRefreshTime());
    }

    // ||**************************************************************************
    // ||---------------------------- UI Handler Thread ---------------------------
    // ||**************************************************************************

    private Handler uiHandler = new Handler() {
        // Created at field initialisation with the default constructor, so it is bound to the
        // creating thread's looper. Every view change triggered by a network callback goes through
        // here.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Page-1 result: reopens the gate, re-enables load-more and removes any "no more"
                // footer left from earlier paging. A null list shows the empty view; otherwise the
                // counts are filled and a new adapter is set.
                case msgLoadVisitors:
                    try {
                        canLoadMore = true;
                        visitorListView.setPullLoadEnable(true);
                        if (footerAdded) {
                            visitorListView.removeFooterView(noMoreFooter);
                            footerAdded = false;
                        }
                        if (visitors == null) {
                            setNodataView2Visible(true);
                        } else {
                            setNodataView2Visible(false);
                            // Each count label is a string resource followed directly by the
                            // number from the response.
                            totalVisitText.setText(getResources().getText(R.string.me_llc)
                                    + visitorData.totalVisitNum);
                            todayVisitText.setText(getResources().getText(R.string.me_llt)
                                    + visitorData.todayVisitNum);

                            visitorAdapter = new VisitorAdapter(getActivity(), visitors);
                            visitorListView.setAdapter(visitorAdapter);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case msgFollowResult:
                    try {
                        setLoadProgress2Visible(false);
                        // Only errCode 0 counts as success. Page 1 is then reloaded so every row's
                        // isfollow state comes from the server again, and the gate is closed for
                        // that request.
                        if (followResult != null && followResult.errCode == 0) {
                            showToast("关注成功！");
                            // 关注成功
                            pageNo = 1;
                            loadVisitors();
                            canLoadMore = false;
                            // 发送广播通知列表更新
                            sendFollowBroadcast();
                        } else {
                            showToast("关注失败，请重试！");
                        }
                    } catch (Exception e) {
                    }
                    break;

                case msgCancelFollowResult:
                    try {
                        setLoadProgress2Visible(false);
                        // Mirrors the follow result: success reloads page 1 and broadcasts the
                        // change, while a null or non-zero result shows the failure toast.
                        if (cancelFollowResult != null && cancelFollowResult.errCode == 0) {
                            showToast("取消关注成功！");
                            // 取消关注成功
                            pageNo = 1;
                            loadVisitors();
                            canLoadMore = false;
                            // 发送广播通知列表更新
                            sendFollowBroadcast();
                        } else {
                            showToast("取消关注失败，请重试！");
                        }
                    } catch (Exception e) {
                    }
                    break;

                case msgMoreVisitors:
                    try {
                        // Appends the new page into the same list the adapter holds, then redraws.
                        canLoadMore = true;
                        visitors.addAll(visitorData.visitor);
                        if (visitorData.visitor != null) {
                            visitorAdapter.notifyDataSetChanged();
                        } else {
                            visitorListView.setPullLoadEnable(false);
                            if (!footerAdded) {
                                noMoreFooter = getActivity().
                                        getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                                visitorListView.addFooterView(noMoreFooter);
                                footerAdded = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;

                // The server has no more visitors: load-more is turned off and the footer is
                // inflated and added only once. The gate reopens so a pull-to-refresh can still
                // load page 1.
                case msgNoMoreVisitors:
                    try {
                        canLoadMore = true;
                        visitorListView.setPullLoadEnable(false);
                        if (!footerAdded) {
                            noMoreFooter = getActivity().
                                    getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                            visitorListView.addFooterView(noMoreFooter);
                            footerAdded = true;
                        }
                    } catch (Exception e) {
                    }
                    break;

                // When the AppUtil setting is on, the title, background, both count labels and the
                // list are recoloured through NightModeUtils with mode 2. Rows get the same
                // treatment in getView.
                case 101:
                    try {
                        if (AppUtil.getIsnotifynew(getContext())) {
                            NightModeUtils.setTitleBackGroundColor(getContext(), titleLayout, 2);
                            NightModeUtils.setBackGroundColor(getContext(), me3Layout, 2);

                            NightModeUtils.setText1Color(getContext(), totalVisitText, 2);
                            NightModeUtils.setText1Color(getContext(), todayVisitText, 2);
                            NightModeUtils.setBackGroundColor(getContext(), visitorListView, 2);
                        }
                    } catch (Exception e) {
                    }
                    break;

                // Sent by the adapter when the viewer taps follow on their own row.
                case 6:
                    showToast("您不能关注自己！");
                    break;
            }
        }
    };

    // ||**************************************************************************
    // ||--------------------------------- Adapter --------------------------------
    // ||**************************************************************************

    public class VisitorAdapter extends BaseAdapter {
        private Context context;
        private List<MyVisitorBean.VisitorBean> items;
        /**
         * Shared by all rows and overwritten on each getView call. The click listener therefore
         * reads items.get(position) instead of this field.
         */
        private MyVisitorBean.VisitorBean currentItem;

        public VisitorAdapter(Context context, List<MyVisitorBean.VisitorBean> items) {
            super();
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the row id.
            return position;
        }

        /**
         * Caches a row's child views in the row's tag, so findViewById runs only when a row view
         * is first inflated.
         */
        private class ViewHolder {
            private RoundImageView avatarView;
            private TextView nameView;
            private TextView timeView;
            private TextView followButton;
            private ImageView vipIcon;
            private RelativeLayout itemLayout;
            private View dividerView;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means a new row is inflated; otherwise a recycled row and its
            // cached holder are reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_listview_meotherin3, null);
                holder.avatarView = (RoundImageView) convertView.findViewById(R.id.itme_rv_1);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_tv_1);
                holder.timeView = (TextView) convertView.findViewById(R.id.item_tv_2);
                holder.followButton = (TextView) convertView.findViewById(R.id.item_tv_3);
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.other_iv_vip);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.itme_rv_me3_bg);
                holder.dividerView = convertView.findViewById(R.id.item_view_me3_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 获取参数
            currentItem = items.get(position);

            // 显示参数
            holder.nameView.setText(currentItem.username);
            holder.timeView.setText(currentItem.visittime);
            // 设置头像
            Picasso.get().load(currentItem.avatar)
                    .config(Bitmap.Config.RGB_565).into(holder.avatarView);

            // isfollow "0" shows a red follow button and "1" a grey followed button. Other values
            // leave the button styled as the recycled view last had it.
            if (currentItem.isfollow.equals("0")) {
                holder.followButton.setText("关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.red_ee));
                holder.followButton.setBackgroundResource(R.drawable.rectangle_redee_1);
            } else if (currentItem.isfollow.equals("1")) {
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.gray_BC));
                holder.followButton.setBackgroundResource(R.drawable.rectangle_graybc_1);
            }

            // 点击关注/取消关注
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (baseUtil.isNetworkAvailable(getActivity())) {
                        // Follow path: a missing uid or token sends message 100 to the activity,
                        // and the viewer's own uid triggers message 6. Any other uid is followed.
                        // The unfollow path checks only login.
                        if (items.get(position).isfollow.equals("0")) {
                            if (getUid().equals("") || getToken().equals("")) {
                                // 用户没有登录，先去登陆
                                activityHandler.sendEmptyMessage(100);
                            } else {
                                if (getUid().equals(items.get(position).uid)) {
                                    uiHandler.sendEmptyMessage(6);
                                } else {
                                    // 用户已经登录，直接关注
                                    followUser(items.get(position).uid);
                                }
                            }
                        } else if (items.get(position).isfollow.equals("1")) {
                            if (getUid().equals("") || getToken().equals("")) {
                                activityHandler.sendEmptyMessage(100);
                            } else {
                                // 用户已经关注，取消关注
                                cancelFollow(items.get(position).uid);
                            }
                        }
                    } else {
                        showToast("网络不可用!");
                    }
                }
            });

            // Show vip icon
            if (currentItem.author_vip) {
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            // 切换主题
            if (AppUtil.getIsnotifynew(getContext())) {
                NightModeUtils.setBackGroundColor(getContext(), holder.itemLayout, 2);
                NightModeUtils.setViewGroundColor(getContext(), holder.dividerView, 2);

                NightModeUtils.setText1Color(getContext(), holder.nameView, 2);
            }

            return convertView;
        }
    }
}
