/*
 * Binds the activity_player_setting layout, which holds three selectable rows (off, wifi, and
 * internet-and-wifi), each paired with a check ImageView. bind looks up the three icons first and
 * then the three rows, and builds the object only when all six are present. The inflate overloads
 * exist to create the root before handing it to bind.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the activity_player_setting layout, resolved once in bind.
 */
public final class ActivityPlayerSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three check fields and the three item fields are separate references; nothing here links
   * an icon to its row, so keeping one selected is up to the caller.
   */
  @NonNull
  public final ImageView checkInternetAndWifi;

  @NonNull
  public final ImageView checkOff;

  @NonNull
  public final ImageView checkWifi;

  @NonNull
  public final LinearLayout internetAndWifiItem;

  @NonNull
  public final LinearLayout offItem;

  @NonNull
  public final LinearLayout wifiItem;

  private ActivityPlayerSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkInternetAndWifi, @NonNull ImageView checkOff, @NonNull ImageView checkWifi, @NonNull LinearLayout internetAndWifiItem, @NonNull LinearLayout offItem, @NonNull LinearLayout wifiItem) {
    this.rootView = rootView;
    this.checkInternetAndWifi = checkInternetAndWifi;
    this.checkOff = checkOff;
    this.checkWifi = checkWifi;
    this.internetAndWifiItem = internetAndWifiItem;
    this.offItem = offItem;
    this.wifiItem = wifiItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player_setting, parent, false);
    // addView is called on parent, so true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so on a break the later resource-name call reports exactly
    // the view that was not found. For example, a missing off_item stops the block before
    // wifi_item is checked.
    missingId: {
      id = R.id.check_internet_and_wifi;
      ImageView checkInternetAndWifi = ViewBindings.findChildViewById(rootView, id);
      if (checkInternetAndWifi == null) {
        break missingId;
      }

      id = R.id.check_off;
      ImageView checkOff = ViewBindings.findChildViewById(rootView, id);
      if (checkOff == null) {
        break missingId;
      }

      id = R.id.check_wifi;
      ImageView checkWifi = ViewBindings.findChildViewById(rootView, id);
      if (checkWifi == null) {
        break missingId;
      }

      id = R.id.internet_and_wifi_item;
      LinearLayout internetAndWifiItem = ViewBindings.findChildViewById(rootView, id);
      if (internetAndWifiItem == null) {
        break missingId;
      }

      id = R.id.off_item;
      LinearLayout offItem = ViewBindings.findChildViewById(rootView, id);
      if (offItem == null) {
        break missingId;
      }

      id = R.id.wifi_item;
      LinearLayout wifiItem = ViewBindings.findChildViewById(rootView, id);
      if (wifiItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityPlayerSettingBinding((LinearLayout) rootView, checkInternetAndWifi, checkOff, checkWifi, internetAndWifiItem, offItem, wifiItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
