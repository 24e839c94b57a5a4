/*
 * Wraps the domain_switch layout. An inflate overload creates the tree, or the caller supplies
 * one, and bind resolves two button TextViews, the domainInput TextView and a RecyclerView by id
 * before calling the private constructor. Any missing view stops bind with an exception, so an
 * instance always carries all four references.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the domain_switch layout, resolved once in bind.
 */
public final class DomainSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView domainInput;

  @NonNull
  public final RecyclerView domainList;

  private DomainSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView addButton, @NonNull TextView confirmButton, @NonNull TextView domainInput, @NonNull RecyclerView domainList) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.confirmButton = confirmButton;
    this.domainInput = domainInput;
    this.domainList = domainList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DomainSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DomainSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root instead of parent; attaching, if
    // asked for, follows on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.domain_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DomainSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: every failed lookup breaks to the same error code
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.add_button;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.domain_input;
      TextView domainInput = ViewBindings.findChildViewById(rootView, id);
      if (domainInput == null) {
        break missingId;
      }

      id = R.id.domain_list;
      // The generic lookup infers RecyclerView from the assignment, so a view of another type
      // under this id would fail with a ClassCastException rather than return null.
      RecyclerView domainList = ViewBindings.findChildViewById(rootView, id);
      if (domainList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DomainSwitchBinding((LinearLayout) rootView, addButton, confirmButton, domainInput, domainList);
    }
    // Only reached through a break, when id names the missing view; its resource name makes the
    // message point at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
