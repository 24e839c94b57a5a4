/*
 * Binds a content block made of a progress bar, a product info row and three text views (price,
 * apply count and prize count). The block is used both as a standalone layout and, through
 * HeaderBinding.bind, as a nested part of the header layout. bind requires all five IDs, and the
 * inflate overloads simply load the layout and delegate to bind.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;

/** Holds the views of active_layout_beta_content. */
public final class ContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  /**
   * productInfo is a LinearLayout found by ID under the root. It is separate from the root, which
   * is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout productInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvApplyNum;

  @NonNull
  public final TextView tvPrizeNum;

  private ContentBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress, @NonNull LinearLayout productInfo, @NonNull TextView tvPrice, @NonNull TextView tvApplyNum, @NonNull TextView tvPrizeNum) {
    this.rootView = rootView;
    this.progress = progress;
    this.productInfo = productInfo;
    this.tvPrice = tvPrice;
    this.tvApplyNum = tvApplyNum;
    this.tvPrizeNum = tvPrizeNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. The root is attached by addView when attachToParent is
   * true, so a parent must be given in that case.
   */
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_layout_beta_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of ID (product_info, progress, tv_apply_num, tv_price,
    // tv_prize_num). When several views are missing, only the first in that order appears in the
    // exception message.
    missingId: {
      id = R.id.product_info;
      LinearLayout productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_apply_num;
      TextView tvApplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_prize_num;
      TextView tvPrizeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeNum == null) {
        break missingId;
      }

      // The constructor takes the views in field order, which differs from the lookup order above.
      return new ContentBinding((LinearLayout) rootView, progress, productInfo, tvPrice, tvApplyNum, tvPrizeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
