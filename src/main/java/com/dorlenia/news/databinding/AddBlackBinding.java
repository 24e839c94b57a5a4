/*
 * View binding for the news_add_black layout. inflate always inflates without attaching, adds the
 * root to the parent only when asked, then hands it to bind. bind looks up each required child by
 * id in a fixed order and, if all are found, builds the binding from them. Otherwise it throws,
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding always holds all nine views.
 */
package com.dorlenia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.news.R;

public final class AddBlackBinding implements ViewBinding {
  /**
   * The bound root itself, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView userTypeBadge;

  @NonNull
  public final ImageView userType4Badge;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout userActionsLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final SwitchCompat blockSwitch;

  private AddBlackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout userLayout, @NonNull ImageView avatarImage, @NonNull TextView nicknameText, @NonNull ImageView userTypeBadge, @NonNull ImageView userType4Badge, @NonNull TextView descriptionText, @NonNull LinearLayout userActionsLayout, @NonNull LinearLayout reportLayout, @NonNull SwitchCompat blockSwitch) {
    this.rootView = rootView;
    this.userLayout = userLayout;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.userTypeBadge = userTypeBadge;
    this.userType4Badge = userType4Badge;
    this.descriptionText = descriptionText;
    this.userActionsLayout = userActionsLayout;
    this.reportLayout = reportLayout;
    this.blockSwitch = blockSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's own layout_ attributes are not applied until it is added
   * somewhere.
   */
  @NonNull
  public static AddBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent rather than the layout root, so the view
    // is added by hand instead; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.news_add_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBlackBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the exception can name the view that
    // failed.
    int id;
    // A break leaves this labeled block, skips the return and falls through to the throw.
    missingId: {
      id = R.id.avatar_image;
      // Lookups run in id-name order and stop at the first miss: if both avatar_image and
      // block_switch are absent, only avatar_image is reported.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.block_switch;
      SwitchCompat blockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blockSwitch == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.report_layout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.user_actions_layout;
      LinearLayout userActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userActionsLayout == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_type4_badge;
      ImageView userType4Badge = ViewBindings.findChildViewById(rootView, id);
      if (userType4Badge == null) {
        break missingId;
      }

      id = R.id.user_type_badge;
      ImageView userTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (userTypeBadge == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new AddBlackBinding((LinearLayout) rootView, userLayout, avatarImage, nicknameText, userTypeBadge, userType4Badge, descriptionText, userActionsLayout, reportLayout, blockSwitch);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
