/*
 * Binds a header layout to typed fields: four text views (title, mark name, status and countdown)
 * plus an included content block bound through ContentBinding. The inflate overloads load the
 * layout and pass its root to bind. bind first resolves and binds the include, which checks its
 * own five children, then checks the four text views. Any missing ID ends in a
 * NullPointerException naming it.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;
import com.dorlenia.active.databinding.ContentBinding;

/** Holds the views of active_layout_beta_header. */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView markName;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countdownText;

  /**
   * content is a nested ContentBinding; its progress bar and text views are read through it, for
   * example content.tvPrice.
   */
  @NonNull
  public final ContentBinding content;

  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView markName, @NonNull TextView statusText, @NonNull TextView countdownText, @NonNull ContentBinding content) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.markName = markName;
    this.statusText = statusText;
    this.countdownText = countdownText;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; when attachToParent is true the root is added with
   * addView, so a parent must then be non-null.
   */
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_layout_beta_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // ContentBinding.bind checks product_info, progress, tv_apply_num, tv_price and
      // tv_prize_num. A gap there is reported with that inner ID before countdown_text and the
      // other outer IDs are looked up.
      ContentBinding content = ContentBinding.bind(contentView);

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.mark_name;
      TextView markName = ViewBindings.findChildViewById(rootView, id);
      if (markName == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // title_text comes last because lookups follow alphabetical ID order, so it is named only
      // when every other view is present.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The constructor takes title, mark, status, countdown and content in field order, unlike
      // the lookup order.
      return new HeaderBinding((LinearLayout) rootView, titleText, markName, statusText, countdownText, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
