/*
 * Wraps one inflated user_service tree: a LinearLayout root holding two LinearLayout items found
 * by ID. inflate creates the tree and passes its root to bind. bind throws if either item is
 * missing, and otherwise stores both in final fields.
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
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the user_service layout, resolved once in bind.
 */
public final class UserServiceBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, this one has a LinearLayout root, and getRoot
   * returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout onlineServiceItem;

  @NonNull
  public final LinearLayout serviceOutletsItem;

  private UserServiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout onlineServiceItem, @NonNull LinearLayout serviceOutletsItem) {
    this.rootView = rootView;
    this.onlineServiceItem = onlineServiceItem;
    this.serviceOutletsItem = serviceOutletsItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the root rather than parent. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserServiceBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being searched, so a break out of this block carries the missing ID to the
    // message below. Of the two items, only the first absent one is reported.
    missingId: {
      id = R.id.online_service_item;
      LinearLayout onlineServiceItem = ViewBindings.findChildViewById(rootView, id);
      if (onlineServiceItem == null) {
        break missingId;
      }

      id = R.id.service_outlets_item;
      LinearLayout serviceOutletsItem = ViewBindings.findChildViewById(rootView, id);
      if (serviceOutletsItem == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a tree with a different root type fails
      // here with ClassCastException.
      return new UserServiceBinding((LinearLayout) rootView, onlineServiceItem, serviceOutletsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
