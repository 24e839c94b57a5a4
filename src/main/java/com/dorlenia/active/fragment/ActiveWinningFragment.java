/*
 * Shows an activity's winners in a four-column grid and an optional winning text. setData appends
 * winners to the list the adapter was built on. Tapping a winner opens that user's home page, and
 * loadData shows or hides the winning text.
 */
package com.dorlenia.active.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.active.adapter.WinningUserAdapter;
import com.dorlenia.active.contract.TopicActivePrizeContract;
import com.dorlenia.active.presenter.TopicActivePrizePresenter;
import com.dorlenia.basebean.resp.RespTopicActiveWinnerList;
import com.dorlenia.common.base.BaseBindingFragment;

import com.dorlenia.active.databinding.ActiveWinningBinding;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/active/ActiveWinningFragment")
public class ActiveWinningFragment extends BaseBindingFragment<ActiveWinningBinding, TopicActivePrizeContract.IView, TopicActivePrizePresenter>
        implements TopicActivePrizeContract.IView {
    @Autowired(name = "winning_user")
    public String winningUser = "";
    @Autowired(name = "topic_detail_id")
    public String topicDetailId = "";
    @Autowired(name = "key_active_winner_content")
    public String winningContent = "";
    public WinningUserAdapter winningAdapter;
    /**
     * Final and created with the fragment, so winners passed to setData before initView are kept,
     * and the adapter reads this same list.
     */
    public final List<RespTopicActiveWinnerList> winners = new ArrayList<>();

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public ActiveWinningBinding getViewBinding(LayoutInflater inflater) {
        return ActiveWinningBinding.inflate(inflater);
    }

    @Override
    public TopicActivePrizePresenter createPresenter() {
        return new TopicActivePrizePresenter();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Uses the adapter created in initView, so initView must run before this.
        winningAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RespTopicActiveWinnerList item = (RespTopicActiveWinnerList) adapter.getData().get(position);
                // Opens the tapped winner's home page by uid, with follow source 1.
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withInt("key_follow_source", 1)
                        .withString("key_person_uid", item.getUid())
                        .navigation();
            }
        });
    }

    @Override
    public void initView(View view) {
        // Four columns, so for example ten winners fill three rows.
        viewBinding.winnersList.setLayoutManager(new GridLayoutManager(activity, 4));
        winningAdapter = new WinningUserAdapter(winners);
        viewBinding.winnersList.setAdapter(winningAdapter);
    }

    @Override
    public void loadData() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing argument hides the text
        // view.
        if (!TextUtils.isEmpty(winningContent)) {
            viewBinding.winningContentView.setText(winningContent);
            viewBinding.winningContentView.setVisibility(View.VISIBLE);
        } else {
            viewBinding.winningContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends without clearing, so calling it twice with the same winners lists them twice. A null
     * list makes addAll throw.
     */
    public void setData(List<RespTopicActiveWinnerList> respTopicActiveWinnerLists) {
        winners.addAll(respTopicActiveWinnerLists);
    }
}
