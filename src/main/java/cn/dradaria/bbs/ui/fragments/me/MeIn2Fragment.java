/*
 * Shows the signed-in user's own topics in a grid, with a no-data message when the server returns
 * none. onActivityCreated finds the views, queues message 66 to fetch page 1 of the user's topics
 * and 101 to colour the screen, then registers three local broadcast receivers that onDestroyView
 * unregisters. The network callback stores the parsed list in topicList and posts message 1, which
 * builds a new UserTopicAdapter and wires item clicks to the topic detail screen. Broadcasts can
 * recolour the screen, reload the list, or redraw the current adapter.
 */
package cn.dradaria.bbs.ui.fragments.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import com.google.gson.Gson;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.UserTopicAdapter;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.UserTopicBean;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;
import java.util.List;

public class MeIn2Fragment extends BaseFragment {
    private RelativeLayout contentLayout;
    /**
     * Replaced on every parsed response; the item click listener reads this field at click time,
     * so a position indexes the most recent list.
     */
    private List<UserTopicBean.TopicBean> topicList;
    private UserTopicBean userTopics;
    private UserTopicAdapter topicAdapter;
    private GridView topicGrid;
    private ImageView emptyImage;
    /**
     * Kept as separate fields because onDestroyView unregisters each one by name.
     */
    private BroadcastReceiver nightModeReceiver;
    private BroadcastReceiver userTopicReceiver;
    private BroadcastReceiver picReceiver;

    public MeIn2Fragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_in2, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        messageHandler.sendEmptyMessage(66);
        messageHandler.sendEmptyMessage(101);
        registerNightModeReceiver();
        registerPicReceiver();
        registerUserTopicReceiver();
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        bManager.unregisterReceiver(nightModeReceiver);
        bManager.unregisterReceiver(picReceiver);
        bManager.unregisterReceiver(userTopicReceiver);
        super.onDestroyView();
    }

    private void initViews() {
        // Both helpers are inherited; the no-data text is set before any data has arrived.
        initLoadingBar();
        showNoDataMessage("暂时没有发布任何爱拍");
        topicGrid = (GridView) getActivity().findViewById(R.id.in2_gv_1);
        emptyImage = (ImageView) getActivity().findViewById(R.id.in2_iv_no_pic);
        contentLayout = (RelativeLayout) getActivity().findViewById(R.id.in2_me_rl);
    }

    /**
     * Codes: 1 shows topicList, 2 shows the no-data message, 11 hides the grid and reloads, 66
     * reloads, 101 recolours. The OkHttp callback and the receivers post here so the view work
     * runs on this handler's looper.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // A response without a threadList leaves topicList null, and the no-data
                        // view is shown instead of the grid.
                        if (topicList != null) {
                            topicGrid.setVisibility(View.VISIBLE);
                            setNoDataVisible(false);
                            // A new adapter is built for each response instead of updating the old
                            // one; the picture broadcast then notifies whichever adapter is
                            // current.
                            topicAdapter = new UserTopicAdapter(getActivity(), topicList);
                            topicGrid.setAdapter(topicAdapter);
                            topicGrid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                                public void onItemClick(android.widget.AdapterView<?> parent, View itemView, int position, long id) {
                                    try {
                                        if (baseUtil.isNetworkAvailable(getActivity())) {
                                            Intent detail = new Intent(getActivity(), NewsForumDetailActivity.class);
                                            // The detail screen receives the topic's tid and the
                                            // fixed forum value topic.
                                            detail.putExtra("tid", topicList.get(position).tid);
                                            detail.putExtra("forum", "topic");
                                            startIntentWithAnim(detail);
                                        } else {
                                            showToast("网络不可用!");
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else {
                            setNoDataVisible(true);
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 2://暂时没有发布
                    showNoDataMessage("暂时没有发布任何爱拍");
                    break;
                case 11:
                    // The grid stays hidden until message 1 arrives, so a failed or unparsable
                    // reload leaves it hidden.
                    topicGrid.setVisibility(View.GONE);
                    reloadTopics();
                    break;
                case 66:
                    reloadTopics();
                    break;
                case 101:
                    // Style 1 when the AppUtil flag is false and style 2 when it is true, applied
                    // to the grid and its container.
                    if (!AppUtil.getIsnotifynew(getContext())){
                        NightModeUtils.setBackGroundColor(getContext(), topicGrid, 1);
                        NightModeUtils.setBackGroundColor(getContext(), contentLayout, 1);
                    }
                    else {
                        NightModeUtils.setBackGroundColor(getContext(), topicGrid, 2);
                        NightModeUtils.setBackGroundColor(getContext(), contentLayout, 2);
                    }
                    break;
            }
        }
    };

    private void reloadTopics() {
        fetchUserTopics();
    }

    /**
     * Only the reload button with id common_reload is handled; it goes through message 66, like
     * the first load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_reload:
                messageHandler.sendEmptyMessage(66);
                break;
        }
    }


    /**
     * Always asks for page 1, sending mod=user_topic and the user id; the inherited requestApi
     * returns a call that is enqueued here.
     */
    private void fetchUserTopics() {
        FormBody requestUserTopic = new FormBody.Builder().add("mod", "user_topic")
                .add("uid", getNubiaUid() + "")
                .add("page", "1")
                .build();
        requestApi(requestUserTopic).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    userTopics = gson.fromJson(response.body().string(), UserTopicBean.class);
                    // Gson returns null for an empty body; the no-data message is then set through
                    // message 2.
                    if (userTopics != null) {
                        topicList = userTopics.threadList;
                        messageHandler.sendEmptyMessage(1);
                    } else {
                        setNoDataVisible(false);
                        messageHandler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void registerNightModeReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentF = new IntentFilter();
        intentF.addAction("android.intent.action.CART_BROADCAST_ME2");
        // The chained assignment keeps this instance in nightModeReceiver so onDestroyView
        // unregisters the same object.
        BroadcastReceiver mRefreshBroadcastReceiver = nightModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messageHandler.sendEmptyMessage(101);
            }
        };
        bManager.registerReceiver(mRefreshBroadcastReceiver, intentF);
    }

    /**
     * CART_BROADCAST_ME2_ISUSER reloads through message 11, which hides the grid while the request
     * runs.
     */
    private void registerUserTopicReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentF = new IntentFilter();
        intentF.addAction("android.intent.action.CART_BROADCAST_ME2_ISUSER");
        BroadcastReceiver mRefreshBroadcastReceiver = userTopicReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messageHandler.sendEmptyMessage(11);
            }
        };
        bManager.registerReceiver(mRefreshBroadcastReceiver, intentF);
    }

    /**
     * CART_BROADCAST_PIC_2F only redraws the current adapter; before the first list arrives,
     * topicAdapter is null and the broadcast does nothing.
     */
    private void registerPicReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentF = new IntentFilter();
        intentF.addAction("android.intent.action.CART_BROADCAST_PIC_2F");
        BroadcastReceiver mRefreshBroadcastReceiver = picReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (topicAdapter != null) {
                        topicAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        };
        bManager.registerReceiver(mRefreshBroadcastReceiver, intentF);
    }
}
