/*
 * Binds searched topics to rows showing a cover image, a type icon, the title and a subtitle line.
 * Each piece is set from the topic bean in convert, with a default picture when the image address
 * is empty.
 */
package com.dorlenia.edit.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.edit.R;
import com.dorlenia.basebean.resp.RespSearchTopic;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

/**
 * <p>Description:话题右侧话题数据集<p>
 */
public class AddTopicRightAdapter extends BaseQuickAdapter<RespSearchTopic.SearchTopicBean, BaseViewHolder> {

    public AddTopicRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespSearchTopic.SearchTopicBean topicBean) {
        //首图
        if (TextUtils.isEmpty(topicBean.getImg())) {
            // Clearing the image first stops a recycled row from showing the previous topic's
            // loaded picture over the default background.
            holder.setImageDrawable(R.id.iv_add_topic_picture, null);
            holder.setBackgroundResource(R.id.iv_add_topic_picture, R.drawable.ic_topic_default);
        } else {
            ImageLoaderHelper.normalImage(topicBean.getImg(), holder.getView(R.id.iv_add_topic_picture), 4.0F, null, true);
        }
        //话题类型 0：常规 1：创造 2：公测服 3：投票帖
        if (-1 == topicBean.getType()) {
            holder.setImageResource(R.id.iv_add_topic_type_icon, R.drawable.ic_topic_white);
        } else {
            if (topicBean.getType() == 0) {
                holder.setImageResource(R.id.iv_add_topic_type_icon, R.drawable.ic_topic_type_normal);
            } else if (1 == topicBean.getType()) {
                holder.setImageResource(R.id.iv_add_topic_type_icon, R.drawable.ic_topic_type_creation);
            } else if (2 == topicBean.getType()) {
                holder.setImageResource(R.id.iv_add_topic_type_icon, R.drawable.ic_topic_type_public_test);
            } else if (3 == topicBean.getType()) {
                holder.setImageResource(R.id.iv_add_topic_type_icon, R.drawable.ic_topic_type_vote);
            }
        }
        //话题标题
        holder.setText(R.id.tv_add_topic_title, topicBean.getTitle());
        //话题数量和分区
        if (TextUtils.equals(ResourceUtils.getString(R.string.create_new_topic), topicBean.getGroupName())) {
            holder.setText(R.id.tv_add_topic_from, topicBean.getGroupName());
        } else {
            holder.setText(R.id.tv_add_topic_from, String.format(ResourceUtils.getString(R.string.people_involved_from), topicBean.getWork_count(), topicBean.getGroupName()));
        }
    }
}
