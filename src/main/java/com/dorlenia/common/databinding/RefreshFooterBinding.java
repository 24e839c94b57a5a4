/*
 * Binds the refresh_footer layout: a LinearLayout root with an icon and a text view. inflate
 * creates the layout and passes it to bind. bind finds both children by id and returns the
 * binding, or throws a NullPointerException naming the first one missing.
 */
package com.dorlenia.common.databinding;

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
import com.dorlenia.common.R;

/**
 * Binding for refresh_footer.
 */
public final class RefreshFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefreshIcon;

  @NonNull
  public final TextView tvRefreshText;

  private RefreshFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefreshIcon, @NonNull TextView tvRefreshText) {
    this.rootView = rootView;
    this.ivRefreshIcon = ivRefreshIcon;
    this.tvRefreshText = tvRefreshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout_ attributes are not applied to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets layout parameters from it. Attaching is left to the addView
    // below, so parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshFooterBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing.
    int id;
    // The icon is looked up before the text, so it is the one named when both are missing.
    missingId: {
      id = R.id.iv_refresh_icon;
      ImageView ivRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshIcon == null) {
        break missingId;
      }

      id = R.id.tv_refresh_text;
      TextView tvRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshText == null) {
        break missingId;
      }

      return new RefreshFooterBinding((LinearLayout) rootView, ivRefreshIcon, tvRefreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
