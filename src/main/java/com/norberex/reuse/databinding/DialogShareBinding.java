/*
 * Binds the views of the dialog_share layout, whose root is a LinearLayout, to typed final fields
 * so callers can reach each child without their own findViewById calls. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or pass an already
 * inflated root straight to bind. bind resolves every child by ID before anything is constructed,
 * so a binding object exists only when all the views are present. If a view is absent, bind throws
 * and names the first ID it could not find. After construction the fields never change, and
 * getRoot hands back the same LinearLayout that the shareBackgroud field holds.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norberex.reuse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so generic code can treat it as a holder exposing only getRoot. All
 * other access goes through the public fields, which refer to the very View objects inside the
 * inflated hierarchy, not to copies of them.
 */
public final class DialogShareBinding implements ViewBinding {
  /**
   * Root of the hierarchy, kept private and returned by getRoot. bind also passes this same object
   * as shareBackgroud, so both names refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child whose ID is the snake_case form of its name, for example
   * addBlack from R.id.add_black and rlWxCircle from R.id.rl_wx_circle. The declared type must
   * match the view in the layout, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView addBlack;

  @NonNull
  public final TextView cancelShare;

  @NonNull
  public final ImageView cleanLink;

  @NonNull
  public final ImageView copyLink;

  @NonNull
  public final ImageView deletet;

  @NonNull
  public final ImageView follow;

  @NonNull
  public final TextView followText;

  /**
   * HorizontalScrollView accepts only one direct child, so views added at runtime must go into
   * that child rather than into hscOne or hscTwo themselves.
   */
  @NonNull
  public final HorizontalScrollView hscOne;

  @NonNull
  public final HorizontalScrollView hscTwo;

  @NonNull
  public final ImageView imgModify;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivShareExcellentIcon;

  @NonNull
  public final ImageView ivShareSinkIcon;

  @NonNull
  public final ImageView ivShareTopIcon;

  @NonNull
  public final ImageView posters;

  @NonNull
  public final TextView postersTv;

  @NonNull
  public final ImageView qq;

  @NonNull
  public final ImageView report;

  /**
   * The rl-prefixed fields are typed as RelativeLayout. bind checks only that each ID exists with
   * that type; it does not check how these views nest inside one another.
   */
  @NonNull
  public final RelativeLayout rlAddBlack;

  @NonNull
  public final RelativeLayout rlAttention;

  @NonNull
  public final RelativeLayout rlCleanLink;

  @NonNull
  public final RelativeLayout rlCopyLink;

  @NonNull
  public final RelativeLayout rlDynamics;

  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final RelativeLayout rlHarePosters;

  @NonNull
  public final RelativeLayout rlPrivateLetter;

  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final RelativeLayout rlReviewModify;

  @NonNull
  public final RelativeLayout rlSavePicture;

  @NonNull
  public final RelativeLayout rlShield;

  @NonNull
  public final RelativeLayout rlTopicDelete;

  @NonNull
  public final RelativeLayout rlTopicRefining;

  @NonNull
  public final RelativeLayout rlTopicSink;

  @NonNull
  public final RelativeLayout rlTopicTop;

  @NonNull
  public final RelativeLayout rlWb;

  @NonNull
  public final RelativeLayout rlWx;

  @NonNull
  public final RelativeLayout rlWxCircle;

  @NonNull
  public final ImageView savePicture;

  /**
   * Unlike every other field, this one is not looked up by ID: it is the root itself. It is
   * therefore identical to getRoot(), and changing its visibility or background affects the whole
   * inflated layout.
   */
  @NonNull
  public final LinearLayout shareBackgroud;

  @NonNull
  public final TextView shareItemText;

  @NonNull
  public final ImageView shareSixin;

  @NonNull
  public final ImageView shareZhuanfa;

  @NonNull
  public final ImageView shield;

  @NonNull
  public final TextView tvAddBlack;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvDialogDesc;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvShareExcellentText;

  @NonNull
  public final TextView tvShareSinkText;

  @NonNull
  public final TextView tvShareTopText;

  @NonNull
  public final ImageView wb;

  @NonNull
  public final ImageView wx;

