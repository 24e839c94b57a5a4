/*
 * Binds topic-user rows in four layouts keyed by item type 0 to 3, large or small and one or
 * several users. Single-user types show an avatar with a nickname, and multi-user types show the
 * avatar only.
 */
package com.dorlenia.topic.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.topic.R;
import com.dorlenia.topic.bean.RespShopTopicUser;

import org.jetbrains.annotations.NotNull;

public class TopicUserAdapter extends BaseMultiItemQuickAdapter<RespShopTopicUser, BaseViewHolder> {

    /**
     * Each item's getItemType must return one of these four keys, because that key picks the row
     * layout.
     */
    public TopicUserAdapter() {
        addItemType(0, R.layout.topic_item_shop_topic_one_user);
        addItemType(1, R.layout.topic_item_shop_topic_more_user);
        addItemType(2, R.layout.topic_item_shop_topic_one_user_small);
        addItemType(3, R.layout.topic_item_shop_topic_more_user_small);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespShopTopicUser item) {
        // Types 0 and 2 share the same binding, and types 1 and 3 share theirs, so the layouts
        // differ only in size and must keep the same view ids.
        switch (item.getItemType()) {
            case 0:// 1个大头像
            case 2:// 1个小头像
                ImageLoaderHelper.circlePhoto(item.getProfile_image(), helper.getView(R.id.iv_shop_topic_avatar));
                helper.setText(R.id.tv_shop_topic_user_name, item.getNickname());
                break;
            case 1:// 多个大头像
            case 3:// 多个小头像
                ImageLoaderHelper.circlePhoto(item.getProfile_image(), helper.getView(R.id.iv_shop_topic_avatar));
                break;
            default:
        }
    }
}
