/*
 * Binds the dynamic detail layout: bind looks up eight ids in order, builds nested bindings for
 * the bottom bar and topic from their included roots, and throws naming the first missing view.
 * inflate inflates the layout and hands its root to bind. The root is a LinearLayout holding text
 * views, a RecyclerView, a vote view and a stub.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.widget.VoteView;
import com.dorlenia.home.R;

/**
 * Holds the views of activity_dynamic_detail.
 */
public final class ActivityDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested bindings: bottomBar and topic expose their layouts' views as fields.
   */
  @NonNull
  public final BottomBarBinding bottomBar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Keeps the ViewStub object; once inflated it leaves the hierarchy.
   */
  @NonNull
  public final ViewStub stubView;

  @NonNull
  public final TextView terminalText;

  @NonNull
  public final TopicBinding topic;

  @NonNull
  public final VoteView voteView;

  /**
   * Private: instances only come from bind, after all views are found.
   */
  private ActivityDynamicDetailBinding(@NonNull LinearLayout rootView, @NonNull BottomBarBinding bottomBar, @NonNull TextView contentText, @NonNull TextView locationText, @NonNull RecyclerView recyclerView, @NonNull ViewStub stubView, @NonNull TextView terminalText, @NonNull TopicBinding topic, @NonNull VoteView voteView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.contentText = contentText;
    this.locationText = locationText;
    this.recyclerView = recyclerView;
    this.stubView = stubView;
    this.terminalText = terminalText;
    this.topic = topic;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root by hand if asked; parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the missing view.
    missingId: {
      id = R.id.bottom_bar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      // A missing child inside the bottom bar layout throws from BottomBarBinding.bind, not from
      // this block.
      BottomBarBinding bottomBar = BottomBarBinding.bind(bottomBarView);

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stub_view;
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      id = R.id.terminal_text;
      TextView terminalText = ViewBindings.findChildViewById(rootView, id);
      if (terminalText == null) {
        break missingId;
      }

      id = R.id.topic;
      View topicView = ViewBindings.findChildViewById(rootView, id);
      if (topicView == null) {
        break missingId;
      }
      // Same for the topic layout: its own bind checks its children.
      TopicBinding topic = TopicBinding.bind(topicView);

      id = R.id.vote_view;
      VoteView voteView = ViewBindings.findChildViewById(rootView, id);
      if (voteView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityDynamicDetailBinding((LinearLayout) rootView, bottomBar, contentText, locationText, recyclerView, stubView, terminalText, topic, voteView);
    }
    // Names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
