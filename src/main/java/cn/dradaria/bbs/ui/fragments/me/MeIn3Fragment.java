/*
 * Shows the visitors recorded for the uid from getNubiaUid(), with total and today's visit counts,
 * and pages them from a "my_visitor" request through pull-to-refresh and load-more. OkHttp
 * callbacks run off the main thread, store parsed results in fields and send integer codes to
 * uiHandler, which updates the views; code 66 starts a load and 101 applies night-mode colours.
 * The list listeners and the callbacks share page and requestTag: each refresh or load-more draws
 * a new tag, and a response is applied only if it echoes that tag. Each row's follow button sends
 * its own request and reports through codes 2 and 3, with a local broadcast on success.
 */
package cn.dradaria.bbs.ui.fragments.me;

import android.content.Context;
import android.text.TextUtils;
import android.content.Intent;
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

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.MyVisitorBean;
import cn.dradaria.bbs.bean.MyVisitorBean.VisitorBean;
import cn.dradaria.bbs.bean.UserFollowBean;
import cn.dradaria.bbs.ui.activity.me.MeOtherActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @用途: “我的”页面三级Fragment(访客)
 */
public class MeIn3Fragment extends BaseFragment implements XListView.OnXListViewListener {

    /**
     * Filled by message 1 with a resource label followed by the count from the latest response.
     */
    private TextView totalVisitText, todayVisitText;
    private XListView listView;
    /**
     * Latest parsed visitor response; written on the OkHttp callback thread, then read by the
     * handler for messages 1 and 4.
     */
    private MyVisitorBean visitorInfo;
    /**
     * The page-1 list from the response; the same instance is handed to VisitorAdapter, so pages
     * appended by message 4 appear after notifyDataSetChanged.
     */
    private List<VisitorBean> visitorList;
    private VisitorAdapter visitorAdapter;
    /**
     * Null after a network or parse failure, which message 2 reports as a failed follow.
     */
    private UserFollowBean followResult;
    private CancelFollowBean cancelFollowResult;
    /**
     * Recoloured by message 101 when night mode is on.
     */
    private LinearLayout bgLayout,me3BgLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_in3, container, false);
    }

    /**
     * Sent only after a follow or unfollow succeeds; it goes through LocalBroadcastManager, so
     * only receivers registered there for the same action get it.
     */
    private void sendFollowBroadcast() {
        Intent intent = new Intent(
                "android.intent.action.CART_BROADCAST_GUAN");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * initViews must run first because the click listener and the queued messages use listView and
     * the text views; messages 66 and 101 are queued and handled after this method returns.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        uiHandler.sendEmptyMessage(66);
        setItemClickListener();
        uiHandler.sendEmptyMessage(101);
    }

    /**
     * The outer try only guards registration; the inner try makes a bad tap do nothing.
     */
    private void setItemClickListener() {
        try {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // A tap at position visitorList.size() + 2 is ignored; with 10 visitors
                        // that is position 12.
                        if (position == visitorList.size() + 2) {
                            return;
                        }
                        // List positions are shifted by one, so position 1 is visitorList index 0;
                        // a position outside the list makes get() throw, and the catch turns the
                        // tap into a no-op.
                        setOtherUid(visitorList.get(position - 1).uid);
                        // Tapping the user's own entry opens nothing.
                        if (!TextUtils.equals(getOtherUid(), getNubiaUid())) {
                            if (baseUtil.isNetworkAvailable(getActivity())) {
                                startIntentWithAnim(new Intent(getActivity(), MeOtherActivity.class).putExtra("OtherId", getOtherUid()));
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
    }
    /**
     * Views are found through the activity, so this must run after the fragment's layout is
     * attached, as it does from onActivityCreated.
     */
    private void initViews() {
        showNoData2Message("还没有任何访客呢~");
        initLoadingBar2();
        totalVisitText = (TextView) getActivity().findViewById(R.id.in3_tv_1);
        todayVisitText = (TextView) getActivity().findViewById(R.id.in3_tv_2);
        listView = (XListView) getActivity().findViewById(R.id.in3_lv_1);
        bgLayout= (LinearLayout) getActivity().findViewById(R.id.in3_ll_bg);
        me3BgLayout= (LinearLayout) getActivity().findViewById(R.id.in3_ll_me3_bg);
        listView.setPullRefreshEnable(true);
        // handler53 runs the refresh and load-more runnables, so those listeners depend on this
        // call.
        handler53 = new Handler();
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // The label starts at the current time as month-day hour:minute and is updated by each
        // finishRefresh.
        listView.setRefreshTime(currentTimeString());
        listView.setFocusable(false);
    }

    /**
     * Reuses the current page and requestTag; neither is reset here.
     */
    private void reloadVisitors() {
        requestVisitors();
    }

    private String currentTimeString() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        Date curDate = new Date();
        return formatter.format(curDate);
    }

    /**
     * The reload button queues message 66, which requests with the current page and tag.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_reload:
                uiHandler.sendEmptyMessage(66);
                break;
            default:
                break;
        }
    }

    /**
     * The form sends page and requestTag as text; the server is expected to echo the tag back as
     * dTag.
     */
    private void requestVisitors() {
        FormBody request = new FormBody.Builder().add("mod", "my_visitor")
                .add("uid", getNubiaUid()).add("token", getNubiaToken()).add("page", String.valueOf(page))
                .add("dTag", String.valueOf(requestTag)).build();
        // Captures the tag this request was sent with, so the failure path can tell whether a
        // newer request has started since.
        final int sentTag = requestTag;
        requestApi(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Rolls back a failed load-more only when no newer request has changed
                            // requestTag; e.g. load-more raises page from 2 to 3, the request
                            // fails, page returns to 2 and the next load-more asks for 3 again.
                            if (sentTag == requestTag && page > 1) {
                                page--;
                            }
                            showToast("加载失败，请重试！");
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    // Parsing runs on the callback thread; visitorInfo is assigned before any
                    // message that reads it is sent.
                    visitorInfo = gson.fromJson(response.body().string(), MyVisitorBean.class);
                    // errCode -1 is checked before the tag and sends message 5, which stops
                    // load-more and shows the no-more footer.
                    if (visitorInfo.errCode == -1) {
                        uiHandler.sendEmptyMessage(5);
                        return;
                    }
                    // 只处理与最近一次请求标记一致的响应
                    if (visitorInfo.dTag == requestTag && visitorInfo.errCode != -1) {
                        // Before any refresh or load-more requestTag is -1, so the first load is
                        // applied only if the response carries dTag -1. Page 1 replaces the list
                        // and message 1 builds a new adapter; later pages go to message 4 to be
                        // appended.
                        if (page == 1) {
                            visitorList = visitorInfo.visitor;
                            uiHandler.sendEmptyMessage(1);
                        } else if (visitorInfo.visitor != null) {
                            uiHandler.sendEmptyMessage(4);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment, and all view updates from the callbacks pass through it.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 数据加载成功
                    try {
                        // A null list shows the empty-state view and leaves the counts and adapter
                        // as they were.
                        if (visitorList == null) {
                            setNoData2Visible(true);
                            return;
                        } else {
                            setNoData2Visible(false);
                        }
                        totalVisitText.setText(getResources().getText(R.string.me_llc) + visitorInfo.totalVisitNum);
                        todayVisitText.setText(getResources().getText(R.string.me_llt) + visitorInfo.todayVisitNum);
                        visitorAdapter = new VisitorAdapter(getActivity(),
                                visitorList);
                        listView.setAdapter(visitorAdapter);
                    } catch (Exception e) {
                    }
                    break;
                case 2: // 关注
                    try {
                        setLoading2Visible(false);
                        // Either way the loading bar shown by followUser is hidden first; only
                        // errCode 0 counts as success.
                        if (followResult != null && followResult.errCode == 0) {
                            showToast("关注成功！");
                            sendFollowBroadcast();
                        } else {
                            showToast("关注失败，请重试！");
                            visitorAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 3:// 取消关注
                    try {
                        setLoading2Visible(false);
                        // Same rule as message 2, for the unfollow result.
                        if (cancelFollowResult != null
                                && cancelFollowResult.errCode == 0) {
                            showToast("取消关注成功！");
                            sendFollowBroadcast();
                        } else {
                            showToast("取消关注失败，请重试！");
                            visitorAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Appends the new page to the list instance the adapter reads.
                case 4:
                    try {
                        visitorList.addAll(visitorInfo.visitor);
                        if (visitorInfo.visitor != null) {
                            visitorAdapter.notifyDataSetChanged();
                        } else {
                            listView.setPullLoadEnable(false);
                            // footerAdded keeps the no-more footer from being added twice;
                            // onRefresh removes it and clears the flag.
                            if (!footerAdded) {
                                footerView = getActivity().getLayoutInflater().inflate(
                                        R.layout.common_listview_footernomore, null);
                                listView.addFooterView(footerView);
                                footerAdded = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 5:
                    try {
                        listView.setPullLoadEnable(false);
                        if (!footerAdded) {
                            footerView = getActivity().getLayoutInflater().inflate(
                                    R.layout.common_listview_footernomore, null);
                            listView.addFooterView(footerView);
                            footerAdded = true;
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 66:
                    reloadVisitors();
                    break;
                case 101:
                    // Night-mode colours are applied only when AppUtil.getIsnotifynew returns
                    // true; every call passes mode 2.
                    if (AppUtil.getIsnotifynew(getContext())){
                        NightModeUtils.setTitleBackGroundColor(getContext(),bgLayout,2);
                        NightModeUtils.setBackGroundColor(getContext(),me3BgLayout,2);
                        NightModeUtils.setText1Color(getContext(),totalVisitText,2);
                        NightModeUtils.setText1Color(getContext(),todayVisitText,2);
                        NightModeUtils.setBackGroundColor(getContext(),listView,2);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Posts the refresh and load-more work with zero delay, so it runs on a later turn of the
     * handler's looper rather than inside the listener callback.
     */
    private Handler handler53;
    /**
     * 1-based page number sent with each request: raised by load-more, reset to 1 by refresh and
     * onDestroyView, lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * -1 until the first refresh or load-more, then a random value from 1 to 100.
     */
    private int requestTag = -1;
    private boolean footerAdded = false;
    private View footerView;

    /**
     * Shows the loading bar. Message 2 hides it once the request completes.
     */
    private void followUser(String uid) {
        setLoading2Visible(true);
        FormBody request = new FormBody.Builder().add("mod", "user_follow")
                .add("uid", getNubiaUid()).add("token", getNubiaToken())
                .add("followuid", uid).build();
        requestApi(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Both failure paths clear the field so message 2 cannot report an earlier
                // success.
                followResult = null;
                uiHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    followResult = gson.fromJson(response.body().string(), UserFollowBean.class);
                    uiHandler.sendEmptyMessage(2);
                } catch (Exception e) {
                    followResult = null;
                    uiHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Mirrors followUser with the cancel_follow action and reports through message 3, which also
     * hides the loading bar.
     */
    private void unfollowUser(String uid) {
        setLoading2Visible(true);
        FormBody request = new FormBody.Builder().add("mod", "follow_friend")
                .add("act", "cancel_follow").add("uid", getNubiaUid())
                .add("token", getNubiaToken()).add("followuid", uid).build();
        requestApi(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                cancelFollowResult = null;
                uiHandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    cancelFollowResult = gson.fromJson(response.body()
                            .string(), CancelFollowBean.class);
                    uiHandler.sendEmptyMessage(3);
                } catch (Exception e) {
                    cancelFollowResult = null;
                    uiHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (baseUtil.isNetworkAvailable(getActivity())) {
            handler53.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Math.random() gives [0, 1), times 100 gives [0, 100), plus 1 gives [1, 101),
                    // and the cast yields 1 to 100; responses tagged for an earlier request no
                    // longer match and are dropped.
                    requestTag = (int) (Math.random() * 100 + 1);
                    page = 1;
                    // A refresh starts paging over, so the no-more footer is removed and load-more
                    // is allowed again.
                    if (footerAdded) {
                        listView.removeFooterView(footerView);
                        footerAdded = false;
                    }
                    listView.setPullLoadEnable(true);
                    requestVisitors();
                    // The pull indicators stop as soon as the request is queued, not when it
                    // completes.
                    finishRefresh();
                }
            }, 0);
        } else {
            showToast("网络不可用!");
        }
    }

    @Override
    public void onLoadMore() {
        if (baseUtil.isNetworkAvailable(getActivity())) {
            handler53.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestTag = (int) (Math.random() * 100 + 1);
                    // page rises before the request is sent; the failure path in requestVisitors
                    // lowers it again if this request is still the latest.
                    page++;
                    requestVisitors();
                    finishRefresh();
                }
            }, 0);
        } else {
            showToast("网络不可用!");
        }
    }

    /**
     * Stops both the refresh and the load-more indicators, since either listener may call it, and
     * stamps the current time.
     */
    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(currentTimeString());
    }

    /**
     * Resets paging so a recreated view starts at page 1 with no footer recorded; requestTag keeps
     * its value.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        page = 1;
        footerAdded = false;
    }

    /**
     * Holds the list instance it was given, which is the fragment's visitorList, so appended pages
     * show after notifyDataSetChanged.
     */
    public class VisitorAdapter extends BaseAdapter {
        private Context context;
        private List<VisitorBean> visitors;
        private VisitorBean currentVisitor;

        public VisitorAdapter(Context context, List<VisitorBean> visitors) {
            this.context = context;
            this.visitors = visitors;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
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
            // A fresh holder is allocated on every call but is replaced by the stored tag when a
            // row is recycled.
            ViewHolder holder = new ViewHolder();
            // currentVisitor is overwritten on every getView() call. The click handler therefore
            // reads visitors.get(position) and not this field.
            currentVisitor = visitors.get(position);
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_me_fan, null);
                holder.avatarView = (RoundImageView) convertView
                        .findViewById(R.id.itme_rv_1);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_tv_1);
                holder.timeText = (TextView) convertView.findViewById(R.id.item_tv_2);
                holder.followButton = (TextView) convertView.findViewById(R.id.item_tv_3);
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.other_iv_vip);
                holder.itemBgLayout=(RelativeLayout) convertView.findViewById(R.id.itme_rv_me3_bg);
                holder.itemBgView=convertView.findViewById(R.id.item_view_me3_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameText.setText(currentVisitor.username);
            holder.timeText.setText(currentVisitor.visittime);
            ImageHelper.displayAll(holder.avatarView,
                    currentVisitor.avatar);
            // isfollow is compared as the strings "1" and "0"; any other value leaves the button
            // as the recycled row last showed it.
            if (currentVisitor.isfollow.equals("1")) {
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.gray_BC));
                holder.followButton.setBackgroundResource(R.drawable.rectangle_graybc_1);
            } else if (currentVisitor.isfollow.equals("0")) {
                holder.followButton.setText("关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.red_ee));
                holder.followButton.setBackgroundResource(R.drawable.rectangle_redee_1);
            }
            final ViewHolder finalHolder = holder;
            // The listener is set again on every bind so a recycled row acts on its current
            // position.
            holder.followButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (baseUtil.isNetworkAvailable(getActivity())) {
                        // The button's own text decides the action. The label flips immediately;
                        // a failed result redraws the rows from their stored follow state.
                        if (finalHolder.followButton.getText().toString().equals("关注")) {
                            followUser(visitors.get(position).uid);
                            finalHolder.followButton.setText("已关注");
                            finalHolder.followButton.setTextColor(context.getResources().getColor(R.color.gray_BC));
                            finalHolder.followButton.setBackgroundResource(R.drawable.rectangle_graybc_1);
                        } else if (finalHolder.followButton.getText().toString()
                                .equals("已关注")) {
                            unfollowUser(visitors.get(position).uid);
                            finalHolder.followButton.setText("关注");
                            finalHolder.followButton.setTextColor(context.getResources().getColor(R.color.red_ee));
                            finalHolder.followButton.setBackgroundResource(R.drawable.rectangle_redee_1);
                        }
                    } else {
                        showToast("网络不可用!");
                    }
                }
            });
            // Set in both branches because recycled rows keep the previous row's visibility.
            if (currentVisitor.author_vip) {
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }
            // Colours are applied only when the night-mode flag is on; otherwise the row keeps
            // whatever colours it already has.
            if (AppUtil.getIsnotifynew(getContext())){
                NightModeUtils.setBackGroundColor(getContext(),holder.itemBgLayout,2);
                NightModeUtils.setViewGroundColor(getContext(),holder.itemBgView,2);
                NightModeUtils.setText1Color(getContext(),holder.nameText,2);
            }
            return convertView;
        }

        private class ViewHolder {
            private RoundImageView avatarView;
            private TextView nameText;
            private TextView timeText;
            private TextView followButton;
            private ImageView vipIcon;
            private RelativeLayout itemBgLayout;
            private View itemBgView;
        }
    }
}
