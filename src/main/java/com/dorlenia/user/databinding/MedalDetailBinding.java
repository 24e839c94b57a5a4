/*
 * Binds the medal_detail layout, whose root is a ConstraintLayout and not a LinearLayout. Its
 * thirteen views include a nested LinearLayout and a RecyclerViewPager besides plain TextViews and
 * ImageViews. The inflate overloads create the tree and call bind. bind looks up all thirteen ids
 * in a fixed order and calls the private constructor only when none is missing. getRoot returns
 * the ConstraintLayout.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dorlenia.common.widget.recycle.RecyclerViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the medal_detail layout, resolved once in bind.
 */
public final class MedalDetailBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, so bind casts to that type and getRoot returns it without
   * further casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested container found by id like any other view, not the root.
   */
  @NonNull
  public final LinearLayout benefitLayout;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTip;

  /**
   * Typed as RecyclerViewPager, so the lookup under rv_medal must find a view of that type.
   */
  @NonNull
  public final RecyclerViewPager rvMedal;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvBenefitTitle;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpTime;

  @NonNull
  public final TextView tvValidTime;

  private MedalDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout benefitLayout, @NonNull TextView btnAction, @NonNull ImageView ivClose, @NonNull ImageView ivTip, @NonNull RecyclerViewPager rvMedal, @NonNull TextView tvBenefit, @NonNull TextView tvBenefitTitle, @NonNull TextView tvBottomDesc, @NonNull TextView tvContent, @NonNull TextView tvLevel, @NonNull TextView tvTitle, @NonNull TextView tvUpTime, @NonNull TextView tvValidTime) {
    this.rootView = rootView;
    this.benefitLayout = benefitLayout;
    this.btnAction = btnAction;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.rvMedal = rvMedal;
    this.tvBenefit = tvBenefit;
    this.tvBenefitTitle = tvBenefitTitle;
    this.tvBottomDesc = tvBottomDesc;
    this.tvContent = tvContent;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
    this.tvUpTime = tvUpTime;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the ConstraintLayout root itself rather than parent, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.medal_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalDetailBinding bind(@NonNull View rootView) {
    int id;
    // With thirteen lookups sharing one exit, id always holds the last id tried, so after a break
    // the message names the first missing view in this order.
    missingId: {
      id = R.id.benefit_layout;
      // findChildViewById searches below rootView and returns null when no view has this id.
      LinearLayout benefitLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.rv_medal;
      // The lookup's type is inferred from the variable, so a view of another class under rv_medal
      // throws ClassCastException instead of returning null.
      RecyclerViewPager rvMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvMedal == null) {
        break missingId;
      }

      id = R.id.tv_benefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.tv_benefit_title;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc;
      TextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_up_time;
      TextView tvUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpTime == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      // All thirteen views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout, such as a LinearLayout.
      return new MedalDetailBinding((ConstraintLayout) rootView, benefitLayout, btnAction, ivClose, ivTip, rvMedal, tvBenefit, tvBenefitTitle, tvBottomDesc, tvContent, tvLevel, tvTitle, tvUpTime, tvValidTime);
    }
    // Example: if tv_level and tv_title are both missing, tv_level comes first in the order, so id
    // is R.id.tv_level and only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
