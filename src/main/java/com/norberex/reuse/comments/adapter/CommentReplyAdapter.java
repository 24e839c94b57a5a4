/*
 * Shows a compact preview of up to two replies under a comment, each as one TextView built from
 * spans. onBindViewHolder joins a styled header (clickable nickname, optional author tag on a
 * rounded background, optional reply-to target) with the formatted content and an image hint.
 * After layout it trims the text to two lines. Taps on the text or the row call the single
 * OnTabClickListener callback, while a tap on the nickname opens the user's home page through
 * ARouter unless the reply is anonymous.
 */
package com.norberex.reuse.comments.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.reuse.R;
import com.norberex.reuse.databinding.CommonCommentReplyItemBinding;
import com.dorlenia.basebean.resp.RespCommentReply;

import java.util.ArrayList;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.reuse.util.RoundedBackgroundSpan;

import com.norberex.basecore.util.ContentFormatter;

public class CommentReplyAdapter extends RecyclerView.Adapter<CommentReplyAdapter.MyHolder> {
  ArrayList<RespCommentReply> replyBeans = new ArrayList<>();
  private Context mContext;
  private LayoutInflater mLayoutInflater;
  private OnTabClickListener mOnTabClickListener;

  public CommentReplyAdapter(Context context, OnTabClickListener onTabClickListener) {
    mContext = context;
    mLayoutInflater = LayoutInflater.from(mContext);
    this.mOnTabClickListener = onTabClickListener;
  }

  @Override
  public int getItemCount() {
    // Caps rows at two: sizes 0 to 2 are shown as is, and a size of 3 or more shows only the first
    // 2 entries.
    return replyBeans.size() < 3 ? replyBeans.size() : 2;
  }

