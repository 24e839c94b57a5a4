/*
 * Binds a small rank header layout: a LinearLayout root with one text view. It is used both on its
 * own and nested inside FragmentHotRankBinding. bind requires that one ID and otherwise throws a
 * NullPointerException naming it.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;

/** Holds the views of active_layout_hot_rank. */
public final class LayoutHotRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child looked up, so it is the only ID this binding can report as missing.
   */
  @NonNull
  public final TextView tvRankCopywriting;

  private LayoutHotRankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRankCopywriting) {
    this.rootView = rootView;
    this.tvRankCopywriting = tvRankCopywriting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; when attachToParent is true the root is added with
   * addView, which requires a parent.
   */
  @NonNull
  public static LayoutHotRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_layout_hot_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_rank_copywriting;
      TextView tvRankCopywriting = ViewBindings.findChildViewById(rootView, id);
      if (tvRankCopywriting == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a layout with another root type fails with
      // ClassCastException.
      return new LayoutHotRankBinding((LinearLayout) rootView, tvRankCopywriting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
