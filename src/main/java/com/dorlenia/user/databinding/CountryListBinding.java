/*
 * Binds the country_list layout: a close text button, a location icon and text, a location-failure
 * hint and the list of countries. bind checks the five ids in alphabetical order and passes the
 * found views to the private constructor. The inflate overloads only produce the root that bind
 * searches.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the country_list layout, resolved once in bind.
 */
public final class CountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Held as a plain View, so any widget type under location_fail_hint satisfies bind; only its
   * presence is required.
   */
  @NonNull
  public final View locationFailHint;

  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final TextView tvLocation;

  private CountryListBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull ImageView ivLocation, @NonNull View locationFailHint, @NonNull RecyclerView rvCountry, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivLocation = ivLocation;
    this.locationFailHint = locationFailHint;
    this.rvCountry = rvCountry;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and on a null result the break leaves it naming that
    // view. For example, it holds R.id.rv_country if the list is missing after the three earlier
    // checks passed.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.location_fail_hint;
      View locationFailHint = ViewBindings.findChildViewById(rootView, id);
      if (locationFailHint == null) {
        break missingId;
      }

      id = R.id.rv_country;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type fails on this cast.
      return new CountryListBinding((LinearLayout) rootView, closeButton, ivLocation, locationFailHint, rvCountry, tvLocation);
    }
    // Converts the failing id into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
