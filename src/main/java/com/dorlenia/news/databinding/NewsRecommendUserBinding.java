/*
 * Binds the news_recommend_user layout: a title, a refresh button, a list and a follow-all button
 * under a LinearLayout root. inflate produces the root and passes it to bind, which finds the four
 * children by id, building the binding only if all exist and otherwise throwing with the missing
 * id's name.
 */
package com.dorlenia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.news.R;

public final class NewsRecommendUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView followAllButton;

  /**
   * Private; only bind constructs it, so every field is non-null.
   */
  private NewsRecommendUserBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView refreshButton, @NonNull RecyclerView recyclerView, @NonNull TextView followAllButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.refreshButton = refreshButton;
    this.recyclerView = recyclerView;
    this.followAllButton = followAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since the root is added by addView
   * after inflating.
   */
  @NonNull
  public static NewsRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsRecommendUserBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the throw can name it.
    int id;
    missingId: {
      id = R.id.follow_all_button;
      TextView followAllButton = ViewBindings.findChildViewById(rootView, id);
      if (followAllButton == null) {
        break missingId;
      }

      // recycler_view is also an id in news_fragment; the search covers only views under rootView,
      // so the two do not clash.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new NewsRecommendUserBinding((LinearLayout) rootView, titleText, refreshButton, recyclerView, followAllButton);
    }
    // Only reached through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
