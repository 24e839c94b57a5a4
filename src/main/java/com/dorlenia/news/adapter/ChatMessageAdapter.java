/*
 * Binds each chat message into one row layout that holds a left side, a right side and a recalled
 * note, and convert picks which of them shows. On the visible side it then picks one bubble (text,
 * image or content card), fills it and sets its click. The content passed on (image URL, card
 * title or text) and the long-press menu kind are fixed at bind time and captured by the
 * listeners, while the row position is read only when the press happens. addList appends through
 * the base adapter's addData.
 */
package com.dorlenia.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.bean.ChatImageBean;
import com.dorlenia.basebean.resp.RespChatNewsContent;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.news.R;
import com.dorlenia.news.bean.RespChatContent;
import com.dorlenia.news.listener.ChatItemListener;
import com.norberex.basecore.image.ImageLoaderHelper;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

/**
 * A chat's messages, newest first: the partner's on the left, mine on the right, recalled ones as
 * a note, a shared content as its card that opens it. A long press hands the message's menu kind to
 * the listener: 1 a partner's text (copy), 2 my text (copy, recall), 3 my image or card (recall).
 */
public class ChatMessageAdapter extends BaseQuickAdapter<RespChatContent, BaseViewHolder> {
    /**
     * MSG_* are compared with a message's msg_type; MENU_* are the kinds handed to the listener,
     * and 0 there means the bubble has no menu.
     */
    public static final int MSG_TEXT = 1;
    public static final int MSG_IMAGE = 2;
    public static final int MSG_CONTENT = 3;
    public static final int MENU_COPY = 1;
    public static final int MENU_COPY_RECALL = 2;
    public static final int MENU_RECALL = 3;

    private ChatItemListener chatListener;

    public ChatMessageAdapter(Context context) {
        super(R.layout.news_item_chat_message);
    }

    public void setChatListener(ChatItemListener chatListener) {
        this.chatListener = chatListener;
    }

    public void addList(List<RespChatContent> list) {
        addData(list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, RespChatContent item) {
        // Any nonzero is_del counts as recalled: both sides are hidden and binding stops early, so
        // no avatar, click or long press is set for that row.
        boolean recalled = item.getIs_del() != 0;
        boolean mine = item.isMe();
        helper.setText(R.id.chat_time, item.getSend_at_txt());
        helper.setGone(R.id.chat_recalled, !recalled);
        // A side is hidden when the message is recalled or belongs to the other party, so at most
        // one side shows.
        helper.setGone(R.id.chat_left, recalled || mine);
        helper.setGone(R.id.chat_right, recalled || !mine);
        if (recalled) {
            return;
        }
        View avatar = helper.getView(mine ? R.id.chat_avatar_right : R.id.chat_avatar_left);
        ImageLoaderHelper.circlePhoto(item.getPicture(), (ImageView) avatar);
        TextView text = helper.getView(mine ? R.id.chat_text_right : R.id.chat_text_left);
        ImageView image = helper.getView(mine ? R.id.chat_image_right : R.id.chat_image_left);
        // A type 2 message without size data is not an image; it falls through to the text branch
        // and shows its content as a string.
        boolean isImage = item.getMsg_type() == MSG_IMAGE && item.getChat_img_data() != null;
        // Only a type 3 message whose content is a Map becomes a card, by writing it back to JSON
        // and reading that as RespChatNewsContent; any other content shape leaves card null and
        // the row shows as text.
        RespChatNewsContent card = item.getMsg_type() == MSG_CONTENT && item.getContent() instanceof Map
                ? GsonUtils.fromJson(GsonUtils.toJson(item.getContent()), RespChatNewsContent.class) : null;
        View cardView = helper.getView(mine ? R.id.chat_card_right : R.id.chat_card_left);
        // Rows are recycled, so all three bubble visibilities are set on every bind, leaving
        // exactly one of text, image or card visible.
        cardView.setVisibility(card != null ? View.VISIBLE : View.GONE);
        text.setVisibility(isImage || card != null ? View.GONE : View.VISIBLE);
        image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        final String content;
        if (isImage) {
            // the picture's own proportions, its longer side as long as the layout's square
            ChatImageBean size = item.getChat_img_data();
            // 120 dp in pixels: at density 3 the side is 360 px.
            int side = (int) (120 * image.getResources().getDisplayMetrics().density);
            boolean known = size.getW() > 0 && size.getH() > 0;
            // With side 360, an 800 x 400 picture gets width 360 and height 360 * 400 / 800 = 180;
            // a 400 x 800 one gets width 180 and height 360; equal sides, or a zero or negative
            // side, give a 360 square.
            image.getLayoutParams().width = !known || size.getW() >= size.getH() ? side : Math.round(side * size.getW() / size.getH());
            image.getLayoutParams().height = !known || size.getH() >= size.getW() ? side : Math.round(side * size.getH() / size.getW());
            // The layout params were changed in place, so a new layout pass is needed for the new
            // size to take effect.
            image.requestLayout();
            content = size.getUrl();
            ImageLoaderHelper.normalImage(content, image, 4);
            image.setOnClickListener(v -> {
                if (chatListener != null) chatListener.onImageClick(content);
            });
        } else if (card != null) {
            // opened as the feed rows open a content: by its master type and type
            content = card.getTitle();
            ((TextView) cardView.findViewById(R.id.chat_card_title)).setText(content);
            ImageView cover = cardView.findViewById(R.id.chat_card_cover);
            ImageLoaderHelper.normalImage(card.getCover(), cover, 4);
            // The login service is fetched through ARouter on each click, and the content is
            // opened by the card's master type, type and content id.
            cardView.setOnClickListener(v -> ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation())
                    .goContentNavigation(v.getContext(), card.getMater_type(), card.getType(), card.getContent_id()));
        } else {
            // Null content shows as an empty string; any other object shows as its String.valueOf
            // text.
            content = item.getContent() == null ? "" : String.valueOf(item.getContent());
            text.setText(content);
        }
        View bubble = isImage ? image : card != null ? cardView : text;
        // A partner's text gets 1 (copy), my text 2 (copy, recall), my image or card 3 (recall),
        // and a partner's image or card 0.
        int menu = isImage || card != null ? (mine ? MENU_RECALL : 0) : (mine ? MENU_COPY_RECALL : MENU_COPY);
        bubble.setOnLongClickListener(v -> {
            int position = helper.getAdapterPosition();
            // With menu 0, no listener or a detached row, the press returns false and is not
            // consumed.
            if (menu == 0 || chatListener == null || position < 0) return false;
            chatListener.onMessageLongClick(v, position, content, menu, v.getHeight());
            return true;
        });
    }
}
