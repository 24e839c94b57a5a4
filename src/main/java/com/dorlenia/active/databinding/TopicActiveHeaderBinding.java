/*
 * Binds active_layout_topic_active_header, a LinearLayout root with title, summary, join count,
 * mark name and vote views, plus a wish section wrapped in its own WishBinding. Both inflate paths
 * end in bind, so they fail the same way when a required view is absent.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;
import com.dorlenia.common.widget.VoteView;
import com.dorlenia.common.widget.powertext.ExpandableTextView;

/** Holds the views of active_layout_topic_active_header. */
public final class TopicActiveHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ExpandableTextView summaryText;

  @NonNull
  public final TextView joinCountText;

  @NonNull
  public final TextView markNameText;

  @NonNull
  public final VoteView voteView;

  /**
   * This is a nested binding built by WishBinding.bind, not a plain view, so the wish section's
   * own children are checked as part of this bind.
   */
  @NonNull
  public final WishBinding wishLayout;

  private TopicActiveHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ExpandableTextView summaryText, @NonNull TextView joinCountText, @NonNull TextView markNameText, @NonNull VoteView voteView, @NonNull WishBinding wishLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.joinCountText = joinCountText;
    this.markNameText = markNameText;
    this.voteView = voteView;
    this.wishLayout = wishLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicActiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicActiveHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_layout_topic_active_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicActiveHeaderBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the view that was not found.
    // Lookups stop at the first miss: if vote_view and wish_layout are both absent, only vote_view
    // is reported.
    int id;
    missingId: {
      id = R.id.join_count_text;
      TextView joinCountText = ViewBindings.findChildViewById(rootView, id);
      if (joinCountText == null) {
        break missingId;
      }

      id = R.id.mark_name_text;
      TextView markNameText = ViewBindings.findChildViewById(rootView, id);
      if (markNameText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      ExpandableTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vote_view;
      VoteView voteView = ViewBindings.findChildViewById(rootView, id);
      if (voteView == null) {
        break missingId;
      }

      id = R.id.wish_layout;
      // Kept as a plain View for WishBinding.bind. A child missing inside it throws from that bind
      // and names the wish layout's id.
      View wishLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishLayout == null) {
        break missingId;
      }
      WishBinding binding_wishLayout = WishBinding.bind(wishLayout);

      return new TopicActiveHeaderBinding((LinearLayout) rootView, titleText, summaryText, joinCountText, markNameText, voteView, binding_wishLayout);
    }
    // getResourceName returns a package:type/entry name, so a missing title_text gives a message
    // ending in id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
