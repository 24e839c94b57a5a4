/*
 * Shows system notifications in two layouts chosen by the item's view type. Type 0 is a text
 * notice with title and content. Type 1 is a card with a title, up to three description lines and
 * an image. Both show the send time through DateFormatter.formatTime and a detail area whose
 * visibility depends on extra_data.
 */
package com.dorlenia.news.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.dorlenia.basebean.resp.RespSysNotificationList;
import com.dorlenia.news.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SysNotificationAdapter extends BaseMultiItemQuickAdapter<RespSysNotificationList, BaseViewHolder> {
    public SysNotificationAdapter() {
        super();
        // Items must report view type 0 or 1 to match these registered layouts; convert binds only
        // these two values.
        addItemType(0, R.layout.news_item_sys_notification_01);
        addItemType(1, R.layout.news_item_sys_notification_02);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespSysNotificationList item) {
        switch (helper.getItemViewType()) {
            case 0:
                // send_at is turned into its string form before it is formatted.
                helper.setText(R.id.m_time_txt, DateFormatter.formatTime(String.valueOf(item.getSend_at())));
                helper.setText(R.id.m_title_txt, item.title);
                helper.setText(R.id.m_content_txt, item.content);
                // Because && binds tighter than ||, the detail area is gone when extra_data is
                // null or when both link_type and jump are null; either field alone keeps it
                // shown.
                helper.setGone(R.id.m_detail_layout, (item.extra_data == null || item.extra_data.link_type == null && item.extra_data.jump == null));
                break;
            case 1:
                helper.setText(R.id.m_time_txt, DateFormatter.formatTime(String.valueOf(item.getSend_at())));
                helper.setText(R.id.m_title_txt, item.title);
                helper.setGone(R.id.m_paper_txt_1, true);
                helper.setGone(R.id.m_paper_txt_2, true);
                helper.setGone(R.id.m_paper_txt_3, true);
                List<String> content_desc = item.content_desc;
                if (content_desc != null && content_desc.size() > 0) {
                    int size = item.content_desc.size();
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            helper.setText(R.id.m_paper_txt_1, item.content_desc.get(0));
                            helper.setGone(R.id.m_paper_txt_1, false);
                        } else if (i == 1) {
                            helper.setText(R.id.m_paper_txt_2, item.content_desc.get(1));
                            helper.setGone(R.id.m_paper_txt_2, false);
                        } else {
                            helper.setText(R.id.m_paper_txt_3, item.content_desc.get(2));
                            helper.setGone(R.id.m_paper_txt_3, false);
                        }
                    }
                }
                ImageLoaderHelper.normalImage(item.img, helper.getView(R.id.m_paper_img), 4.0F);
                // Unlike type 0, this layout checks link rather than jump alongside link_type.
                helper.setGone(R.id.m_detail_layout, (item.extra_data == null || item.extra_data.link_type == null && item.extra_data.link == null));
                break;

        }

    }
}
