/*
 * Builds handles for the settings screen of activity_my_setting: thirteen entries of three kinds,
 * namely TextIconLayout rows, plain LinearLayout rows and one EditText. Both inflate overloads
 * produce a root and pass it to bind, which checks the ids one by one and only then calls the
 * private constructor. A failure at any step stops the sequence and raises NullPointerException
 * naming the absent id, so a half-filled binding is never returned.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.widget.TextIconLayout;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the activity_my_setting layout, resolved once in bind.
 */
public final class ActivityMySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextIconLayout aboutItem;

  @NonNull
  public final LinearLayout accountItem;

  @NonNull
  public final TextIconLayout autoPlayItem;

  @NonNull
  public final LinearLayout blackListItem;

  @NonNull
  public final LinearLayout cameraPermissionItem;

  @NonNull
  public final LinearLayout clearCacheItem;

  /**
   * Unlike its neighbours this entry is an EditText. If the view under edit_info_item is some
   * other widget, bind fails with ClassCastException where the lookup result is assigned, rather
   * than with the missing-id error.
   */
  @NonNull
  public final EditText editInfoItem;

  @NonNull
  public final LinearLayout feedbackItem;

  @NonNull
  public final LinearLayout integralItem;

  @NonNull
  public final LinearLayout logoutItem;

  @NonNull
  public final TextIconLayout pushItem;

  @NonNull
  public final TextIconLayout themeStyleItem;

  @NonNull
  public final LinearLayout thirdSdkInfoItem;

  /**
   * Arguments follow the field order. Swapping two of the same type, such as two LinearLayout
   * rows, would still compile but mislabel them, so bind and this signature must change together.
   */
  private ActivityMySettingBinding(@NonNull LinearLayout rootView, @NonNull TextIconLayout aboutItem, @NonNull LinearLayout accountItem, @NonNull TextIconLayout autoPlayItem, @NonNull LinearLayout blackListItem, @NonNull LinearLayout cameraPermissionItem, @NonNull LinearLayout clearCacheItem, @NonNull EditText editInfoItem, @NonNull LinearLayout feedbackItem, @NonNull LinearLayout integralItem, @NonNull LinearLayout logoutItem, @NonNull TextIconLayout pushItem, @NonNull TextIconLayout themeStyleItem, @NonNull LinearLayout thirdSdkInfoItem) {
    this.rootView = rootView;
    this.aboutItem = aboutItem;
    this.accountItem = accountItem;
    this.autoPlayItem = autoPlayItem;
    this.blackListItem = blackListItem;
    this.cameraPermissionItem = cameraPermissionItem;
    this.clearCacheItem = clearCacheItem;
    this.editInfoItem = editInfoItem;
    this.feedbackItem = feedbackItem;
    this.integralItem = integralItem;
    this.logoutItem = logoutItem;
    this.pushItem = pushItem;
    this.themeStyleItem = themeStyleItem;
    this.thirdSdkInfoItem = thirdSdkInfoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the detached case: no parent, nothing added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the layout root, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_my_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySettingBinding bind(@NonNull View rootView) {
    int id;
    // The label shares its name with the String local declared after the block; Java keeps labels
    // and variables in separate namespaces, so both compile.
    missingId: {
      id = R.id.about_item;
      TextIconLayout aboutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.account_item;
      LinearLayout accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.auto_play_item;
      TextIconLayout autoPlayItem = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayItem == null) {
        break missingId;
      }

      id = R.id.black_list_item;
      LinearLayout blackListItem = ViewBindings.findChildViewById(rootView, id);
      if (blackListItem == null) {
        break missingId;
      }

      id = R.id.camera_permission_item;
      LinearLayout cameraPermissionItem = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionItem == null) {
        break missingId;
      }

      id = R.id.clear_cache_item;
      LinearLayout clearCacheItem = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheItem == null) {
        break missingId;
      }

      id = R.id.edit_info_item;
      EditText editInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (editInfoItem == null) {
        break missingId;
      }

      id = R.id.feedback_item;
      LinearLayout feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.integral_item;
      LinearLayout integralItem = ViewBindings.findChildViewById(rootView, id);
      if (integralItem == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are absent: if both
      // logout_item and push_item were missing, only logout_item would be named.
      id = R.id.logout_item;
      LinearLayout logoutItem = ViewBindings.findChildViewById(rootView, id);
      if (logoutItem == null) {
        break missingId;
      }

      id = R.id.push_item;
      TextIconLayout pushItem = ViewBindings.findChildViewById(rootView, id);
      if (pushItem == null) {
        break missingId;
      }

      id = R.id.theme_style_item;
      TextIconLayout themeStyleItem = ViewBindings.findChildViewById(rootView, id);
      if (themeStyleItem == null) {
        break missingId;
      }

      id = R.id.third_sdk_info_item;
      LinearLayout thirdSdkInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdSdkInfoItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind also requires that root type.
      return new ActivityMySettingBinding((LinearLayout) rootView, aboutItem, accountItem, autoPlayItem, blackListItem, cameraPermissionItem, clearCacheItem, editInfoItem, feedbackItem, integralItem, logoutItem, pushItem, themeStyleItem, thirdSdkInfoItem);
    }
    // id holds the last value assigned before the break, which is the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
