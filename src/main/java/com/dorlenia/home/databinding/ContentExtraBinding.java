/*
 * Binds the four required children of the content_extra layout, an image view and three text
 * views, to final fields. inflate creates the tree and hands its root to bind; bind finds each
 * child by id and either returns a binding or throws naming the missing id.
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
 * Holds the views of content_extra.
 */
public final class ContentExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView appSizeText;

  @NonNull
  public final TextView downloadView;

  private ContentExtraBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon, @NonNull TextView appNameText, @NonNull TextView appSizeText, @NonNull TextView downloadView) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.appSizeText = appSizeText;
    this.downloadView = downloadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unused, since no parent
    // exists to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens next, so bind is given the
    // inflated root and not the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentExtraBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after any break it holds the id of the missing view.
    // The order is app_icon, app_name_text, app_size_text, download_view.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name_text;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.app_size_text;
      TextView appSizeText = ViewBindings.findChildViewById(rootView, id);
      if (appSizeText == null) {
        break missingId;
      }

      id = R.id.download_view;
      TextView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      return new ContentExtraBinding((LinearLayout) rootView, appIcon, appNameText, appSizeText, downloadView);
    }
    // getResourceName converts the int id into its resource name for the message, and the lookup
    // failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
