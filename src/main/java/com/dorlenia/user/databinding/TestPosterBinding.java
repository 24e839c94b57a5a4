/*
 * Resolves the ten views of test_poster (a cover image, a product info block, a RecyclerView and
 * seven TextViews) into one object rooted at a LinearLayout. Construction goes only through bind,
 * reached directly or through either inflate overload, and bind either returns a fully populated
 * instance or throws. The ids img_cover, rv_content and tv_title also appear in
 * TopicPosterBinding; each binding searches only under its own root, so the two layouts can share
 * them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the test_poster layout, resolved once in bind.
 */
public final class TestPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  /**
   * A plain View, so callers who need its children must look them up on it.
   */
  @NonNull
  public final View layoutProductInfo;

  /**
   * The caller supplies the adapter and layout manager; without a layout manager the RecyclerView
   * lays out no rows.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final TextView tvShareDesc;

  @NonNull
  public final TextView tvTestType;

  @NonNull
  public final TextView tvTitle;

  private TestPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover, @NonNull View layoutProductInfo, @NonNull RecyclerView rvContent, @NonNull TextView tvEndTime, @NonNull TextView tvPeriod, @NonNull TextView tvPrice, @NonNull TextView tvQuota, @NonNull TextView tvShareDesc, @NonNull TextView tvTestType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.layoutProductInfo = layoutProductInfo;
    this.rvContent = rvContent;
    this.tvEndTime = tvEndTime;
    this.tvPeriod = tvPeriod;
    this.tvPrice = tvPrice;
    this.tvQuota = tvQuota;
    this.tvShareDesc = tvShareDesc;
    this.tvTestType = tvTestType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params; attaching waits for
    // the attachToParent check below.
    View root = inflater.inflate(R.layout.test_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestPosterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, and a failure breaks out with that value still set. So a
    // missing tv_price yields "Missing required view with ID: " followed by the full resource name
    // of tv_price.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layout_product_info;
      View layoutProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductInfo == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = R.id.tv_share_desc;
      TextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_test_type;
      TextView tvTestType = ViewBindings.findChildViewById(rootView, id);
      if (tvTestType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout; any other type throws a ClassCastException
      // here after every lookup has passed.
      return new TestPosterBinding((LinearLayout) rootView, imgCover, layoutProductInfo, rvContent, tvEndTime, tvPeriod, tvPrice, tvQuota, tvShareDesc, tvTestType, tvTitle);
    }
    // getResourceName runs only on the failure path, so a successful bind never resolves resource
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
