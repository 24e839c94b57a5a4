/*
 * Binds the content_topic layout, not a layout named after the class, to a container, a cover
 * image and two texts. inflate builds the tree and calls bind. bind returns a binding only when
 * all four ids are found beneath the root; otherwise it throws NullPointerException naming the
 * first missing one.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of content_topic.
 */
public final class TopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout topicContainer;

  @NonNull
  public final ImageView topicCover;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView topicUsers;

  private TopicBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout topicContainer, @NonNull ImageView topicCover, @NonNull TextView topicName, @NonNull TextView topicUsers) {
    this.rootView = rootView;
    this.topicContainer = topicContainer;
    this.topicCover = topicCover;
    this.topicName = topicName;
    this.topicUsers = topicUsers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for its layout params but not attached, so the root itself reaches
    // bind; attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so if topic_cover and topic_name are both absent the message
    // names topic_cover.
    missingId: {
      id = R.id.topic_container;
      LinearLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }

      id = R.id.topic_cover;
      ImageView topicCover = ViewBindings.findChildViewById(rootView, id);
      if (topicCover == null) {
        break missingId;
      }

      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.topic_users;
      TextView topicUsers = ViewBindings.findChildViewById(rootView, id);
      if (topicUsers == null) {
        break missingId;
      }

      // The cast needs content_topic's top view to be a FrameLayout.
      return new TopicBinding((FrameLayout) rootView, topicContainer, topicCover, topicName, topicUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
