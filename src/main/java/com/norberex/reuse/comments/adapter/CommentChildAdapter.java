/*
 * Binds a list of RespCommentReply objects into comment rows of a RecyclerView, one
 * CommonCommentItemBinding per row. onBindViewHolder builds the comment text from an optional
 * clickable reply-to prefix plus formatted content. It also sets badges, the medal, the like state
 * and a date/location/terminal line, and wires every click target again on each bind. Taps and
 * long presses go to the owner's OnTabClickListener and OnItemLongClickListener. Nickname, avatar
 * and prefix taps open the user home page through ARouter unless the matching anonymity flag is 1,
 * and picture taps in the nested grid open the image preview for all of the comment's pictures.
 */
package com.norberex.reuse.comments.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.preview.ImagePreviewManager;
import com.norberex.preview.bean.ImageInfo;
import com.norberex.reuse.R;
import com.norberex.reuse.databinding.CommonCommentItemBinding;
import com.norberex.reuse.view.adapter.gridpicture.GridPictureAdapter;
import com.dorlenia.basebean.resp.RespCommentReply;
import com.dorlenia.basebean.resp.RespPicture;

import java.util.ArrayList;
import java.util.List;

import com.dorlenia.common.decoration.CommentItemDecoration;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.ContentFormatter;

public class CommentChildAdapter extends RecyclerView.Adapter<CommentChildAdapter.MyHolder> {
  private Context mContext;
  private OnTabClickListener mOnTabClickListener;
  /**
   * Rows shown by the adapter; setData stores the caller's list itself rather than a copy.
   */
  List<RespCommentReply> commentBeans = new ArrayList<>();
  /**
   * Optional and set through setmOnTabLongClickListener; while it is null every long press returns
   * false, so the view keeps its default handling.
   */
  private OnItemLongClickListener mOnTabLongClickListener;

  /**
   * The click listener may be null; every callback that uses it checks for null first.
   */
  public CommentChildAdapter(Context context, OnTabClickListener onTabClickListener) {
    mContext = context;
    mLayoutInflater = LayoutInflater.from(mContext);
    this.mOnTabClickListener = onTabClickListener;
  }

  /**
   * Opens the user home route for the given uid with a follow source of 1; every caller checks
   * anonymity before calling.
   */
  private void goUser(String uid) {
    ARouter.getInstance()
        .build("/user/UserHomeActivity")
        .withString("key_person_uid", uid)
        .withInt("key_follow_source", 1)
        .navigation();
  }

  @Override
  public int getItemCount() {
    return commentBeans.size();
  }

  /**
   * Replaces the whole data set and redraws every row, so there is no per-item change animation.
   */
  public void setData(List<RespCommentReply> replyBeans) {
    commentBeans = replyBeans;
    notifyDataSetChanged();
  }

  private LayoutInflater mLayoutInflater;

  public void setmOnTabLongClickListener(OnItemLongClickListener listener) {
    mOnTabLongClickListener = listener;
  }

