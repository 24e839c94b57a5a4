/*
 * Binds a form layout to typed fields: a LinearLayout root holding a RecyclerView and a save
 * Button. The inflate overloads load the layout and pass the root to bind. bind looks up both
 * children by ID and throws a NullPointerException naming the first one that is missing.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;

/** Holds the views of active_activity_circle_info_form. */
public final class CircleInfoFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvForm;

  @NonNull
  public final Button btnSave;

  private CircleInfoFormBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvForm, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.rvForm = rvForm;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleInfoFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. The root is added by hand when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static CircleInfoFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_activity_circle_info_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleInfoFormBinding bind(@NonNull View rootView) {
    int id;
    // btn_save is checked before rv_form, so if both are absent the message names btn_save. The
    // root is cast to LinearLayout, so any other root type fails with ClassCastException.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rv_form;
      RecyclerView rvForm = ViewBindings.findChildViewById(rootView, id);
      if (rvForm == null) {
        break missingId;
      }

      return new CircleInfoFormBinding((LinearLayout) rootView, rvForm, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
