/*
 * View binding for the list-item layout used in the same dialog. Its root must be a LinearLayout,
 * and seven child views are bound to it. Inflating always leads to bind, which looks up each
 * required child by id in order. bind returns a binding only when every child is present and
 * otherwise throws, naming the first id it could not find. After that, callers reach the children
 * through the final public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;

/**
 * Holds the item's root and its seven children. All of them are non-null, because instances come
 * only from bind.
 */
public final class HomeDialogYindaoTishiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mItemBlur;

  @NonNull
  public final TextView mItemCancelBtn;

  @NonNull
  public final ImageView mItemProductImg;

  @NonNull
  public final TextView mItemProductNameTxt;

  @NonNull
  public final TextView mItemProductNumTxt;

  @NonNull
  public final TextView mItemProductPriceTxt;

  @NonNull
  public final FrameLayout mMainLayout;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private HomeDialogYindaoTishiItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mItemBlur, @NonNull TextView mItemCancelBtn,
      @NonNull ImageView mItemProductImg, @NonNull TextView mItemProductNameTxt,
      @NonNull TextView mItemProductNumTxt, @NonNull TextView mItemProductPriceTxt,
      @NonNull FrameLayout mMainLayout) {
    this.rootView = rootView;
    this.mItemBlur = mItemBlur;
    this.mItemCancelBtn = mItemCancelBtn;
    this.mItemProductImg = mItemProductImg;
    this.mItemProductNameTxt = mItemProductNameTxt;
    this.mItemProductNumTxt = mItemProductNumTxt;
    this.mItemProductPriceTxt = mItemProductPriceTxt;
    this.mMainLayout = mMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogYindaoTishiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, which leaves the root's layout
    // parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogYindaoTishiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller asks for, so the returned view is the
    // item root that bind expects. Attachment is then done separately with addView.
    View root = inflater.inflate(R.layout.home_dialog_yindao_tishi_item, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogYindaoTishiItemBinding bind(@NonNull View rootView) {
    // Kept outside the block so the error path still knows which lookup failed.
    int id;
    // A break from any check skips the constructor call and falls through to the exception.
    missingId: {
      id = R.id.m_item_blur;
      ImageView mItemBlur = ViewBindings.findChildViewById(rootView, id);
      if (mItemBlur == null) {
        break missingId;
      }

      id = R.id.m_item_cancel_btn;
      TextView mItemCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (mItemCancelBtn == null) {
        break missingId;
      }

      id = R.id.m_item_product_img;
      ImageView mItemProductImg = ViewBindings.findChildViewById(rootView, id);
      if (mItemProductImg == null) {
        break missingId;
      }

      id = R.id.m_item_product_name_txt;
      TextView mItemProductNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (mItemProductNameTxt == null) {
        break missingId;
      }

      id = R.id.m_item_product_num_txt;
      TextView mItemProductNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (mItemProductNumTxt == null) {
        break missingId;
      }

      id = R.id.m_item_product_price_txt;
      TextView mItemProductPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (mItemProductPriceTxt == null) {
        break missingId;
      }

      id = R.id.m_main_layout;
      FrameLayout mMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMainLayout == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws even if every child
      // was found.
      return new HomeDialogYindaoTishiItemBinding((LinearLayout) rootView, mItemBlur,
          mItemCancelBtn, mItemProductImg, mItemProductNameTxt, mItemProductNumTxt,
          mItemProductPriceTxt, mMainLayout);
    }
    // Turns the numeric id into its resource name for a readable error, such as the name of
    // m_item_blur when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
