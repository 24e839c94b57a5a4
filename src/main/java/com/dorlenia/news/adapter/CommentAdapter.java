/*
 * Binds comment, reply and mention notifications into the news_item_comment row. The sender's
 * avatar, name, level badge and author tag come from user_info, the cover comes from
 * content_detail, the body comes from comment, and the action line comes from operate_type. The
 * three public type fields hold the operate_type codes that convert compares against, so changing
 * them changes the action text of every row.
 */
package com.dorlenia.news.adapter;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespSysNotificationList;
import com.dorlenia.common.widget.powertext.ExpandableTextView;
import com.dorlenia.news.R;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.ContentFormatter;

public class CommentAdapter extends BaseQuickAdapter<RespSysNotificationList, BaseViewHolder> {
    /**
     * 回复我的
     */
    public int replyType = 1;
    /**
     * 评论我的
     */
    public int commentType = 0;
    /**
     * 提及我的
     */
    public int remindType = 2;

    public CommentAdapter() {
        super(R.layout.news_item_comment);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespSysNotificationList item) {
        if (item.user_info != null) {
            ImageLoaderHelper.circlePhoto(item.user_info.avatar, helper.getView(R.id.another_avatar), null, true);
            helper.setText(R.id.another_nickname, item.user_info.nickname);

            // The author tag shows only when is_anonymous differs from replyType (1),
            // content_detail is present and the sender's uid equals the content's uid; in any
            // other case it is gone.
            if (item.is_anonymous == replyType || item.content_detail == null || !TextUtils.equals(item.user_info.uid, item.content_detail.uid)) {
                helper.setGone(R.id.tv_author, true);
            } else {
                helper.setGone(R.id.tv_author, false);
            }


            ApplicationInfo applicationInfo = getContext().getApplicationInfo();
            // The badge drawable is looked up by name at runtime, so level 3 gives
            // "ic_user_level3"; getIdentifier returns 0 when no drawable has that name.
            String filea = "ic_user_level" + item.user_info.level;
            int resId = getContext().getResources().getIdentifier(filea,//设置 图片名; type:资源的类型，一般是drawable,mipmap等；packageName 包名
                    "drawable", applicationInfo.packageName);
            helper.setImageResource(R.id.another_grade, resId);
            // The official label shows only for user_type 2 or 3.
            helper.setGone(R.id.img_office_label, !(item.user_info.user_type == 2 || item.user_info.user_type == 3));
        }
        if (item.content_detail != null) {
            // With an empty or null cover, setVisible(false) makes the cover invisible but it
            // still takes its layout space, unlike setGone.
            if (!TextUtils.isEmpty(item.content_detail.cover)) {
                helper.setVisible(R.id.dynamic_cover, true);
                ImageLoaderHelper.normalImage(item.content_detail.cover, helper.getView(R.id.dynamic_cover), 4.0F, null, true);
            } else {
                helper.setVisible(R.id.dynamic_cover, false);
            }
        }
        if (item.comment != null) {
            ((ExpandableTextView) helper.getView(R.id.comment_content)).setOriginalText(ContentFormatter.formatContent(item.comment.content, 2));
        }
        helper.setText(R.id.comment_time, item.created_at_txt);

        // The action line is chosen by operate_type. Value 1 quotes the replied-to comment when
        // comment_detail exists. Value 0 picks between work and dynamic text. Value 2 uses the
        // content-mention text, and any other value falls back to the comment-mention text.
        if (replyType == item.operate_type) {
            if (item.comment_detail != null) {
                helper.setText(R.id.replay, ResourceUtils.formatString(R.string.replied_to_your_comment, ContentFormatter.formatContent(item.comment_detail.content, 1)));
            } else {
                helper.setText(R.id.replay, ResourceUtils.getString(R.string.replied_to_your_comment));
            }
        } else {
            if (commentType == item.operate_type) {
                if (item.content_detail != null) {
                    // A master_type equal to commentType (0) selects the work string, and any
                    // other value selects the dynamic string.
                    if (commentType == item.content_detail.master_type) {
                        helper.setText(R.id.replay, ResourceUtils.getString(R.string.commented_on_your_work));
                    } else {
                        helper.setText(R.id.replay, ResourceUtils.getString(R.string.commented_on_your_dynamic));
                    }
                }
            } else if (remindType == item.operate_type) {
                helper.setText(R.id.replay, ResourceUtils.getString(R.string.remind_on_your_content));
            } else {
                helper.setText(R.id.replay, ResourceUtils.getString(R.string.remind_on_your_comment));
            }
        }
    }
}
