/*
 * Binds content_dynamic_bottom: a LinearLayout root with a required LinearLayout, loved_ta_view,
 * and an ImageView, praise_icon. inflate builds the tree, and bind looks both views up, throwing a
 * NullPointerException that names whichever one is missing first.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of content_dynamic_bottom.
 */
public final class BottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lovedTaView;

  @NonNull
  public final ImageView praiseIcon;

  private BottomBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lovedTaView, @NonNull ImageView praiseIcon) {
    this.rootView = rootView;
    this.lovedTaView = lovedTaView;
    this.praiseIcon = praiseIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The class name does not follow the layout name; R.layout.content_dynamic_bottom is what gets
    // inflated. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_dynamic_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    int id;
    // loved_ta_view is checked first, so if both views are missing, only it appears in the
    // message.
    missingId: {
      id = R.id.loved_ta_view;
      LinearLayout lovedTaView = ViewBindings.findChildViewById(rootView, id);
      if (lovedTaView == null) {
        break missingId;
      }

      id = R.id.praise_icon;
      ImageView praiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (praiseIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new BottomBarBinding((LinearLayout) rootView, lovedTaView, praiseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
