package com.dorlenia.edit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.edit.R;
import com.dorlenia.basebean.entity.ChooseTopicBean;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

/**
 * Binds chosen topics to rows with an image from the advert field, the topic name and a line built
 * from users_count.
 */
public class PublishCommentsSelTopicAdapter extends BaseQuickAdapter<ChooseTopicBean, BaseViewHolder> {

    public PublishCommentsSelTopicAdapter() {
        super(R.layout.edit_item_topic);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ChooseTopicBean chooseTopicBean) {
        ImageLoaderHelper.normalImage(chooseTopicBean.advert, holder.getView(R.id.m_tupian_img), 2f);
        holder.setText(R.id.m_title_txt, chooseTopicBean.name);
        // users_count is inserted into the how_many_people_join format string, which needs a
        // placeholder that accepts its type; otherwise format throws.
        holder.setText(R.id.m_jiaru_txt, String.format(ResourceUtils.getString(R.string.how_many_people_join), chooseTopicBean.users_count));
    }
}
