/*
 * View binding for energy_air: inflate builds the view tree and bind finds the required ImageView
 * iv_close and TextViews tv_confirm and tv_energy. bind throws if any of them is absent, so the
 * fields can be used without null checks.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norberex.reuse.R;

/**
 * Binding for energy_air: a FrameLayout root holding the views below.
 */
public final class EnergyAirBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * ivClose is an ImageView and the other two fields are TextViews, each assigned only by bind
   * after its lookup succeeded.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEnergy;

  private EnergyAirBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvEnergy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvEnergy = tvEnergy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergyAirBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergyAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added, so bind works on the same tree either way; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.energy_air, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyAirBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked as iv_close, tv_confirm, tv_energy; the first missing one is reported by
    // resource name in a NullPointerException.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      TextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root isn't a FrameLayout.
      return new EnergyAirBinding((FrameLayout) rootView, ivClose, tvConfirm, tvEnergy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
