/*
 * Builds the view handles for the activity_my_product screen: an add button, an avatar and
 * nickname, two icon-and-text label rows, a verified icon, and a list inside a refresh container.
 * Callers either inflate the layout, optionally adding it to a parent, or pass an already inflated
 * root to bind. Both paths end in the same twelve checked lookups. Nothing is shared between
 * instances, and the references are fixed once the constructor runs.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds direct references to the views of the activity_my_product layout, resolved once in bind.
 */
public final class ActivityMyProductBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the interface's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addProductButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView firstLabelIcon;

  @NonNull
  public final LinearLayout firstLabelLayout;

  @NonNull
  public final TextView firstLabelText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView secondLabelIcon;

  @NonNull
  public final LinearLayout secondLabelLayout;

  @NonNull
  public final TextView secondLabelText;

  @NonNull
  public final ImageView verifiedIcon;

  /**
   * Only bind calls this, after all twelve checks pass, and it passes the views in the same order
   * it resolved them.
   */
  private ActivityMyProductBinding(@NonNull LinearLayout rootView, @NonNull TextView addProductButton, @NonNull ImageView avatarImage, @NonNull ImageView firstLabelIcon, @NonNull LinearLayout firstLabelLayout, @NonNull TextView firstLabelText, @NonNull TextView nicknameText, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView secondLabelIcon, @NonNull LinearLayout secondLabelLayout, @NonNull TextView secondLabelText, @NonNull ImageView verifiedIcon) {
    this.rootView = rootView;
    this.addProductButton = addProductButton;
    this.avatarImage = avatarImage;
    this.firstLabelIcon = firstLabelIcon;
    this.firstLabelLayout = firstLabelLayout;
    this.firstLabelText = firstLabelText;
    this.nicknameText = nicknameText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.secondLabelIcon = secondLabelIcon;
    this.secondLabelLayout = secondLabelLayout;
    this.secondLabelText = secondLabelText;
    this.verifiedIcon = verifiedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no parent-derived layout parameters
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_product, parent, false);
    if (attachToParent) {
      // A null parent here throws, so callers that ask to attach must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the resource id in id before the lookup. A null result breaks out of this
    // block with id still naming the view that failed, and the later lookups are skipped.
    missingId: {
      id = R.id.add_product_button;
      TextView addProductButton = ViewBindings.findChildViewById(rootView, id);
      if (addProductButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if the layout lacks avatar_image, the add_product_button check has already
      // passed and this break fires. The error message then carries the full resource name of
      // avatar_image, not the first id tried.
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.first_label_icon;
      ImageView firstLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelIcon == null) {
        break missingId;
      }

      id = R.id.first_label_layout;
      LinearLayout firstLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelLayout == null) {
        break missingId;
      }

      id = R.id.first_label_text;
      TextView firstLabelText = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.second_label_icon;
      ImageView secondLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelIcon == null) {
        break missingId;
      }

      id = R.id.second_label_layout;
      LinearLayout secondLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelLayout == null) {
        break missingId;
      }

      id = R.id.second_label_text;
      TextView secondLabelText = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelText == null) {
        break missingId;
      }

      id = R.id.verified_icon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      // The cast assumes the root of the bound hierarchy is a LinearLayout; any other root type
      // fails here with ClassCastException even if all ids were found.
      return new ActivityMyProductBinding((LinearLayout) rootView, addProductButton, avatarImage, firstLabelIcon, firstLabelLayout, firstLabelText, nicknameText, recyclerView, refreshLayout, secondLabelIcon, secondLabelLayout, secondLabelText, verifiedIcon);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
