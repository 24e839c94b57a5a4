/*
 * Binds the user_draft layout, whose root, unlike the other bindings here, is a ConstraintLayout.
 * It exposes close and delete TextViews, a RecyclerView of drafts, an EditText under edit_button,
 * the top bar LinearLayout and a View under user_draft_binding. inflate builds the tree and passes
 * it to bind, which throws if any id is missing or the root is not a ConstraintLayout.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the user_draft layout, resolved once in bind.
 */
public final class UserDraftBinding implements ViewBinding {
  /**
   * getRoot returns this field as a ConstraintLayout, so callers can use ConstraintLayout APIs on
   * it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View UserDraftBinding;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final RecyclerView draftRecyclerView;

  /**
   * Typed EditText, so the view under edit_button must be an EditText or a subclass, or bind's
   * assignment throws a ClassCastException.
   */
  @NonNull
  public final EditText editButton;

  /**
   * The view under top_bar_layout must be a LinearLayout for the same reason.
   */
  @NonNull
  public final LinearLayout topBarLayout;

  private UserDraftBinding(@NonNull ConstraintLayout rootView, @NonNull View UserDraftBinding, @NonNull TextView closeButton, @NonNull TextView deleteButton, @NonNull RecyclerView draftRecyclerView, @NonNull EditText editButton, @NonNull LinearLayout topBarLayout) {
    this.rootView = rootView;
    this.UserDraftBinding = UserDraftBinding;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.draftRecyclerView = draftRecyclerView;
    this.editButton = editButton;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDraftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Six lookups run in this order, with id holding the current one, so the first missing view
      // is the one named in the error.
      id = R.id.user_draft_binding;
      View UserDraftBinding = ViewBindings.findChildViewById(rootView, id);
      if (UserDraftBinding == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.draft_recycler_view;
      RecyclerView draftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (draftRecyclerView == null) {
        break missingId;
      }

      id = R.id.edit_button;
      EditText editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // The cast here is to ConstraintLayout, so this binding cannot wrap a LinearLayout root as
      // the others do.
      return new UserDraftBinding((ConstraintLayout) rootView, UserDraftBinding, closeButton, deleteButton, draftRecyclerView, editButton, topBarLayout);
    }
    // For example, a missing delete_button stops the block with id equal to R.id.delete_button,
    // and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