  @SuppressLint("RecyclerView")
  @Override
  public void onBindViewHolder(MyHolder holder, final int position) {
    // A null entry returns early, so the recycled row keeps whatever was last bound to it,
    // including its old listeners.
    final RespCommentReply commentBean = commentBeans.get(position);
    if (commentBean == null) {
      return;
    }
    // The prefix exists only when ait_type is "1" and a target nickname is set; otherwise it stays
    // empty and only the content is shown.
    String aitInfo = "";
    if ("1".equals(commentBean.getAit_type()) && !TextUtils.isEmpty(commentBean.getAit_nickname())) {
      aitInfo = ResourceUtils.getString(R.string.replay) + " " +  commentBean.getAit_nickname() + ": ";
    }
    SpannableString aitSpan = new SpannableString(aitInfo);
    aitSpan.setSpan(new ForegroundColorSpan(DrawableUtils.getColor(mContext, R.color.c3)), 0, aitSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    if ("1".equals(commentBean.getAit_type()) && !TextUtils.isEmpty(commentBean.getAit_nickname())) {
      // The clickable range runs from just after the first space to just before the trailing ": ",
      // so only the nickname is tappable. For a 5-letter prefix word and nickname "Ann", the
      // prefix is 11 chars long and the span covers offsets 6 to 9. It targets to_id with
      // pid_anonymity, meaning the user being replied to.
      UserClickableSpan clickableSpan =
          new UserClickableSpan(commentBean.getTo_id(), commentBean.getPid_anonymity());
      aitSpan.setSpan(
          clickableSpan,
          aitInfo.indexOf(" ") + 1,
          aitInfo.length() - 2,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // Rows built by this adapter never show llComment.
    holder.vb.llComment.setVisibility(View.GONE);
    ImageLoaderHelper.circlePhoto(
        commentBean.getUser_avatar(), holder.vb.ivPhoto, null, true);
    holder.vb.tvNickName.setText(commentBean.getUser_nickname());
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(aitSpan);
    builder.append(ContentFormatter.format(commentBean.getContent(), 3));
    holder.vb.tvComment.setText(builder);
    // Author-liked and author badges show only for a flag of exactly 1; any other value hides
    // them.
    holder.vb.authorLike.setVisibility(commentBean.getIs_author_support() == 1 ? View.VISIBLE : View.GONE);
    holder.vb.tagAuthor.setVisibility(commentBean.getIs_author_comment() == 1 ? View.VISIBLE : View.GONE);

    // The official label shows only for user_type "2"; its icon is assigned whether or not it is
    // visible.
    holder.vb.tagLabel.setVisibility(
        TextUtils.equals("2", commentBean.getUser_type()) ? View.VISIBLE : View.GONE);
    holder.vb.tagLabel.setImageDrawable(
            DrawableUtils.getDrawable(mContext, R.drawable.ic_office));
    // At most one VIP badge is shown: user_type "4" takes priority over has_product == 1, and when
    // neither holds the view is hidden.
    if (TextUtils.equals("4", commentBean.getUser_type()) ) {
      holder.vb.tagVip.setVisibility(View.VISIBLE);
      holder.vb.tagVip.setImageDrawable(
              ResourceUtils.getDrawable(R.drawable.ic_creation));
    } else if (commentBean.getHas_product() == 1) {
      holder.vb.tagVip.setVisibility(View.VISIBLE);
      holder.vb.tagVip.setImageDrawable(
              DrawableUtils.getDrawable(mContext, R.drawable.ic_yellow_v));
    } else {
      holder.vb.tagVip.setVisibility(View.GONE);
    }
    // The medal shows only when the medal object exists and its cover_1 is non-empty; both other
    // cases hide it so a recycled row does not keep an old medal.
    if (commentBean.getShow_medal() != null) {
      if (!TextUtils.isEmpty(commentBean.getShow_medal().getCover_1())) {
        holder.vb.ivMedal.setVisibility(View.VISIBLE);
        ImageLoaderHelper.normalImage(commentBean.getShow_medal().getCover_1(), holder.vb.ivMedal);
      } else {
        holder.vb.ivMedal.setVisibility(View.GONE);
      }
    } else {
      holder.vb.ivMedal.setVisibility(View.GONE);
    }
    // A praise count of "0" shows blank text so the heart icon stands alone; any other string is
    // passed through unchanged.
    holder.vb.ivLoveNum.setText(TextUtils.equals("0", commentBean.getPraise_num()) ? "" : commentBean.getPraise_num());
    // The info line always starts with the creation time as yyyy-MM-dd HH:mm. The prefixed
    // location and the terminal are added only when non-empty, joined by " · ". For example,
    // location only gives "time · <prefix>location".
    if (!TextUtils.isEmpty(commentBean.getIp_location()) && !TextUtils.isEmpty(commentBean.getTerminal())){
      holder.vb.commentInfo.setText(String.format("%s · %s%s · %s", DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"), ResourceUtils.getString(R.string.come_from_location), commentBean.getIp_location(), commentBean.getTerminal()));
    } else if (!TextUtils.isEmpty(commentBean.getTerminal())) {
      holder.vb.commentInfo.setText(String.format("%s · %s", DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"), commentBean.getTerminal()));
    } else if (!TextUtils.isEmpty(commentBean.getIp_location())) {
      holder.vb.commentInfo.setText(String.format("%s · %s%s", DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"), ResourceUtils.getString(R.string.come_from_location), commentBean.getIp_location()));
    } else {
      holder.vb.commentInfo.setText(DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"));
    }
    // The filled icon is used only for a praise status of 1; any other status shows the empty
    // heart.
    if (1 == commentBean.getComment_praise_status()) {
      holder.vb.ivLove.setImageDrawable(DrawableUtils.getDrawable(mContext, R.drawable.ic_like));
    } else {
      holder.vb.ivLove.setImageDrawable(DrawableUtils.getDrawable(mContext, R.drawable.ic_unlike));
    }
    // Listeners are reassigned on every bind so a recycled holder never fires for an earlier
    // comment; position and commentBean are captured at bind time.
    holder.vb.tvComment.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnTabClickListener != null) {
              // A plain text tap leaves no selection. LinkMovementMethod sets one while a link
              // span is pressed, so tapping the nickname link does not also fire the text
              // callback.
              if (holder.vb.tvComment.getSelectionStart() == -1
                  && holder.vb.tvComment.getSelectionEnd() == -1) {
                mOnTabClickListener.onOutTextClickListener(position, commentBean);
              }
            }
          }
        });
    // The long-press listener's result is returned, so true consumes the event and false lets the
    // view continue.
    holder.vb.tvComment.setOnLongClickListener(
        new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
            if (mOnTabLongClickListener != null) {
              return mOnTabLongClickListener.onClick(position, commentBean);
            }
            return false;
          }
        });
    // Without LinkMovementMethod the UserClickableSpan in the prefix would not receive taps.
    holder.vb.tvComment.setMovementMethod(LinkMovementMethod.getInstance());
    holder.vb.ivPhoto.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnTabClickListener != null) {
              // An avatar tap needs both a listener and a non-anonymous comment; it navigates
              // first and then notifies the listener. The nickname tap below navigates even when
              // no listener is set.
              if (commentBean.getAnonymity() != 1) {
                goUser(commentBean.getFrom_uid());
                mOnTabClickListener.onOutClickPhotoListener(position, commentBean);
              }
            }
          }
        });
    holder.vb.tvNickName.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (commentBean.getAnonymity() != 1) {
              goUser(commentBean.getFrom_uid());
            }
          }
        });
    // Taps on rl and on contentL both count as an item click, and long presses on either go to the
    // same long-click callback as the text.
    holder.vb.rl.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnTabClickListener != null) {
              mOnTabClickListener.onOutItemClickListener(position, commentBean);
            }
          }
        });
    holder.vb.rl.setOnLongClickListener(
        new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
            if (mOnTabLongClickListener != null) {
              return mOnTabLongClickListener.onClick(position, commentBean);
            }
            return false;
          }
        });
    holder.vb.ivLove.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnTabClickListener != null) {
              mOnTabClickListener.onLoveClickListener(position, commentBean);
            }
          }
        });
    holder.vb.contentL.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnTabClickListener != null) {
              mOnTabClickListener.onOutItemClickListener(position, commentBean);
            }
          }
        });
    holder.vb.contentL.setOnLongClickListener(
        new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
            if (mOnTabLongClickListener != null) {
              return mOnTabLongClickListener.onClick(position, commentBean);
            }
            return false;
          }
        });
    // A fresh grid adapter is created per bind, so no picture state carries over between recycled
    // rows.
    GridPictureAdapter gridPictureAdapter = new GridPictureAdapter(0);
    holder.vb.nineGridRv.setAdapter(gridPictureAdapter);
    holder.vb.nineGridRv.setPictures(9);
    gridPictureAdapter.setData(commentBean.getPicture());
    // On a picture tap, the preview receives every picture of the comment in order, not just the
    // tapped one. Entries with no URL get empty strings so list indexes stay aligned with the
    // grid.
    gridPictureAdapter.setItemClickListener((vi, data) -> {
      ArrayList<ImageInfo> imageInfo = new ArrayList<>();
      ArrayList<RespPicture> pictures = commentBean.getPicture();
      for (int i = 0, size = pictures.size(); i < size; i++) {
        ImageInfo info = new ImageInfo();
        if (!TextUtils.isEmpty(pictures.get(i).getPic_url())) {
          // The thumbnail uses the watermarked form of the URL, while the origin keeps the raw
          // URL.
          info.setThumbnailUrl(ImageLoaderHelper.watermarkUrl(pictures.get(i).getPic_url()));
          info.setOriginUrl(pictures.get(i).getPic_url());
        } else {
          info.setThumbnailUrl("");
          info.setOriginUrl("");
        }
        imageInfo.add(info);
      }
      ImagePreviewManager.getInstance().show(mContext, vi, imageInfo);
    });
  }

  @Override
  public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyHolder(
        CommonCommentItemBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false));
  }

  /**
   * A link span that opens the user home for uid unless anonymity is 1. It draws in c7_fixed with
   * no underline.
   */
  public class UserClickableSpan extends ClickableSpan {
    private String uid;
    private int anonynity;

    public UserClickableSpan(String uid, int anonynity) {
      this.uid = uid;
      this.anonynity = anonynity;
    }

    @Override
    public void onClick(@NonNull View widget) {
      if (anonynity != 1) {
        ARouter.getInstance().build("/user/UserHomeActivity")
                .withString("key_person_uid", uid)
                .withInt("key_follow_source", 1)
                .navigation();
      }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      ds.setColor(DrawableUtils.getColor(mContext, R.color.c7_fixed));
      ds.setUnderlineText(false);
    }
  }

  public class MyHolder extends RecyclerView.ViewHolder {
    public CommonCommentItemBinding vb;

    public MyHolder(CommonCommentItemBinding inflate) {
      super(inflate.getRoot());
      vb = inflate;
      // The decoration is added once when the holder is created; adding it in onBindViewHolder
      // would stack a new one on each rebind.
      vb.nineGridRv.addItemDecoration(new CommentItemDecoration(mContext));
    }
  }

  /**
   * Row callbacks; each one receives the bound position and reply.
   */
  public interface OnTabClickListener {
    void onOutItemClickListener(int position, RespCommentReply commentBean);

    void onOutClickPhotoListener(int position, RespCommentReply commentBean);

    void onOutTextClickListener(int position, RespCommentReply commentBean);

    void onLoveClickListener(int position, RespCommentReply commentBean);
  }

  /**
   * Return true to consume the long press.
   */
  public interface OnItemLongClickListener {
    boolean onClick(int position, RespCommentReply commentBean);
  }
}
