/*
 * Wraps the vote_panel layout, a LinearLayout root with a VoteView and a delete image. bind
 * resolves both by ID, delete first, and throws naming whichever it cannot find; inflate builds
 * the tree and then binds it.
 */
package com.dorlenia.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import com.dorlenia.common.widget.VoteView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.edit.R;

/** Holds the views of vote_panel. */
public final class VotePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VoteView vvVote;

  @NonNull
  public final ImageView ivDelete;

  private VotePanelBinding(@NonNull LinearLayout rootView, @NonNull VoteView vvVote, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.vvVote = vvVote;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VotePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VotePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.vote_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VotePanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.vv_vote;
      VoteView vvVote = ViewBindings.findChildViewById(rootView, id);
      if (vvVote == null) {
        break missingId;
      }

      // The constructor takes the vote view before the delete image, the reverse of the lookup
      // order; the root must be a LinearLayout.
      return new VotePanelBinding((LinearLayout) rootView, vvVote, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
