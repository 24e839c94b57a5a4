/*
 * Binds the live_dialog_show_more layout, whose root must be a LinearLayout, to nine named child
 * views. inflate creates the tree and passes its root to bind. bind finds each child by id and
 * builds the binding through the private constructor only when all are present, so every public
 * field is non-null. A layout lacking any of them makes bind throw instead of returning a partial
 * binding.
 */
package com.dorlenia.live.databinding;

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
import com.dorlenia.live.R;

public final class LiveDialogShowMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvHeat;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvContent;

  private LiveDialogShowMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivClose, @NonNull LinearLayout layoutUser, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvHeat, @NonNull TextView tvFollow, @NonNull TextView tvLiveTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.layoutUser = layoutUser;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvHeat = tvHeat;
    this.tvFollow = tvFollow;
    this.tvLiveTitle = tvLiveTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. Passing false keeps the
    // returned view as the root itself, and the root is attached by hand below when asked.
    View root = inflater.inflate(R.layout.live_dialog_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogShowMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in id-name order, not the constructor's order. The first one that returns null
    // breaks out with id still holding that view's id.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_heat;
      TextView tvHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeat == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new LiveDialogShowMoreBinding((LinearLayout) rootView, tvTitle, ivClose, layoutUser, ivAvatar, tvNickname, tvHeat, tvFollow, tvLiveTitle, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing view, taken from the root's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
