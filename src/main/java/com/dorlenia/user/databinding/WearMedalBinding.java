/*
 * Wraps one inflated wear_medal tree, holding its ConstraintLayout root and ten child views,
 * including a NestedScrollView and a RecyclerView. inflate builds the tree from
 * R.layout.wear_medal and passes the root to bind. bind resolves each child by ID in a fixed order
 * and throws at the first absent one. Otherwise it builds the binding once, so every public field
 * is non-null for the binding's lifetime.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the wear_medal layout, resolved once in bind.
 */
public final class WearMedalBinding implements ViewBinding {
  /**
   * Private and handed out by getRoot with the ConstraintLayout type that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView backButton;

  /**
   * Declared as plain View, like topBar below, so these two IDs may sit on any widget class
   * without breaking bind.
   */
  @NonNull
  public final View headerBackground;

  /**
   * The RecyclerView and NestedScrollView types are checked when bind assigns each lookup result;
   * another class under either ID throws ClassCastException.
   */
  @NonNull
  public final RecyclerView medalRecyclerView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView topBarTitle;

  @NonNull
  public final TextView wearButton;

  @NonNull
  public final ImageView wornMedalImage;

  private WearMedalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView backButton, @NonNull View headerBackground, @NonNull RecyclerView medalRecyclerView, @NonNull TextView nicknameText, @NonNull NestedScrollView scrollView, @NonNull View topBar, @NonNull TextView topBarTitle, @NonNull TextView wearButton, @NonNull ImageView wornMedalImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.headerBackground = headerBackground;
    this.medalRecyclerView = medalRecyclerView;
    this.nicknameText = nicknameText;
    this.scrollView = scrollView;
    this.topBar = topBar;
    this.topBarTitle = topBarTitle;
    this.wearButton = wearButton;
    this.wornMedalImage = wornMedalImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WearMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WearMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not parent, and bind can be
    // given that root. The separate addView means parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.wear_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WearMedalBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its ID in id before the lookup, so breaking out on a null result leaves id
    // naming the missing view. Lookups follow the written order, and only the first failure is
    // reported.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.medal_recycler_view;
      RecyclerView medalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (medalRecyclerView == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      id = R.id.wear_button;
      TextView wearButton = ViewBindings.findChildViewById(rootView, id);
      if (wearButton == null) {
        break missingId;
      }

      id = R.id.worn_medal_image;
      ImageView wornMedalImage = ViewBindings.findChildViewById(rootView, id);
      if (wornMedalImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new WearMedalBinding((ConstraintLayout) rootView, avatarImage, backButton, headerBackground, medalRecyclerView, nicknameText, scrollView, topBar, topBarTitle, wearButton, wornMedalImage);
    }
    // getResourceName maps the numeric id to its full resource name, so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
