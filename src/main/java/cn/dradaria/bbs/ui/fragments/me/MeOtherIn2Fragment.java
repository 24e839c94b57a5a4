/*
 * Shows the topics posted by another user in a grid and opens a topic's detail screen when one is
 * tapped. loadData gets the user id from the host MeOtherActivity through initToolbar and, when
 * that id is not empty, posts a "user_topic" request for page 1. The callback parses the reply
 * into topics and sends message 1 to handler, which shows the empty view or installs a
 * UserTopicAdapter together with the grid's click listener. Message 101, queued from initViews,
 * applies the night-mode background.
 */
package cn.dradaria.bbs.ui.fragments.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.UserTopicAdapter;
import cn.dradaria.bbs.base.NewBaseFragment;
import cn.dradaria.bbs.bean.UserTopicBean;
import cn.dradaria.bbs.bean.UserTopicBean.TopicBean;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.activity.me.MeOtherActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * @用途: 他人个人主页内页面二级Fragment(爱拍)
 */
public class MeOtherIn2Fragment extends NewBaseFragment {
    private GridView gridView;
    private UserTopicBean topicData;
    private List<TopicBean> topics;
    private UserTopicAdapter topicAdapter;
    private final int pageSize = 1;
    /**
     * Starts empty and is replaced by the id returned from the host activity's initToolbar.
     */
    private String userId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_otherin2, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadData2();
    }

    /**
     * Message 101 is queued only after gridView is found, because the night-mode step colours it.
     */
    private void initViews() {
        initLoadProgress();
        initNodataView3("暂时没有发布任何爱拍");
        gridView = (GridView) getActivity().findViewById(R.id.in2_gv_1);
        handler.sendEmptyMessage(101);
    }

    private void loadData2() {
    }

    @Override
    protected void loadData() {
        // The cast requires the host to be MeOtherActivity; any other host throws
        // ClassCastException here.
        userId = ((MeOtherActivity) getActivity()).initToolbar();
        if (userId != "") {
            requestTopics();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_reload:
                loadData2();
                break;
            default:
                break;
        }
    }

    /**
     * Drops the fragment's references to the grid and its adapter once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            gridView = null;
            topicAdapter = null;
            System.gc();
        } catch (Exception e) {

        }

    }

    /**
     * Always asks for page 1 with the user id set by loadData, so the grid holds a single page.
     */
    private void requestTopics() {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("mod", "user_topic");
        body.put("uid", userId);
        body.put("page", "1");
        OkHttpUtils.build().postOkHttp("", body).setCallback(new OkHttpUtils.ResultCallback() {

            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    topicData = gson.fromJson(response,
                            UserTopicBean.class);
                    // Gson returns null for an empty body, which lands here.
                    if (topicData != null) {
                        topics = topicData.threadList;
                        handler.sendEmptyMessage(1);
                    } else {
                        setNodataView3Visible(false);
                    }
                } catch (Exception e) {
                    setNodataView3Visible(false);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the fragment; only codes 1 and 101 do anything.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 数据加载成功
                    try {
                        // A null threadList shows the empty view, and the click listener is still
                        // installed.
                        if (topics == null) {
                            setNodataView3Visible(true);
                        } else {
                            setNodataView3Visible(false);
                            topicAdapter = new UserTopicAdapter(getActivity(),
                                    topics);
                            gridView.setAdapter(topicAdapter);
                        }
                        // The listener reads topics when tapped, so a position indexes the current
                        // list; the topic's tid goes out with forum set to "topic".
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int posiotion, long id) {
                                try {
                                    if (baseUtil.isNetworkAvailable(getActivity())) {
                                        Intent intent = new Intent(getActivity(),
                                                NewsForumDetailActivity.class);
                                        intent.putExtra("tid", topics.get(posiotion).tid);
                                        intent.putExtra("forum", "topic");
                                        openIntent(intent);
                                    } else {
                                        showToast("网络不可用!");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                    }

                    break;
                case 101:
                    // Recolours the grid only when AppUtil.getIsnotifynew returns true.
                    if (AppUtil.getIsnotifynew(getContext())){
                        NightModeUtils.setBackGroundColor(getContext(),gridView,2);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
