/*
 * Inflates or wraps the activity_my_introduction layout and exposes its LinearLayout root and five
 * required children: an EditText, a plain View bar, an ImageView and two TextViews. Both inflate
 * overloads delegate to bind. Bind resolves the children in field order. It constructs the binding
 * only when all five are found, and otherwise throws naming the first missing id.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the activity_my_introduction layout, resolved once in bind.
 */
public final class ActivityMyIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Typed as plain View, so any view class with keyboard_bar satisfies the lookup.
   */
  @NonNull
  public final View keyboardBar;

  @NonNull
  public final ImageView keyboardManage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Private so that all instances come from bind, after every view has been confirmed non-null.
   */
  private ActivityMyIntroductionBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull View keyboardBar, @NonNull ImageView keyboardManage, @NonNull TextView tvTitle, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.keyboardBar = keyboardBar;
    this.keyboardManage = keyboardManage;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only tailors layout params; attaching is explicit below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw; for example, a missing keyboard_manage stops the
    // search before tv_title and tv_word_count.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.keyboard_bar;
      View keyboardBar = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBar == null) {
        break missingId;
      }

      id = R.id.keyboard_manage;
      ImageView keyboardManage = ViewBindings.findChildViewById(rootView, id);
      if (keyboardManage == null) {
        break missingId;
      }

      // tv_title also appears in other layouts' bindings, but the search is confined to this
      // rootView.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // Runs only once all five views are found; the root must be a LinearLayout for the cast to
      // succeed.
      return new ActivityMyIntroductionBinding((LinearLayout) rootView, etContent, keyboardBar, keyboardManage, tvTitle, tvWordCount);
    }
    // Turns the id from the failed lookup into its full resource name, so the exception identifies
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
