/*
 * Builds the same three-part comment line as LiveCommentHAdapter (official label, nickname with ":
 * ", then content), but draws the label with RoundLabelSpan in other colors and makes the text
 * tappable. A tap opens LiveUserDialogFragment through the activity given at construction, passing
 * the commenter's uid and the comment's id.
 */
package com.dorlenia.live.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlenia.live.span.RoundLabelSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespLiveCommentList;
import com.dorlenia.live.R;
import com.dorlenia.live.dialogfragment.LiveUserDialogFragment;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class LiveCommentVAdapter extends BaseQuickAdapter<RespLiveCommentList, BaseViewHolder> {
    /**
     * Host activity handed to LiveUserDialogFragment.show on each tap; it is public, so it can be
     * replaced after construction, and it must be non-null by the time a comment is tapped.
     */
    public AppCompatActivity activity;

    public LiveCommentVAdapter(AppCompatActivity activity) {
        super(R.layout.live_item_comment_v);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespLiveCommentList item) {
        boolean isGuanFang = item.isGuanFang();
        String nick= (isGuanFang ? "　" : "") + item.getUser_nickname() + ": ";

        int nickIndex = 0;
        String content = item.getContent();
        SpannableStringBuilder str = new SpannableStringBuilder();

        if(isGuanFang){
            RoundLabelSpan span = new RoundLabelSpan(Color.parseColor("#4D80EA"), Color.parseColor("#FFFFFF"),
                    90, ScreenUtils.dip2px(getContext(), 10));
            str.append(ResourceUtils.getString(R.string.official));
            // As in LiveCommentHAdapter, the offsets assume the official string has two
            // characters: the label spans [0, 2) and the nickname starts at 2.
            str.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nickIndex=2;
        }

        str.append(nick);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFBEEB1")), nickIndex, nickIndex+nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        str.append(content);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), nickIndex+nick.length(), nickIndex+nick.length()+content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.m_content_txt, str);

        // The listener is replaced on every bind, so a recycled view always opens the dialog for
        // the item it currently shows, captured here as item.
        helper.getView(R.id.m_content_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserDialog(item.getFrom_uid(), item.getId());
            }
        });
    }

    /**
     * Wraps the dialog call; convert passes getFrom_uid() as toUid and the comment's getId() as
     * liveDetailId.
     */
    public final void showUserDialog(String toUid, String liveDetailId) {
        LiveUserDialogFragment.show(activity, toUid, liveDetailId);
    }
}
