/*
 * Gives typed access to the seven child views of the forward-list item layout, plus its
 * ConstraintLayout root. The inflate overloads build R.layout.common_item_forward_list and hand
 * the result to bind, and bind can also be called on a view inflated elsewhere. bind looks up
 * every child before calling the private constructor, so an instance exists only when all views
 * were found. A missing view ends the lookup with an exception naming it.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;

public final class CommonItemForwardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentInfo;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tagAuthor;

  @NonNull
  public final ImageView tagLabel;

  @NonNull
  public final ImageView tagVip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickName;

  private CommonItemForwardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentInfo, @NonNull ImageView ivPhoto, @NonNull TextView tagAuthor,
      @NonNull ImageView tagLabel, @NonNull ImageView tagVip, @NonNull TextView tvContent,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.commentInfo = commentInfo;
    this.ivPhoto = ivPhoto;
    this.tagAuthor = tagAuthor;
    this.tagLabel = tagLabel;
    this.tagVip = tagVip;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemForwardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemForwardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that container, while
    // attaching is left to addView below; attachToParent true with a null parent therefore throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.common_item_forward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemForwardListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed: if
    // comment_info is found but iv_photo is not, the error names iv_photo and the remaining views
    // are not searched.
    missingId: {
      id = R.id.comment_info;
      TextView commentInfo = ViewBindings.findChildViewById(rootView, id);
      if (commentInfo == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tag_author;
      TextView tagAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tagAuthor == null) {
        break missingId;
      }

      id = R.id.tag_label;
      ImageView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.tag_vip;
      ImageView tagVip = ViewBindings.findChildViewById(rootView, id);
      if (tagVip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root view throws
      // ClassCastException here.
      return new CommonItemForwardListBinding((ConstraintLayout) rootView, commentInfo, ivPhoto,
          tagAuthor, tagLabel, tagVip, tvContent, tvNickName);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
