/*
 * View binding for one dialog layout, whose root must be a RelativeLayout holding eleven views
 * with fixed ids. Both inflate overloads inflate the layout and pass its root to bind, which finds
 * each child by id in a fixed order and, only if every lookup succeeds, builds a binding that
 * keeps all of them. The first missing id stops the lookups and raises a NullPointerException that
 * names that id's resource. Callers then use the public fields and getRoot instead of searching
 * the view tree again.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;

/**
 * Every field is final and non-null because bind checks each lookup before calling the
 * constructor.
 */
public final class HomeDialogYindaoTishiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mChayueBtn;

  @NonNull
  public final ImageView mCloseBtn;

  @NonNull
  public final TextView mContentTxt;

  @NonNull
  public final TextView mFromDescTxt;

  @NonNull
  public final ImageView mImg1;

  @NonNull
  public final ImageView mImg2;

  @NonNull
  public final ImageView mImg3;

  @NonNull
  public final LinearLayout mImg4;

  @NonNull
  public final TextView mMorningDescTxt;

  @NonNull
  public final TextView mSeenBtn;

  @NonNull
  public final TextView mTitleTxt;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all eleven
   * views are found.
   */
  private HomeDialogYindaoTishiBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mChayueBtn, @NonNull ImageView mCloseBtn, @NonNull TextView mContentTxt,
      @NonNull TextView mFromDescTxt, @NonNull ImageView mImg1, @NonNull ImageView mImg2,
      @NonNull ImageView mImg3, @NonNull LinearLayout mImg4, @NonNull TextView mMorningDescTxt,
      @NonNull TextView mSeenBtn, @NonNull TextView mTitleTxt) {
    this.rootView = rootView;
    this.mChayueBtn = mChayueBtn;
    this.mCloseBtn = mCloseBtn;
    this.mContentTxt = mContentTxt;
    this.mFromDescTxt = mFromDescTxt;
    this.mImg1 = mImg1;
    this.mImg2 = mImg2;
    this.mImg3 = mImg3;
    this.mImg4 = mImg4;
    this.mMorningDescTxt = mMorningDescTxt;
    this.mSeenBtn = mSeenBtn;
    this.mTitleTxt = mTitleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout's root attributes are not resolved against any container.
   */
  @NonNull
  public static HomeDialogYindaoTishiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogYindaoTishiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because an attaching inflate returns the parent instead of
    // the layout root, and bind needs the layout root. The view is added by hand below instead.
    View root = inflater.inflate(R.layout.home_dialog_yindao_tishi, parent, false);
    // Passing true requires a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogYindaoTishiBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the throw can report the last id
    // that was tried.
    int id;
    // Each break jumps past the return to the throw, so lookups stop at the first view that is
    // absent.
    missingId: {
      id = R.id.m_chayue_btn;
      TextView mChayueBtn = ViewBindings.findChildViewById(rootView, id);
      if (mChayueBtn == null) {
        break missingId;
      }

      id = R.id.m_close_btn;
      ImageView mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.m_content_txt;
      TextView mContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (mContentTxt == null) {
        break missingId;
      }

      id = R.id.m_from_desc_txt;
      TextView mFromDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (mFromDescTxt == null) {
        break missingId;
      }

      id = R.id.m_img_1;
      ImageView mImg1 = ViewBindings.findChildViewById(rootView, id);
      if (mImg1 == null) {
        break missingId;
      }

      id = R.id.m_img_2;
      ImageView mImg2 = ViewBindings.findChildViewById(rootView, id);
      if (mImg2 == null) {
        break missingId;
      }

      id = R.id.m_img_3;
      ImageView mImg3 = ViewBindings.findChildViewById(rootView, id);
      if (mImg3 == null) {
        break missingId;
      }

      id = R.id.m_img_4;
      LinearLayout mImg4 = ViewBindings.findChildViewById(rootView, id);
      if (mImg4 == null) {
        break missingId;
      }

      id = R.id.m_morning_desc_txt;
      TextView mMorningDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (mMorningDescTxt == null) {
        break missingId;
      }

      id = R.id.m_seen_btn;
      TextView mSeenBtn = ViewBindings.findChildViewById(rootView, id);
      if (mSeenBtn == null) {
        break missingId;
      }

      id = R.id.m_title_txt;
      TextView mTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTxt == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout. Any other root type
      // fails here with a ClassCastException even when all ids are found.
      return new HomeDialogYindaoTishiBinding((RelativeLayout) rootView, mChayueBtn, mCloseBtn,
          mContentTxt, mFromDescTxt, mImg1, mImg2, mImg3, mImg4, mMorningDescTxt, mSeenBtn,
          mTitleTxt);
    }
    // getResourceName gives the full "package:type/entry" name of the failed id, so the message
    // points to the exact view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
