/*
 * Wraps the my_feedback layout in one object of typed view references. inflate builds the view
 * tree and passes its root to bind, or bind can be called on a root inflated elsewhere. bind
 * resolves et_contact, layout_content, rv_type and tv_submit in that order and turns
 * layout_content into a FeedbackContentBinding. The first id it cannot find ends bind with a
 * NullPointerException naming it, so a returned instance always has every field filled.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;
import com.dorlenia.user.databinding.FeedbackContentBinding;

/**
 * Holds direct references to the views of the my_feedback layout, resolved once in bind.
 */
public final class MyFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContact;

  /**
   * Holds a FeedbackContentBinding built from the view found at layout_content, not that view
   * itself, so the views inside that part are reached through it.
   */
  @NonNull
  public final FeedbackContentBinding layoutContent;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView tvSubmit;

  private MyFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContact, @NonNull FeedbackContentBinding layoutContent, @NonNull RecyclerView rvType, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.layoutContent = layoutContent;
    this.rvType = rvType;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and the root is added
    // by hand only when asked; with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.my_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and break leaves the block, id
    // still holds that view's id; if rv_type is absent, the first two lookups pass and the message
    // names rv_type.
    missingId: {
      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // Runs before rv_type and tv_submit are checked, so a missing view inside the included part
      // throws from FeedbackContentBinding.bind first.
      FeedbackContentBinding binding_layoutContent = FeedbackContentBinding.bind(layoutContent);

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new MyFeedbackBinding((LinearLayout) rootView, etContact, binding_layoutContent, rvType, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
