/*
 * View binding for level_dialog: inflate builds the view tree and bind finds the required
 * ImageViews iv_close and iv_level and the TextView tv_level_info. bind throws when any is
 * missing, so a binding always holds all three views.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norberex.reuse.R;

/**
 * Binding for level_dialog: a FrameLayout root holding the views below.
 */
public final class LevelDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to FrameLayout by bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Two ImageViews and one TextView, each assigned only by bind once its lookup succeeded.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvLevelInfo;

  private LevelDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivLevel,
      @NonNull TextView tvLevelInfo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLevel = ivLevel;
    this.tvLevelInfo = tvLevelInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML don't become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added afterwards, so bind sees one tree either way;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.level_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run as iv_close, iv_level, tv_level_info; if only tv_level_info is absent, the two
    // images are found and the exception names its resource.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_info;
      TextView tvLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root isn't a FrameLayout.
      return new LevelDialogBinding((FrameLayout) rootView, ivClose, ivLevel, tvLevelInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