  /**
   * A null list is ignored and the current rows stay. With isReset the caller's list is adopted
   * directly; otherwise the current list is cleared and the entries are copied in.
   */
  public void setData(boolean isReset, ArrayList<RespCommentReply> replyBeans) {
    if (null == replyBeans) return;
    if (isReset) {
      this.replyBeans = replyBeans;
    } else {
      this.replyBeans.clear();
      this.replyBeans.addAll(replyBeans);
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(final MyHolder holder, int position) {
    RespCommentReply reply = replyBeans.get(position);
    String aitTo = "", aitInfo = "";
    if ("1".equals(reply.getAit_type()) && !TextUtils.isEmpty(reply.getAit_nickname())) {
      aitTo = ResourceUtils.getString(R.string.replay);
      aitInfo = reply.getAit_nickname();
    }
    String imageTips = "";
    if (reply.getPicture() != null && reply.getPicture().size() > 0) {
      imageTips = ResourceUtils.getString(R.string.comment_image);
    }
    String getIsAuthor = "";
    if (reply.getIs_author_comment() == 1) {
      getIsAuthor = ResourceUtils.getString(R.string.comment_author);
    }
    // The span offsets below depend on this exact order: nickname, one space, author tag, reply
    // word, target nickname, then the full-width colon.
    String nickname =
        reply.getUser_nickname()
            + " "
            + getIsAuthor
            + aitTo
            + aitInfo
            + "："; // 昵称 + 作者标签(如果有) + 回复标签 + 被回复用户
    final SpannableString spannableString = new SpannableString(nickname);

    UserClickableSpan user = new UserClickableSpan(reply.getFrom_uid(), reply.getAnonymity());
    // The clickable span covers only the nickname. The author background that follows starts one
    // past the nickname to skip the space and has zero length when there is no tag. The grey
    // colour then covers everything from the end of the nickname to the colon.
    spannableString.setSpan(user, 0, reply.getUser_nickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    //span 作者
    spannableString.setSpan(new RoundedBackgroundSpan(DrawableUtils.getColor(mContext, R.color.c101), ResourceUtils.getColor(R.color.c10), 4, 0), reply.getUser_nickname().length() + 1,
        reply.getUser_nickname().length() + getIsAuthor.length() +1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    //评论颜色
    spannableString.setSpan(new ForegroundColorSpan(DrawableUtils.getColor(mContext, R.color.c3)), reply.getUser_nickname().length(), nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The one-character "1" accounts for the space after the nickname, so the range covers exactly
    // the target nickname. For example, nickname "Bo", no author tag, a 5-char reply word and
    // target "Ann" give a start of 8 and an end of 11.
    if ("1".equals(reply.getAit_type()) && !TextUtils.isEmpty(reply.getAit_nickname())) {
      //回复@ 颜色
      spannableString.setSpan(
              new ForegroundColorSpan(DrawableUtils.getColor(mContext, R.color.c4)),
              (reply.getUser_nickname() + getIsAuthor + aitTo + "1").length(),
              (reply.getUser_nickname() + getIsAuthor + aitTo + aitInfo + "1").length(),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // NOTE:判断最后textView行数是否超过2行
      SpannableStringBuilder sb = new SpannableStringBuilder();
      // Header first, then the formatted content, then the image hint (empty when the reply has no
      // pictures).
      sb.append(spannableString);
      sb.append(ContentFormatter.format(reply.getContent(), 3));
      sb.append(imageTips);
      holder.vb.replyTv.setText(sb);
      // Line counts exist only after layout, so the check runs in a global layout listener. The
      // listener removes itself first so that its own setText does not trigger it again in a loop.
      holder.vb.replyTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // 首先，在获取到 TextView 之后，立即移除观察者
          holder.vb.replyTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);

          // 超过两行时在第二行末尾截断并加省略号
          if (holder.vb.replyTv.getLineCount() > 2) {
            // getLineEnd(1) is the offset just past the second line, and the character before it
            // is replaced with "...". For example, a second line ending at 40 swaps character 39.
            int end = holder.vb.replyTv.getLayout().getLineEnd(1);
            sb.replace(end - 1, end, "...");
            holder.vb.replyTv.setText(sb);
          }
        }
      });
      holder.vb.replyTv.setText(sb);
      // NOTE: 点击事件
      holder.vb.replyTv.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mOnTabClickListener != null) {
                // A tap with no selection is a plain text tap; a pressed nickname link leaves a
                // selection and is skipped here.
                if (holder.vb.replyTv.getSelectionStart() == -1
                    && holder.vb.replyTv.getSelectionEnd() == -1) {
                  mOnTabClickListener.onTabClickListener();
                }
              }
            }
          });
      holder.vb.contentL.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mOnTabClickListener != null) {
                // Row taps also check replyTv's selection and fire the same argument-free callback
                // as text taps.
                if (holder.vb.replyTv.getSelectionStart() == -1
                    && holder.vb.replyTv.getSelectionEnd() == -1) {
                  mOnTabClickListener.onTabClickListener();
                }
              }
            }
          });
    // Needed for the nickname UserClickableSpan to receive taps.
    holder.vb.replyTv.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * A link span that opens the user home for uid unless anonymity is 1, drawn in c7_fixed without
   * underline.
   */
  public class UserClickableSpan extends ClickableSpan {
    private String uid;
    private int anonymity;

    public UserClickableSpan(String uid, int anonymity) {
      this.uid = uid;
      this.anonymity = anonymity;
    }

    @Override
    public void onClick(@NonNull View widget) {
      if (anonymity != 1) {
        ARouter.getInstance().build("/user/UserHomeActivity")
                .withString("key_person_uid", uid)
                .withInt("key_follow_source", 1)
                .navigation();
      }
    }

    // 设置点击事件文本颜色
    @Override
    public void updateDrawState(TextPaint ds) {
      ds.setColor(DrawableUtils.getColor(mContext, R.color.c7_fixed));
      ds.setUnderlineText(false);
    }
  }

  @Override
  public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyHolder(
        CommonCommentReplyItemBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false));
  }

  public class MyHolder extends RecyclerView.ViewHolder {

    CommonCommentReplyItemBinding vb;

    public MyHolder(CommonCommentReplyItemBinding inflate) {
      super(inflate.getRoot());
      vb = inflate;
    }
  }

  /**
   * A single callback for any tap on a reply preview; it carries no position or reply.
   */
  public interface OnTabClickListener {
    void onTabClickListener();
  }
}
