/*
 * Binds sections of the user's recommended content, each with a heading and a horizontal list.
 * Type "1" sections list award activities through AwardActiveAdapter and route taps to the
 * activity page or the topic page. Type "2" sections list topics through AwardTopicAdapter. The
 * two spacing decorations are created once and shared by every section of the same type.
 */
package com.dorlenia.user.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.user.adapter.AwardTopicAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespUserRecommendAct;
import com.dorlenia.user.R;

import java.util.List;

import com.dorlenia.common.decoration.SpaceItemDecoration;

import com.norberex.basecore.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MineActiveAdapter extends BaseQuickAdapter<RespUserRecommendAct, BaseViewHolder> {
    public Activity activity;
    /**
     * One instance of each decoration is added to every nested list of its type, so a change in
     * spacing affects them all.
     */
    public SpaceItemDecoration awardItemDecoration,topicItemDecoration;
    public MineActiveAdapter(@Nullable List<RespUserRecommendAct> data, Activity activity, MvpView mvpView) {
        super(R.layout.my_item_award_topic, data);
        this.activity = activity;
        awardItemDecoration = new SpaceItemDecoration(activity);
        topicItemDecoration = new SpaceItemDecoration(activity);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespUserRecommendAct data) {
        // Types are compared as strings; any value other than "1" or "2" binds nothing and leaves
        // the reused row unchanged.
        switch (data.getType()) {
            case "1":
                //奖励活动
                if (data.getList() != null && data.getList().size() > 0) {
                    holder.setGone(R.id.constraint_topic, false);
                    holder.setText(R.id.tv_award, data.getValue());
                    RecyclerView rvAwardTopic = holder.getView(R.id.rv_award_topic);
                    rvAwardTopic.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    AwardActiveAdapter awardActiveAdapter = new AwardActiveAdapter(data.getList());
                    rvAwardTopic.setAdapter(awardActiveAdapter);
                    // A reused RecyclerView already has its decoration, and adding another would
                    // double the spacing between items.
                    if (rvAwardTopic.getItemDecorationCount() <= 0) {
                        awardItemDecoration.setSpace(ScreenUtils.dp2px(12.0F));
                        rvAwardTopic.addItemDecoration(awardItemDecoration);
                    }
                    awardActiveAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Opens the activity page with the tapped item's id and type, read
                            // from the nested adapter's data at that position.
                            ARouter.getInstance().build("/active/TopicActiveActivity")
                                    .withString("topic_detail_id", awardActiveAdapter.getData().get(position).getId())
                                    .withString("topic_detail_type", awardActiveAdapter.getData().get(position).getType())
                                    .navigation(getContext());
                        }
                    });
                    // Child clicks must be registered by view id before the listener below
                    // receives taps on the topic name.
                    awardActiveAdapter.addChildClickViewIds(R.id.tv_topic_name);
                    awardActiveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                            // Routes by group_id rather than the item id, opening the topic the
                            // card is tagged with.
                            ARouter.getInstance().build("/topic/TopicDetailsActivity")
                                    .withString("key_shop_topic_id", awardActiveAdapter.getData().get(position).getGroup_id())
                                    .navigation(getContext());
                        }
                    });
                } else {
                    holder.setGone(R.id.constraint_topic, true);
                }
                break;
            case "2":
                // The same rule as the award case: null or empty hides the section.
                if (data.getList() != null && data.getList().size() != 0) {
                    holder.setGone(R.id.constraint_topic, false);
                    holder.setText(R.id.tv_award, data.getValue());
                    RecyclerView rvAwardTopic = holder.getView(R.id.rv_award_topic);
                    rvAwardTopic.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    AwardTopicAdapter awardTopicAdapter = new AwardTopicAdapter(activity, data.getList());
                    rvAwardTopic.setAdapter(awardTopicAdapter);
                    if (rvAwardTopic.getItemDecorationCount() <= 0) {
                        // Topic cards use 20dp spacing, compared with 12dp for award cards.
                        topicItemDecoration.setSpace(ScreenUtils.dp2px(20.0F));
                        rvAwardTopic.addItemDecoration(topicItemDecoration);
                    }
                } else {
                    holder.setGone(R.id.constraint_topic, true);
                }
                break;
        }
    }
}