  @NonNull
  public final ImageView wxCircle;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   * The parameter order must stay aligned with the call in bind, because many parameters share a
   * type and a swapped pair would still compile.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBlack,
      @NonNull TextView cancelShare, @NonNull ImageView cleanLink, @NonNull ImageView copyLink,
      @NonNull ImageView deletet, @NonNull ImageView follow, @NonNull TextView followText,
      @NonNull HorizontalScrollView hscOne, @NonNull HorizontalScrollView hscTwo,
      @NonNull ImageView imgModify, @NonNull ImageView ivAttention,
      @NonNull ImageView ivShareExcellentIcon, @NonNull ImageView ivShareSinkIcon,
      @NonNull ImageView ivShareTopIcon, @NonNull ImageView posters, @NonNull TextView postersTv,
      @NonNull ImageView qq, @NonNull ImageView report, @NonNull RelativeLayout rlAddBlack,
      @NonNull RelativeLayout rlAttention, @NonNull RelativeLayout rlCleanLink,
      @NonNull RelativeLayout rlCopyLink, @NonNull RelativeLayout rlDynamics,
      @NonNull RelativeLayout rlFollow, @NonNull RelativeLayout rlHarePosters,
      @NonNull RelativeLayout rlPrivateLetter, @NonNull RelativeLayout rlQq,
      @NonNull RelativeLayout rlReport, @NonNull RelativeLayout rlReviewModify,
      @NonNull RelativeLayout rlSavePicture, @NonNull RelativeLayout rlShield,
      @NonNull RelativeLayout rlTopicDelete, @NonNull RelativeLayout rlTopicRefining,
      @NonNull RelativeLayout rlTopicSink, @NonNull RelativeLayout rlTopicTop,
      @NonNull RelativeLayout rlWb, @NonNull RelativeLayout rlWx,
      @NonNull RelativeLayout rlWxCircle, @NonNull ImageView savePicture,
      @NonNull LinearLayout shareBackgroud, @NonNull TextView shareItemText,
      @NonNull ImageView shareSixin, @NonNull ImageView shareZhuanfa, @NonNull ImageView shield,
      @NonNull TextView tvAddBlack, @NonNull TextView tvAttention, @NonNull TextView tvDialogDesc,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvShareExcellentText,
      @NonNull TextView tvShareSinkText, @NonNull TextView tvShareTopText, @NonNull ImageView wb,
      @NonNull ImageView wx, @NonNull ImageView wxCircle) {
    // Plain assignments with no checks; bind has already ensured every reference is non-null
    // before this runs.
    this.rootView = rootView;
    this.addBlack = addBlack;
    this.cancelShare = cancelShare;
    this.cleanLink = cleanLink;
    this.copyLink = copyLink;
    this.deletet = deletet;
    this.follow = follow;
    this.followText = followText;
    this.hscOne = hscOne;
    this.hscTwo = hscTwo;
    this.imgModify = imgModify;
    this.ivAttention = ivAttention;
    this.ivShareExcellentIcon = ivShareExcellentIcon;
    this.ivShareSinkIcon = ivShareSinkIcon;
    this.ivShareTopIcon = ivShareTopIcon;
    this.posters = posters;
    this.postersTv = postersTv;
    this.qq = qq;
    this.report = report;
    this.rlAddBlack = rlAddBlack;
    this.rlAttention = rlAttention;
    this.rlCleanLink = rlCleanLink;
    this.rlCopyLink = rlCopyLink;
    this.rlDynamics = rlDynamics;
    this.rlFollow = rlFollow;
    this.rlHarePosters = rlHarePosters;
    this.rlPrivateLetter = rlPrivateLetter;
    this.rlQq = rlQq;
    this.rlReport = rlReport;
    this.rlReviewModify = rlReviewModify;
    this.rlSavePicture = rlSavePicture;
    this.rlShield = rlShield;
    this.rlTopicDelete = rlTopicDelete;
    this.rlTopicRefining = rlTopicRefining;
    this.rlTopicSink = rlTopicSink;
    this.rlTopicTop = rlTopicTop;
    this.rlWb = rlWb;
    this.rlWx = rlWx;
    this.rlWxCircle = rlWxCircle;
    this.savePicture = savePicture;
    this.shareBackgroud = shareBackgroud;
    this.shareItemText = shareItemText;
    this.shareSixin = shareSixin;
    this.shareZhuanfa = shareZhuanfa;
    this.shield = shield;
    this.tvAddBlack = tvAddBlack;
    this.tvAttention = tvAttention;
    this.tvDialogDesc = tvDialogDesc;
    this.tvDialogTitle = tvDialogTitle;
    this.tvShareExcellentText = tvShareExcellentText;
    this.tvShareSinkText = tvShareSinkText;
    this.tvShareTopText = tvShareTopText;
    this.wb = wb;
    this.wx = wx;
    this.wxCircle = wxCircle;
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return type, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent. The root's layout_ attributes from the XML then have no parent to
    // be resolved against, so the inflated root gets no layout params from them until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. Passing
    // parent still lets LayoutInflater build layout params for the root from its XML attributes.
    // Attaching here would instead make inflate return the parent rather than the root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, a root already added to parent stays in parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all the required IDs, not only one made by inflate, so
   * a root inflated elsewhere from the same layout can be bound too. The root must itself be a
   * LinearLayout.
   */
  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block acts as a single exit for failures. Each check breaks out of it, which
    // skips the constructor call and falls through to the throw below, with id still holding the
    // ID that was just tried.
    missingId: {
      // id is assigned before each lookup rather than after, which lets the error path report the
      // exact view that failed. For example, if add_black resolves but cancel_share does not, id
      // equals R.id.cancel_share when the block is left.
      id = R.id.add_black;
      // findChildViewById returns a generic View subtype, so the assignment to ImageView inserts a
      // cast. A view with this ID but of another type throws ClassCastException here, rather than
      // the NullPointerException used when a view is absent.
      ImageView addBlack = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID was found under rootView, and the remaining
      // lookups are skipped.
      if (addBlack == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID name. So when several views are absent, which one
      // gets reported depends on this order, not on position in the layout.
      id = R.id.cancel_share;
      TextView cancelShare = ViewBindings.findChildViewById(rootView, id);
      if (cancelShare == null) {
        break missingId;
      }

      id = R.id.clean_link;
      ImageView cleanLink = ViewBindings.findChildViewById(rootView, id);
      if (cleanLink == null) {
        break missingId;
      }

      id = R.id.copy_link;
      ImageView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.deletet;
      ImageView deletet = ViewBindings.findChildViewById(rootView, id);
      if (deletet == null) {
        break missingId;
      }

      id = R.id.follow;
      ImageView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.hsc_one;
      HorizontalScrollView hscOne = ViewBindings.findChildViewById(rootView, id);
      if (hscOne == null) {
        break missingId;
      }

      id = R.id.hsc_two;
      HorizontalScrollView hscTwo = ViewBindings.findChildViewById(rootView, id);
      if (hscTwo == null) {
        break missingId;
      }

      id = R.id.img_modify;
      ImageView imgModify = ViewBindings.findChildViewById(rootView, id);
      if (imgModify == null) {
        break missingId;
      }

      id = R.id.iv_attention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_share_excellent_icon;
      ImageView ivShareExcellentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareExcellentIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_sink_icon;
      ImageView ivShareSinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareSinkIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_top_icon;
      ImageView ivShareTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTopIcon == null) {
        break missingId;
      }

      id = R.id.posters;
      ImageView posters = ViewBindings.findChildViewById(rootView, id);
      if (posters == null) {
        break missingId;
      }

      id = R.id.posters_tv;
      TextView postersTv = ViewBindings.findChildViewById(rootView, id);
      if (postersTv == null) {
        break missingId;
      }

      id = R.id.qq;
      ImageView qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rl_add_black;
      RelativeLayout rlAddBlack = ViewBindings.findChildViewById(rootView, id);
      if (rlAddBlack == null) {
        break missingId;
      }

      id = R.id.rl_attention;
      RelativeLayout rlAttention = ViewBindings.findChildViewById(rootView, id);
      if (rlAttention == null) {
        break missingId;
      }

      id = R.id.rl_clean_link;
      RelativeLayout rlCleanLink = ViewBindings.findChildViewById(rootView, id);
      if (rlCleanLink == null) {
        break missingId;
      }

      id = R.id.rl_copy_link;
      RelativeLayout rlCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (rlCopyLink == null) {
        break missingId;
      }

      id = R.id.rl_dynamics;
      RelativeLayout rlDynamics = ViewBindings.findChildViewById(rootView, id);
      if (rlDynamics == null) {
        break missingId;
      }

      id = R.id.rl_follow;
      RelativeLayout rlFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlFollow == null) {
        break missingId;
      }

      id = R.id.rl_hare_posters;
      RelativeLayout rlHarePosters = ViewBindings.findChildViewById(rootView, id);
      if (rlHarePosters == null) {
        break missingId;
      }

      id = R.id.rl_private_letter;
      RelativeLayout rlPrivateLetter = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivateLetter == null) {
        break missingId;
      }

      id = R.id.rl_qq;
      RelativeLayout rlQq = ViewBindings.findChildViewById(rootView, id);
      if (rlQq == null) {
        break missingId;
      }

      id = R.id.rl_report;
      RelativeLayout rlReport = ViewBindings.findChildViewById(rootView, id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rl_review_modify;
      RelativeLayout rlReviewModify = ViewBindings.findChildViewById(rootView, id);
      if (rlReviewModify == null) {
        break missingId;
      }

      id = R.id.rl_save_picture;
      RelativeLayout rlSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (rlSavePicture == null) {
        break missingId;
      }

      id = R.id.rl_shield;
      RelativeLayout rlShield = ViewBindings.findChildViewById(rootView, id);
      if (rlShield == null) {
        break missingId;
      }

      id = R.id.rl_topic_delete;
      RelativeLayout rlTopicDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlTopicDelete == null) {
        break missingId;
      }

      id = R.id.rl_topic_refining;
      RelativeLayout rlTopicRefining = ViewBindings.findChildViewById(rootView, id);
      if (rlTopicRefining == null) {
        break missingId;
      }

      id = R.id.rl_topic_sink;
      RelativeLayout rlTopicSink = ViewBindings.findChildViewById(rootView, id);
      if (rlTopicSink == null) {
        break missingId;
      }

      id = R.id.rl_topic_top;
      RelativeLayout rlTopicTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTopicTop == null) {
        break missingId;
      }

      id = R.id.rl_wb;
      RelativeLayout rlWb = ViewBindings.findChildViewById(rootView, id);
      if (rlWb == null) {
        break missingId;
      }

      id = R.id.rl_wx;
      RelativeLayout rlWx = ViewBindings.findChildViewById(rootView, id);
      if (rlWx == null) {
        break missingId;
      }

      id = R.id.rl_wx_circle;
      RelativeLayout rlWxCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlWxCircle == null) {
        break missingId;
      }

      id = R.id.save_picture;
      ImageView savePicture = ViewBindings.findChildViewById(rootView, id);
      if (savePicture == null) {
        break missingId;
      }

      // The root is taken directly as shareBackgroud with no ID check, so this field can never be
      // the cause of a missing-ID failure. The cast throws ClassCastException if rootView is not a
      // LinearLayout, but only after all earlier lookups have succeeded.
      LinearLayout shareBackgroud = (LinearLayout) rootView;

      id = R.id.share_item_text;
      TextView shareItemText = ViewBindings.findChildViewById(rootView, id);
      if (shareItemText == null) {
        break missingId;
      }

      id = R.id.share_sixin;
      ImageView shareSixin = ViewBindings.findChildViewById(rootView, id);
      if (shareSixin == null) {
        break missingId;
      }

      id = R.id.share_zhuanfa;
      ImageView shareZhuanfa = ViewBindings.findChildViewById(rootView, id);
      if (shareZhuanfa == null) {
        break missingId;
      }

      id = R.id.shield;
      ImageView shield = ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      id = R.id.tv_add_black;
      TextView tvAddBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBlack == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_dialog_desc;
      TextView tvDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_excellent_text;
      TextView tvShareExcellentText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareExcellentText == null) {
        break missingId;
      }

      id = R.id.tv_share_sink_text;
      TextView tvShareSinkText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSinkText == null) {
        break missingId;
      }

      id = R.id.tv_share_top_text;
      TextView tvShareTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTopText == null) {
        break missingId;
      }

      id = R.id.wb;
      ImageView wb = ViewBindings.findChildViewById(rootView, id);
      if (wb == null) {
        break missingId;
      }

      id = R.id.wx;
      ImageView wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every ID above resolved to a
      // non-null view of the expected type.
      id = R.id.wx_circle;
      ImageView wxCircle = ViewBindings.findChildViewById(rootView, id);
      if (wxCircle == null) {
        break missingId;
      }

      // Passes rootView, cast again, for the private root field, so rootView and shareBackgroud
      // end up as the same object. Arguments follow the constructor's parameter order exactly.
      return new DialogShareBinding((LinearLayout) rootView, addBlack, cancelShare, cleanLink,
          copyLink, deletet, follow, followText, hscOne, hscTwo, imgModify, ivAttention,
          ivShareExcellentIcon, ivShareSinkIcon, ivShareTopIcon, posters, postersTv, qq, report,
          rlAddBlack, rlAttention, rlCleanLink, rlCopyLink, rlDynamics, rlFollow, rlHarePosters,
          rlPrivateLetter, rlQq, rlReport, rlReviewModify, rlSavePicture, rlShield, rlTopicDelete,
          rlTopicRefining, rlTopicSink, rlTopicTop, rlWb, rlWx, rlWxCircle, savePicture,
          shareBackgroud, shareItemText, shareSixin, shareZhuanfa, shield, tvAddBlack, tvAttention,
          tvDialogDesc, tvDialogTitle, tvShareExcellentText, tvShareSinkText, tvShareTopText, wb,
          wx, wxCircle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, which reads better in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object. For
    // example, a layout lacking wx_circle fails with a message naming that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
