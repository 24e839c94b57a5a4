/*
 * Binds the creative layout, made of an included content section and two TextIconLayout rows. bind
 * finds the include by id and wraps it with CreativeContentBinding.bind before checking the two
 * rows. It then builds the object with the nested binding in place of the raw view.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.widget.TextIconLayout;
import com.dorlenia.user.R;
import com.dorlenia.user.databinding.CreativeContentBinding;

/**
 * Holds direct references to the views of the creative layout, resolved once in bind.
 */
public final class CreativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included layout's binding, not the include's root view.
   */
  @NonNull
  public final CreativeContentBinding creationContent;

  @NonNull
  public final TextIconLayout guideItem;

  @NonNull
  public final TextIconLayout myWorkItem;

  private CreativeBinding(@NonNull LinearLayout rootView, @NonNull CreativeContentBinding creationContent, @NonNull TextIconLayout guideItem, @NonNull TextIconLayout myWorkItem) {
    this.rootView = rootView;
    this.creationContent = creationContent;
    this.guideItem = guideItem;
    this.myWorkItem = myWorkItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root; attaching happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.creative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.creation_content;
      // Found as a plain View first, so the null check can report creation_content by id before
      // its own binding class searches inside it.
      View creationContent = ViewBindings.findChildViewById(rootView, id);
      if (creationContent == null) {
        break missingId;
      }
      // Built before guide_item and my_work_item are looked up, so a missing row still aborts
      // after this nested binding was created.
      CreativeContentBinding binding_creationContent = CreativeContentBinding.bind(creationContent);

      id = R.id.guide_item;
      TextIconLayout guideItem = ViewBindings.findChildViewById(rootView, id);
      if (guideItem == null) {
        break missingId;
      }

      id = R.id.my_work_item;
      TextIconLayout myWorkItem = ViewBindings.findChildViewById(rootView, id);
      if (myWorkItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which bind requires.
      return new CreativeBinding((LinearLayout) rootView, binding_creationContent, guideItem, myWorkItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
