/*
 * Binds the special_poster layout, holding its LinearLayout root, a View under layout_poster and a
 * WVJBWebView under web_view. It follows the same sequence as the other bindings: inflate
 * detached, optionally add the root to the parent, then resolve each id and build the instance, or
 * throw naming the first id not found.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.dorlenia.common.jsbridge.WVJBWebView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the special_poster layout, resolved once in bind.
 */
public final class SpecialPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View layoutPoster;

  /**
   * The view under web_view must be a WVJBWebView or a subclass; any other type fails with a
   * ClassCastException when bind assigns the lookup.
   */
  @NonNull
  public final WVJBWebView webView;

  private SpecialPosterBinding(@NonNull LinearLayout rootView, @NonNull View layoutPoster, @NonNull WVJBWebView webView) {
    this.rootView = rootView;
    this.layoutPoster = layoutPoster;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.special_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialPosterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout_poster is looked up first; if it is absent, the web view is never searched and the
      // error names layout_poster.
      id = R.id.layout_poster;
      View layoutPoster = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoster == null) {
        break missingId;
      }

      id = R.id.web_view;
      WVJBWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root.
      return new SpecialPosterBinding((LinearLayout) rootView, layoutPoster, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
