/*
 * Turns the creative_content layout into a typed holder of its views. Both inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind looks up eight TextViews
 * by id and hands them, with the root, to the private constructor. A binding is created only when
 * every lookup succeeds, so each public field is non-null once an instance exists. getRoot gives
 * back the LinearLayout root that the caller puts on screen.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the creative_content layout, resolved once in bind.
 */
public final class CreativeContentBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommentsNum;

  @NonNull
  public final TextView tvContentSum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFeedNum;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvViewNum;

  private CreativeContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCommentsNum, @NonNull TextView tvContentSum, @NonNull TextView tvDate, @NonNull TextView tvFansNum, @NonNull TextView tvFeedNum, @NonNull TextView tvPraiseNum, @NonNull TextView tvShareNum, @NonNull TextView tvViewNum) {
    this.rootView = rootView;
    this.tvCommentsNum = tvCommentsNum;
    this.tvContentSum = tvContentSum;
    this.tvDate = tvDate;
    this.tvFansNum = tvFansNum;
    this.tvFeedNum = tvFeedNum;
    this.tvPraiseNum = tvPraiseNum;
    this.tvShareNum = tvShareNum;
    this.tvViewNum = tvViewNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreativeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build layout params from and
    // the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreativeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params from parent,
    // and it returns the layout's own root rather than parent, which is the view bind needs;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.creative_content, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreativeContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // holding the first view, in this order, that could not be found.
    missingId: {
      id = R.id.tv_comments_num;
      // findChildViewById searches the descendants of rootView and yields null when none carries
      // this id.
      TextView tvCommentsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsNum == null) {
        break missingId;
      }

      id = R.id.tv_content_sum;
      TextView tvContentSum = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSum == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_feed_num;
      TextView tvFeedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedNum == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.tv_view_num;
      TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNum == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CreativeContentBinding((LinearLayout) rootView, tvCommentsNum, tvContentSum, tvDate, tvFansNum, tvFeedNum, tvPraiseNum, tvShareNum, tvViewNum);
    }
    // Example: if tv_comments_num is found but tv_content_sum is not, id equals
    // R.id.tv_content_sum here and the message ends with its resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
