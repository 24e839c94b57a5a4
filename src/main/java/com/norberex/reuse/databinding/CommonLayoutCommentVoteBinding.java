/*
 * Gives typed access to the single tv_comment_vote text of the comment vote layout, whose root is
 * a LinearLayout. inflate builds R.layout.common_layout_comment_vote and passes it to bind, which
 * fails with a NullPointerException naming tv_comment_vote if that view is absent.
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

public final class CommonLayoutCommentVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommentVote;

  private CommonLayoutCommentVoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCommentVote) {
    this.rootView = rootView;
    this.tvCommentVote = tvCommentVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutCommentVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutCommentVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is always the layout's root, the view
    // bind expects.
    View root = inflater.inflate(R.layout.common_layout_comment_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutCommentVoteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_comment_vote;
      TextView tvCommentVote = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentVote == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; with another root type this throws ClassCastException
      // even though the lookup succeeded.
      return new CommonLayoutCommentVoteBinding((LinearLayout) rootView, tvCommentVote);
    }
    // getResourceName gives the readable ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
