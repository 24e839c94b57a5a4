/*
 * Wraps an inflated home_works_product tree, exposing its cover image, its title, a product layout
 * and four text views as typed fields. Both inflate overloads end in bind, which resolves the
 * seven children in a fixed order and throws on the first absent one, so a returned binding has
 * all seven set. RecommendWorksBinding also calls bind directly on an included copy of this
 * layout.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of home_works_product.
 */
public final class ProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView productCover;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView topicText;

  /**
   * Called only by bind after all seven lookups succeed.
   */
  private ProductBinding(@NonNull LinearLayout rootView, @NonNull TextView activityText, @NonNull TextView locationText, @NonNull ImageView productCover, @NonNull LinearLayout productLayout, @NonNull TextView productTitle, @NonNull TextView timeText, @NonNull TextView topicText) {
    this.rootView = rootView;
    this.activityText = activityText;
    this.locationText = locationText;
    this.productCover = productCover;
    this.productLayout = productLayout;
    this.productTitle = productTitle;
    this.timeText = timeText;
    this.topicText = topicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_works_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view; with product_cover and time_text both absent, the error names product_cover because it
    // is checked first.
    missingId: {
      id = R.id.activity_text;
      TextView activityText = ViewBindings.findChildViewById(rootView, id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.product_cover;
      // findChildViewById searches the root's descendants; a view with this id but another type
      // fails the implicit cast with ClassCastException rather than reaching the failure path.
      ImageView productCover = ViewBindings.findChildViewById(rootView, id);
      if (productCover == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.topic_text;
      TextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ProductBinding((LinearLayout) rootView, activityText, locationText, productCover, productLayout, productTitle, timeText, topicText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
