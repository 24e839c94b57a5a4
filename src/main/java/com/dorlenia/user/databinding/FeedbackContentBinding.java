/*
 * Resolves the feedback_content layout into an EditText, a RecyclerView and a TextView under a
 * LinearLayout root. inflate creates the tree and calls bind. bind checks the three ids in order
 * and throws on the first one that is missing, so a built binding always holds every view.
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

/**
 * Holds direct references to the views of the feedback_content layout, resolved once in bind.
 */
public final class FeedbackContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final TextView tvCount;

  private FeedbackContentBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull RecyclerView rvPics, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.rvPics = rvPics;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root, which bind needs; the addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackContentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error code with id still set to the view it was searching for.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rv_pics;
      // The lookup's type is inferred from the variable, so a view of another type under this id
      // throws ClassCastException.
      RecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new FeedbackContentBinding((LinearLayout) rootView, etContent, rvPics, tvCount);
    }
    // Example: with et_content present and rv_pics absent, id is R.id.rv_pics, so the message
    // names rv_pics.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
