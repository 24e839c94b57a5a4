/*
 * Shows another user's topics in a grid. onActivityCreated sets up the empty view with its
 * "nothing posted yet" tip and finds the grid. It then requests mod user_topic for the target uid
 * with page "1", showing loading first and passing the reply to an OtherTopicCallback. Tapping the
 * empty-tip text repeats the request.
 */
package cn.dradaria.bbs.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.TopicAdapter;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.UserTopicBean;

import java.util.List;

public class MeOtherIn2Fragment extends BaseFragment {

    GridView gridView;
    UserTopicBean topicBean;
    List<UserTopicBean.TopicBean> topicList;
    TopicAdapter topicAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_other_in2, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViews();
        loadData();
    }

    private void setupViews() {
        initEmptyView();
        setEmptyTip("暂时没有发布任何爱拍");

        gridView = (GridView) getActivity().findViewById(R.id.topic_grid_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_tip_text:
                loadData();
                break;
        }
    }

    private void loadData() {
        requestTopics();
    }

    /**
     * Created along with the fragment, and holds a reference to it.
     */
    Handler handler = new OtherTopicHandler(this);

    private void requestTopics() {
        showLoading(true);
        request(new a.ac()
                .a("mod", "user_topic")
                .a("uid", getTargetUid())
                .a("page", "1")
                .a())
                .a(new OtherTopicCallback(this));
    }

}
