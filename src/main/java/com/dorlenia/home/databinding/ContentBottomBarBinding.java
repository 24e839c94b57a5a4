/*
 * Turns the bottom-bar layout into an object whose final fields point at its required child views,
 * including a nested binding for the energy area. Both inflate overloads end in bind, which looks
 * the children up by id in a fixed order and either builds the binding or throws naming the first
 * id it could not find.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of content_bottom_bar.
 */
public final class ContentBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView commentHint;

  /**
   * Wraps the view found under R.id.energy, so energy.getRoot() is that same view object.
   */
  @NonNull
  public final EnergyBinding energy;

  @NonNull
  public final TextView praiseBubble;

  @NonNull
  public final TextView praiseCount;

  @NonNull
  public final TextView shareCount;

  private ContentBottomBarBinding(@NonNull LinearLayout rootView, @NonNull TextView commentCount, @NonNull TextView commentHint, @NonNull EnergyBinding energy, @NonNull TextView praiseBubble, @NonNull TextView praiseCount, @NonNull TextView shareCount) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentHint = commentHint;
    this.energy = energy;
    this.praiseBubble = praiseBubble;
    this.praiseCount = praiseCount;
    this.shareCount = shareCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout's own root rather than the
    // parent; the parent only supplies layout params. If attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.content_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves this block, id names the
    // view that was missing. Lookups run comment_count, comment_hint, energy, praise_bubble,
    // praise_count, share_count, so if comment_hint and share_count are both absent, the message
    // names comment_hint.
    missingId: {
      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_hint;
      TextView commentHint = ViewBindings.findChildViewById(rootView, id);
      if (commentHint == null) {
        break missingId;
      }

      id = R.id.energy;
      View energyView = ViewBindings.findChildViewById(rootView, id);
      if (energyView == null) {
        break missingId;
      }
      // An exception from the nested bind, for a view missing inside the energy area, propagates
      // from here without going through the message below.
      EnergyBinding energy = EnergyBinding.bind(energyView);

      id = R.id.praise_bubble;
      TextView praiseBubble = ViewBindings.findChildViewById(rootView, id);
      if (praiseBubble == null) {
        break missingId;
      }

      id = R.id.praise_count;
      TextView praiseCount = ViewBindings.findChildViewById(rootView, id);
      if (praiseCount == null) {
        break missingId;
      }

      id = R.id.share_count;
      TextView shareCount = ViewBindings.findChildViewById(rootView, id);
      if (shareCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ContentBottomBarBinding((LinearLayout) rootView, commentCount, commentHint, energy, praiseBubble, praiseCount, shareCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
