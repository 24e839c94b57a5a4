/*
 * Binds the views of its action bar layout: bind finds each required child by id and throws as
 * soon as one is missing, and both inflate methods inflate the layout and then call bind. The
 * fields hold the found views and are fixed at construction, so a binding reflects only the
 * hierarchy it was bound to.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of home_works_action_bar.
 */
public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView praiseText;

  @NonNull
  public final TextView shareText;

  /**
   * Private: a binding only comes from bind, after every view was found.
   */
  private ActionBarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionLayout, @NonNull TextView coinText, @NonNull TextView commentText, @NonNull TextView praiseText, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.coinText = coinText;
    this.commentText = commentText;
    this.praiseText = praiseText;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand, so bind gets the layout's own root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_works_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view;
    // reaching the end returns a full binding.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.praise_text;
      TextView praiseText = ViewBindings.findChildViewById(rootView, id);
      if (praiseText == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new ActionBarBinding((FrameLayout) rootView, actionLayout, coinText, commentText, praiseText, shareText);
    }
    // Puts the missing view's resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
