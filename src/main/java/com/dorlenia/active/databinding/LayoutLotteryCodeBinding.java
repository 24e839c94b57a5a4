/*
 * Binds a lottery-code layout whose LinearLayout root holds a RecyclerView. bind looks up only
 * rv_codes. The root itself is exposed three ways: through getRoot(), layoutCodes and
 * codeContainer. A missing rv_codes ends in a NullPointerException naming it.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;

/** Holds the views of active_layout_lottery_code. */
public final class LayoutLotteryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCodes;

  @NonNull
  public final RecyclerView rvCodes;

  /**
   * This field is set from rootView in the constructor rather than passed in, so it is always the
   * same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout codeContainer;

  private LayoutLotteryCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCodes, @NonNull RecyclerView rvCodes) {
    this.rootView = rootView;
    this.layoutCodes = layoutCodes;
    this.rvCodes = rvCodes;
    this.codeContainer = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotteryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; when attachToParent is true the root is added with
   * addView, so a parent is required then.
   */
  @NonNull
  public static LayoutLotteryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_layout_lottery_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotteryCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_codes;
      RecyclerView rvCodes = ViewBindings.findChildViewById(rootView, id);
      if (rvCodes == null) {
        break missingId;
      }

      // The root is passed both as rootView and as layoutCodes, so layoutCodes is the root itself.
      // Because it is never looked up by ID, it can never be reported missing.
      return new LayoutLotteryCodeBinding((LinearLayout) rootView, (LinearLayout) rootView, rvCodes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
