/*
 * Builds one styled line per live comment and sets it on the item's text view. Parts are appended
 * in order: an optional official label, then the nickname plus ": ", then the content. Each part
 * is colored by a span over the characters just added, so later spans start after the label, at
 * nickIndex.
 */
package com.dorlenia.live.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dorlenia.live.span.RoundBackgroundSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespLiveCommentList;
import com.dorlenia.live.R;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class LiveCommentHAdapter extends BaseQuickAdapter<RespLiveCommentList, BaseViewHolder> {
    public LiveCommentHAdapter() {
        super(R.layout.live_item_comment_h);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespLiveCommentList item) {
        boolean isGuanFang = item.isGuanFang();
        // Official nicknames get a leading full-width space that separates them from the label; a
        // null nickname prints as "null" through string concatenation.
        String nick= (isGuanFang ? "　" : "") + item.getUser_nickname() + ": ";

        int nickIndex = 0;
        String content = item.getContent();
        SpannableStringBuilder str = new SpannableStringBuilder();

        if(isGuanFang){
            RoundBackgroundSpan span = new RoundBackgroundSpan(Color.parseColor("#ffcc00"), Color.parseColor("#02010a"),
                    90, ScreenUtils.dip2px(getContext(), 8));
            str.append(ResourceUtils.getString(R.string.official));
            // Relies on the official string being exactly two characters long, since the label
            // span covers [0, 2) and nickIndex becomes 2.
            str.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nickIndex=2;
        }

        str.append(nick);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFBEEB1")), nickIndex, nickIndex+nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        str.append(content);
        // Example: nick "Ann: " and content "hi" give spans [0,5) and [5,7), or [2,8) and [8,10)
        // when official. Content must be non-null because its length() is used.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), nickIndex+nick.length(), nickIndex+nick.length()+content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.m_content_txt, str);

        helper.getView(R.id.m_content_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
