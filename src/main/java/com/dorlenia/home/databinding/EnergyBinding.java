/*
 * Binds the content_energy layout's FrameLayout root and its three required children. Besides
 * standalone inflation, ContentBottomBarBinding calls bind directly on the view found under
 * R.id.energy, so that view must itself be a FrameLayout containing these ids. bind checks the ids
 * in order and throws naming the first one missing.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of content_energy.
 */
public final class EnergyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView energyClose;

  @NonNull
  public final LinearLayout energyLayout;

  @NonNull
  public final TextView tvEnergy;

  private EnergyBinding(@NonNull FrameLayout rootView, @NonNull ImageView energyClose, @NonNull LinearLayout energyLayout, @NonNull TextView tvEnergy) {
    this.rootView = rootView;
    this.energyClose = energyClose;
    this.energyLayout = energyLayout;
    this.tvEnergy = tvEnergy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.content_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run energy_close, energy_layout, tv_energy, and each records its id first so a break
    // reports the right one.
    missingId: {
      id = R.id.energy_close;
      ImageView energyClose = ViewBindings.findChildViewById(rootView, id);
      if (energyClose == null) {
        break missingId;
      }

      id = R.id.energy_layout;
      LinearLayout energyLayout = ViewBindings.findChildViewById(rootView, id);
      if (energyLayout == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      TextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, including when
      // the view under R.id.energy has another type.
      return new EnergyBinding((FrameLayout) rootView, energyClose, energyLayout, tvEnergy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
