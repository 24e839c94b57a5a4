/*
 * Wraps one inflated user_header view tree. inflate builds the tree from R.layout.user_header and
 * hands its root to bind. bind looks up six child views by ID and stores them, with the
 * ConstraintLayout root, in final fields, so callers can reach each view through a field. bind can
 * also be used on a tree inflated elsewhere, provided its root is a ConstraintLayout and every
 * required ID is present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the user_header layout, resolved once in bind.
 */
public final class UserHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower ConstraintLayout type
   * instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView medalImage;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final ImageView userTypeIcon;

  private UserHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull ImageView medalImage, @NonNull TextView nickname, @NonNull LinearLayout tagLayout, @NonNull LinearLayout userInfoLayout, @NonNull ImageView userTypeIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.medalImage = medalImage;
    this.nickname = nickname;
    this.tagLayout = tagLayout;
    this.userInfoLayout = userInfoLayout;
    this.userTypeIcon = userTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent, and bind needs that root. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being tried. The first lookup that returns null breaks out of this
    // block with id still set, so the error names that exact view.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.medal_image;
      ImageView medalImage = ViewBindings.findChildViewById(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_type_icon;
      ImageView userTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (userTypeIcon == null) {
        break missingId;
      }

      return new UserHeaderBinding((ConstraintLayout) rootView, avatar, medalImage, nickname, tagLayout, userInfoLayout, userTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
