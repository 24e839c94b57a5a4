/*
 * Binds the common_comment_item layout, whose root is a LinearLayout, to twenty child views plus a
 * nested binding for an included vote layout. Both inflate overloads delegate to bind. bind looks
 * up each id in a fixed order, converts the included view through
 * CommonLayoutCommentVoteBinding.bind, and then continues with the rest. The first id that cannot
 * be found stops the sequence and becomes a NullPointerException carrying that id's resource name.
 * Otherwise the private constructor stores every reference once in final fields.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.reuse.R;
import com.norberex.reuse.view.adapter.gridpicture.GridPictureRecyclerView;
import com.dorlenia.common.widget.VoteView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonCommentItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout only after every lookup has
   * succeeded, so another root type fails at that point with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorLike;

  @NonNull
  public final TextView commentInfo;

  /**
   * Here content_l is looked up as a LinearLayout, while the comment detail binding treats the
   * same id as a ViewStub. A view of the wrong type under this id fails with a ClassCastException
   * at its lookup.
   */
  @NonNull
  public final LinearLayout contentL;

  @NonNull
  public final FrameLayout flVote;

  /**
   * Holds the binding built from the included view, not the view itself. Callers reach the
   * included layout through this object.
   */
  @NonNull
  public final CommonLayoutCommentVoteBinding includeBaseVote;

  @NonNull
  public final ImageView ivLove;

  @NonNull
  public final TextView ivLoveNum;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final GridPictureRecyclerView nineGridRv;

  @NonNull
  public final RecyclerView replyCommentRec;

  @NonNull
  public final ConstraintLayout rl;

  @NonNull
  public final TextView tagAuthor;

  @NonNull
  public final ImageView tagHot;

  @NonNull
  public final ImageView tagLabel;

  @NonNull
  public final ImageView tagVip;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final VoteView vvVote;

  private CommonCommentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView authorLike,
      @NonNull TextView commentInfo, @NonNull LinearLayout contentL, @NonNull FrameLayout flVote,
      @NonNull CommonLayoutCommentVoteBinding includeBaseVote, @NonNull ImageView ivLove,
      @NonNull TextView ivLoveNum, @NonNull ImageView ivMedal, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llComment, @NonNull GridPictureRecyclerView nineGridRv,
      @NonNull RecyclerView replyCommentRec, @NonNull ConstraintLayout rl,
      @NonNull TextView tagAuthor, @NonNull ImageView tagHot, @NonNull ImageView tagLabel,
      @NonNull ImageView tagVip, @NonNull TextView tvComment, @NonNull TextView tvLookMore,
      @NonNull TextView tvNickName, @NonNull VoteView vvVote) {
    this.rootView = rootView;
    this.authorLike = authorLike;
    this.commentInfo = commentInfo;
    this.contentL = contentL;
    this.flVote = flVote;
    this.includeBaseVote = includeBaseVote;
    this.ivLove = ivLove;
    this.ivLoveNum = ivLoveNum;
    this.ivMedal = ivMedal;
    this.ivPhoto = ivPhoto;
    this.llComment = llComment;
    this.nineGridRv = nineGridRv;
    this.replyCommentRec = replyCommentRec;
    this.rl = rl;
    this.tagAuthor = tagAuthor;
    this.tagHot = tagHot;
    this.tagLabel = tagLabel;
    this.tagVip = tagVip;
    this.tvComment = tvComment;
    this.tvLookMore = tvLookMore;
    this.tvNickName = tvNickName;
    this.vvVote = vvVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller has to add getRoot() to a
    // hierarchy to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets a non-null parent supply layout params. Attaching is
    // done separately by addView, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.common_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCommentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step sets id before looking it up, so on a break the value left in id identifies the
      // missing view.
      id = R.id.author_like;
      TextView authorLike = ViewBindings.findChildViewById(rootView, id);
      if (authorLike == null) {
        break missingId;
      }

      id = R.id.comment_info;
      TextView commentInfo = ViewBindings.findChildViewById(rootView, id);
      if (commentInfo == null) {
        break missingId;
      }

      id = R.id.content_l;
      LinearLayout contentL = ViewBindings.findChildViewById(rootView, id);
      if (contentL == null) {
        break missingId;
      }

      id = R.id.fl_vote;
      FrameLayout flVote = ViewBindings.findChildViewById(rootView, id);
      if (flVote == null) {
        break missingId;
      }

      id = R.id.include_base_vote;
      // Fetched as a plain View and handed to CommonLayoutCommentVoteBinding.bind, which builds
      // the nested binding from it.
      View includeBaseVote = ViewBindings.findChildViewById(rootView, id);
      if (includeBaseVote == null) {
        break missingId;
      }
      // Runs before the remaining lookups. The nested binding is therefore created even when a
      // later view such as iv_love is missing, and it is then discarded when the method throws.
      CommonLayoutCommentVoteBinding binding_includeBaseVote = CommonLayoutCommentVoteBinding.bind(includeBaseVote);

      id = R.id.iv_love;
      ImageView ivLove = ViewBindings.findChildViewById(rootView, id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.iv_love_num;
      TextView ivLoveNum = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveNum == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.nine_grid_rv;
      // Declared as GridPictureRecyclerView, so the view with this id must be that class or a
      // subclass, or the assignment fails with a ClassCastException.
      GridPictureRecyclerView nineGridRv = ViewBindings.findChildViewById(rootView, id);
      if (nineGridRv == null) {
        break missingId;
      }

      id = R.id.reply_comment_rec;
      RecyclerView replyCommentRec = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentRec == null) {
        break missingId;
      }

      id = R.id.rl;
      ConstraintLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tag_author;
      TextView tagAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tagAuthor == null) {
        break missingId;
      }

      id = R.id.tag_hot;
      ImageView tagHot = ViewBindings.findChildViewById(rootView, id);
      if (tagHot == null) {
        break missingId;
      }

      id = R.id.tag_label;
      ImageView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.tag_vip;
      ImageView tagVip = ViewBindings.findChildViewById(rootView, id);
      if (tagVip == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.vv_vote;
      VoteView vvVote = ViewBindings.findChildViewById(rootView, id);
      if (vvVote == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups and the nested bind have completed. The argument
      // order must match the constructor's parameter order exactly, because many parameters share
      // a type and a swap would still compile.
      return new CommonCommentItemBinding((LinearLayout) rootView, authorLike, commentInfo,
          contentL, flVote, binding_includeBaseVote, ivLove, ivLoveNum, ivMedal, ivPhoto, llComment,
          nineGridRv, replyCommentRec, rl, tagAuthor, tagHot, tagLabel, tagVip, tvComment,
          tvLookMore, tvNickName, vvVote);
    }
    // For example, if rl is missing, the lookups up to reply_comment_rec succeed and id holds
    // R.id.rl. The message is Missing required view with ID: followed by a name of the form
    // package:id/rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
