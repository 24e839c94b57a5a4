/*
 * Wraps the my_fragment_third layout, whose root is a ConstraintLayout, in one object holding
 * typed references to twenty of its views. inflate builds the tree from the layout and passes the
 * root to bind, and bind can also be called on a root inflated elsewhere. bind looks up eighteen
 * plain views and two included parts, user_header and user_profile, which it hands to
 * UserHeaderBinding and UserProfileBinding. Lookups run in a fixed order, and the first id that is
 * not found ends the search with a NullPointerException naming it, so a returned instance has no
 * null field.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.dorlenia.user.databinding.UserHeaderBinding;
import com.dorlenia.user.databinding.UserProfileBinding;
import com.youth.banner.Banner;

/**
 * Holds direct references to the views of the my_fragment_third layout, resolved once in bind.
 */
public final class MyFragmentThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activeList;

  /**
   * Typed as plain View, so any view class carrying active_placeholder satisfies bind; only View
   * methods are available through this field.
   */
  @NonNull
  public final View activePlaceholder;

  /**
   * Typed as Banner from com.youth.banner; bind throws ClassCastException if the view carrying
   * that id is of another class.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final TextView bindPromptButton;

  @NonNull
  public final ImageView bindPromptClose;

  @NonNull
  public final LinearLayout bindPromptLayout;

  @NonNull
  public final TextView bindPromptText;

  @NonNull
  public final LinearLayout commonFunctionsLayout;

  @NonNull
  public final RecyclerView commonFunctionsList;

  @NonNull
  public final TextView commonFunctionsTitle;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView titleNickname;

  @NonNull
  public final RecyclerView topItemList;

  @NonNull
  public final View topItemPlaceholder;

  /**
   * A binding over the view found at user_header; its own fields reach the views inside that part.
   */
  @NonNull
  public final UserHeaderBinding userHeader;

  @NonNull
  public final UserProfileBinding userProfile;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null check
   * before it is stored.
   */
  private MyFragmentThirdBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView activeList, @NonNull View activePlaceholder, @NonNull Banner banner, @NonNull FrameLayout bannerLayout, @NonNull TextView bindPromptButton, @NonNull ImageView bindPromptClose, @NonNull LinearLayout bindPromptLayout, @NonNull TextView bindPromptText, @NonNull LinearLayout commonFunctionsLayout, @NonNull RecyclerView commonFunctionsList, @NonNull TextView commonFunctionsTitle, @NonNull LinearLayout inviteLayout, @NonNull NestedScrollView scrollView, @NonNull TextView settingsButton, @NonNull TextView titleBar, @NonNull TextView titleNickname, @NonNull RecyclerView topItemList, @NonNull View topItemPlaceholder, @NonNull UserHeaderBinding userHeader, @NonNull UserProfileBinding userProfile) {
    this.rootView = rootView;
    this.activeList = activeList;
    this.activePlaceholder = activePlaceholder;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.bindPromptButton = bindPromptButton;
    this.bindPromptClose = bindPromptClose;
    this.bindPromptLayout = bindPromptLayout;
    this.bindPromptText = bindPromptText;
    this.commonFunctionsLayout = commonFunctionsLayout;
    this.commonFunctionsList = commonFunctionsList;
    this.commonFunctionsTitle = commonFunctionsTitle;
    this.inviteLayout = inviteLayout;
    this.scrollView = scrollView;
    this.settingsButton = settingsButton;
    this.titleBar = titleBar;
    this.titleNickname = titleNickname;
    this.topItemList = topItemList;
    this.topItemPlaceholder = topItemPlaceholder;
    this.userHeader = userHeader;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce layout parameters
    // from, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout
    // parameters, and addView below attaches the root only if asked. A true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.my_fragment_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentThirdBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below with id
    // still holding the missing view's id. For example, if only banner is absent, active_list and
    // active_placeholder pass, break leaves the block while id equals R.id.banner, and the message
    // names banner.
    missingId: {
      id = R.id.active_list;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has this id.
      RecyclerView activeList = ViewBindings.findChildViewById(rootView, id);
      if (activeList == null) {
        break missingId;
      }

      id = R.id.active_placeholder;
      View activePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (activePlaceholder == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bind_prompt_button;
      TextView bindPromptButton = ViewBindings.findChildViewById(rootView, id);
      if (bindPromptButton == null) {
        break missingId;
      }

      id = R.id.bind_prompt_close;
      ImageView bindPromptClose = ViewBindings.findChildViewById(rootView, id);
      if (bindPromptClose == null) {
        break missingId;
      }

      id = R.id.bind_prompt_layout;
      LinearLayout bindPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindPromptLayout == null) {
        break missingId;
      }

      id = R.id.bind_prompt_text;
      TextView bindPromptText = ViewBindings.findChildViewById(rootView, id);
      if (bindPromptText == null) {
        break missingId;
      }

      id = R.id.common_functions_layout;
      LinearLayout commonFunctionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonFunctionsLayout == null) {
        break missingId;
      }

      id = R.id.common_functions_list;
      RecyclerView commonFunctionsList = ViewBindings.findChildViewById(rootView, id);
      if (commonFunctionsList == null) {
        break missingId;
      }

      id = R.id.common_functions_title;
      TextView commonFunctionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonFunctionsTitle == null) {
        break missingId;
      }

      id = R.id.invite_layout;
      LinearLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_nickname;
      TextView titleNickname = ViewBindings.findChildViewById(rootView, id);
      if (titleNickname == null) {
        break missingId;
      }

      id = R.id.top_item_list;
      RecyclerView topItemList = ViewBindings.findChildViewById(rootView, id);
      if (topItemList == null) {
        break missingId;
      }

      id = R.id.top_item_placeholder;
      View topItemPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (topItemPlaceholder == null) {
        break missingId;
      }

      id = R.id.user_header;
      // Kept as plain View and handed to UserHeaderBinding.bind, which resolves the views inside
      // it.
      View userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }
      // Runs before user_profile is checked, so a missing view inside the header part throws from
      // UserHeaderBinding.bind even when user_profile is also absent.
      UserHeaderBinding binding_userHeader = UserHeaderBinding.bind(userHeader);

      id = R.id.user_profile;
      View userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }
      // Last lookup; once it passes, all twenty references exist and the constructor can be
      // called.
      UserProfileBinding binding_userProfile = UserProfileBinding.bind(userProfile);

      // Casting rootView to ConstraintLayout here means a root of another class throws
      // ClassCastException only after all lookups have succeeded.
      return new MyFragmentThirdBinding((ConstraintLayout) rootView, activeList, activePlaceholder, banner, bannerLayout, bindPromptButton, bindPromptClose, bindPromptLayout, bindPromptText, commonFunctionsLayout, commonFunctionsList, commonFunctionsTitle, inviteLayout, scrollView, settingsButton, titleBar, titleNickname, topItemList, topItemPlaceholder, binding_userHeader, binding_userProfile);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
