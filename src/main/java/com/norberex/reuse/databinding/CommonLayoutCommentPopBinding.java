/*
 * Gives typed access to the four text actions of the comment pop layout, copy, delete, dismiss and
 * shield, whose root is a LinearLayout. inflate builds R.layout.common_layout_comment_pop and
 * passes it to bind. bind resolves copy_tv, delete_tv, dismiss_tv and shield_tv in that order and
 * constructs the binding only when every one is found. The first missing ID ends the lookup with a
 * NullPointerException.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;

public final class CommonLayoutCommentPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView dismissTv;

  @NonNull
  public final TextView shieldTv;

  private CommonLayoutCommentPopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView copyTv, @NonNull TextView deleteTv, @NonNull TextView dismissTv,
      @NonNull TextView shieldTv) {
    this.rootView = rootView;
    this.copyTv = copyTv;
    this.deleteTv = deleteTv;
    this.dismissTv = dismissTv;
    this.shieldTv = shieldTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutCommentPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are dropped; use the three-argument
    // form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutCommentPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_comment_pop, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutCommentPopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id tracks the lookup in progress, so with copy_tv and delete_tv present but dismiss_tv
    // absent the message names dismiss_tv.
    missingId: {
      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.dismiss_tv;
      TextView dismissTv = ViewBindings.findChildViewById(rootView, id);
      if (dismissTv == null) {
        break missingId;
      }

      id = R.id.shield_tv;
      TextView shieldTv = ViewBindings.findChildViewById(rootView, id);
      if (shieldTv == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; another root type throws ClassCastException.
      return new CommonLayoutCommentPopBinding((LinearLayout) rootView, copyTv, deleteTv, dismissTv,
          shieldTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
