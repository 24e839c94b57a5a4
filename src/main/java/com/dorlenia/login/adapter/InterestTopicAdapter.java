/*
 * Shows interest topics as cards built from login_item_topic. Each card has the advert image at
 * corner radius 4, the topic name prefixed with "#", and a formatted count of users discussing it.
 */
package com.dorlenia.login.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespTopicInterest;
import com.dorlenia.login.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.NumberFormatUtils;

public class InterestTopicAdapter extends BaseQuickAdapter<RespTopicInterest, BaseViewHolder> {
    public InterestTopicAdapter(@Nullable List<RespTopicInterest> data) {
        super(R.layout.login_item_topic, data);
    }

    /**
     * The users count goes through NumberFormatUtils.formatCount and is then placed into the
     * format slot of the localized string, so the string resource decides where the number
     * appears.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, RespTopicInterest item) {
        // 图片
        ImageLoaderHelper.loadImageWithRadiusAndPlaceholder(item.getAdvert(), (ImageView) helper.getView(R.id.img), 4f, null, true);
        // 标题
        helper.setText(R.id.title, "#" + item.getName());
        // 正在讨论
        helper.setText(R.id.desc, String.format(ResourceUtils.getString(R.string.login_people_are_discussing), NumberFormatUtils.formatCount(item.getUsers_count())));
    }


}
