/*
 * Wraps the activity_third_sdk_info layout, whose only required child is the text view under
 * tv_info2.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the activity_third_sdk_info layout, resolved once in bind.
 */
public final class ActivityThirdSdkInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInfo2;

  /**
   * Private; bind is the only constructor caller, so tvInfo2 is never null.
   */
  private ActivityThirdSdkInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdSdkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdSdkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching is done with addView, so
    // the view passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.activity_third_sdk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdSdkInfoBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit: if tv_info2 is absent, id still equals
    // R.id.tv_info2 and the message names it.
    missingId: {
      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      return new ActivityThirdSdkInfoBinding((LinearLayout) rootView, tvInfo2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
