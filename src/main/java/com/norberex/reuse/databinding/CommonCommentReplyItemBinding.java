/*
 * Binds the common_comment_reply_item layout, a LinearLayout root holding one reply TextView. Both
 * inflate overloads end in bind. bind casts the root, looks up reply_tv, and throws a
 * NullPointerException naming reply_tv if it is absent.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norberex.reuse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonCommentReplyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentL;

  @NonNull
  public final TextView replyTv;

  private CommonCommentReplyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentL, @NonNull TextView replyTv) {
    // rootView and contentL receive the same object from bind, so getRoot() and contentL always
    // return one view.
    this.rootView = rootView;
    this.contentL = contentL;
    this.replyTv = replyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.common_comment_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCommentReplyItemBinding bind(@NonNull View rootView) {
    // The root view itself is the content layout.
    LinearLayout contentL = (LinearLayout) rootView;

    // The cast above happens before any lookup, so a root that is not a LinearLayout fails with a
    // ClassCastException rather than the missing-view exception.
    int id;
    missingId: {
      id = R.id.reply_tv;
      TextView replyTv = ViewBindings.findChildViewById(rootView, id);
      if (replyTv == null) {
        break missingId;
      }

      return new CommonCommentReplyItemBinding((LinearLayout) rootView, contentL, replyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
