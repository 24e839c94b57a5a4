/*
 * Gives typed access to the image and text views of the keyboard emj list item layout, whose root
 * is a FrameLayout. inflate builds R.layout.common_keyboard_emj_list_item and passes it to bind,
 * which requires both iv_emj and tv_emj before creating the instance.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;

public final class CommonKeyboardEmjListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmj;

  @NonNull
  public final TextView tvEmj;

  private CommonKeyboardEmjListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivEmj, @NonNull TextView tvEmj) {
    this.rootView = rootView;
    this.ivEmj = ivEmj;
    this.tvEmj = tvEmj;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonKeyboardEmjListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonKeyboardEmjListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that match the parent
    // but leaves it detached; attaching is then done by addView only when asked.
    View root = inflater.inflate(R.layout.common_keyboard_emj_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonKeyboardEmjListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Both lookups must succeed; if iv_emj is missing the error names it and tv_emj is not
    // searched.
    missingId: {
      id = R.id.iv_emj;
      ImageView ivEmj = ViewBindings.findChildViewById(rootView, id);
      if (ivEmj == null) {
        break missingId;
      }

      id = R.id.tv_emj;
      TextView tvEmj = ViewBindings.findChildViewById(rootView, id);
      if (tvEmj == null) {
        break missingId;
      }

      return new CommonKeyboardEmjListItemBinding((FrameLayout) rootView, ivEmj, tvEmj);
    }
    // Resolves the numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
