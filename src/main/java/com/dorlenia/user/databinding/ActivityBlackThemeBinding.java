/*
 * Inflates or wraps the activity_black_theme layout and exposes its LinearLayout root and six
 * required children: two ImageViews, three plain Views and one framework Switch. Both inflate
 * overloads end in bind. Bind checks the children in field order and constructs the binding only
 * if every one is present. Otherwise it throws, naming the first missing id.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the activity_black_theme layout, resolved once in bind.
 */
public final class ActivityBlackThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFirstThemeChecked;

  @NonNull
  public final ImageView ivSecondThemeChecked;

  /**
   * Declared as View, so any view class with this id is accepted; the same holds for the
   * follow-system and second-theme containers.
   */
  @NonNull
  public final View layoutFirstTheme;

  @NonNull
  public final View layoutFollowSystem;

  @NonNull
  public final View layoutSecondTheme;

  @NonNull
  public final Switch switchFollowSystem;

  /**
   * Reachable only from bind, after all six views have been found, so none of the stored fields
   * can be null.
   */
  private ActivityBlackThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFirstThemeChecked, @NonNull ImageView ivSecondThemeChecked, @NonNull View layoutFirstTheme, @NonNull View layoutFollowSystem, @NonNull View layoutSecondTheme, @NonNull Switch switchFollowSystem) {
    this.rootView = rootView;
    this.ivFirstThemeChecked = ivFirstThemeChecked;
    this.ivSecondThemeChecked = ivSecondThemeChecked;
    this.layoutFirstTheme = layoutFirstTheme;
    this.layoutFollowSystem = layoutFollowSystem;
    this.layoutSecondTheme = layoutSecondTheme;
    this.switchFollowSystem = switchFollowSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params matched to that parent without adding the
    // view; the explicit addView below runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_black_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackThemeBinding bind(@NonNull View rootView) {
    int id;
    // Each null result exits this labeled block early, skipping the constructor; for example, a
    // missing layout_follow_system stops the search before layout_second_theme and
    // switch_follow_system are looked up.
    missingId: {
      id = R.id.iv_first_theme_checked;
      ImageView ivFirstThemeChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstThemeChecked == null) {
        break missingId;
      }

      id = R.id.iv_second_theme_checked;
      ImageView ivSecondThemeChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondThemeChecked == null) {
        break missingId;
      }

      id = R.id.layout_first_theme;
      View layoutFirstTheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstTheme == null) {
        break missingId;
      }

      id = R.id.layout_follow_system;
      View layoutFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowSystem == null) {
        break missingId;
      }

      id = R.id.layout_second_theme;
      View layoutSecondTheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondTheme == null) {
        break missingId;
      }

      id = R.id.switch_follow_system;
      // The result is implicitly cast to android.widget.Switch; a view with this id but another
      // class throws ClassCastException rather than reaching the missing-id path.
      Switch switchFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (switchFollowSystem == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must be a LinearLayout for this cast to succeed.
      return new ActivityBlackThemeBinding((LinearLayout) rootView, ivFirstThemeChecked, ivSecondThemeChecked, layoutFirstTheme, layoutFollowSystem, layoutSecondTheme, switchFollowSystem);
    }
    // The id still holds the failed lookup, and getResourceName converts it to a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
