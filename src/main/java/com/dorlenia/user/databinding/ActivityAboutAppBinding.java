/*
 * Inflates or wraps the activity_about_app layout and exposes its LinearLayout root and nine
 * required children: three TextViews, one TextIconLayout and five LinearLayout rows. Both inflate
 * overloads end in bind, which checks every child in field order and returns a binding only when
 * all nine are found. A missing child aborts binding with an exception that names it.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.widget.TextIconLayout;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the activity_about_app layout, resolved once in bind.
 */
public final class ActivityAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextIconLayout emailItem;

  @NonNull
  public final LinearLayout icpRecordItem;

  @NonNull
  public final LinearLayout marketItem;

  @NonNull
  public final LinearLayout privacyPolicyItem;

  @NonNull
  public final LinearLayout userAgreementItem;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final LinearLayout versionUpdateItem;

  /**
   * Private so that instances exist only after bind has confirmed all nine views, which keeps the
   * NonNull annotations on the public fields true.
   */
  private ActivityAboutAppBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull TextView copyrightText, @NonNull TextIconLayout emailItem, @NonNull LinearLayout icpRecordItem, @NonNull LinearLayout marketItem, @NonNull LinearLayout privacyPolicyItem, @NonNull LinearLayout userAgreementItem, @NonNull TextView versionText, @NonNull LinearLayout versionUpdateItem) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.copyrightText = copyrightText;
    this.emailItem = emailItem;
    this.icpRecordItem = icpRecordItem;
    this.marketItem = marketItem;
    this.privacyPolicyItem = privacyPolicyItem;
    this.userAgreementItem = userAgreementItem;
    this.versionText = versionText;
    this.versionUpdateItem = versionUpdateItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; whoever calls this must attach getRoot to a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root correct layout params for that parent;
    // the root is attached separately below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure; for example, if both market_item
    // and version_text are missing, only market_item is reported, because it is checked first.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.copyright_text;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.email_item;
      // findChildViewById is generic, so the local variable's declared type drives an implicit
      // cast; a view that has this id but another class throws ClassCastException instead of
      // breaking to the missing-id path.
      TextIconLayout emailItem = ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }

      id = R.id.icp_record_item;
      LinearLayout icpRecordItem = ViewBindings.findChildViewById(rootView, id);
      if (icpRecordItem == null) {
        break missingId;
      }

      id = R.id.market_item;
      LinearLayout marketItem = ViewBindings.findChildViewById(rootView, id);
      if (marketItem == null) {
        break missingId;
      }

      id = R.id.privacy_policy_item;
      LinearLayout privacyPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyItem == null) {
        break missingId;
      }

      id = R.id.user_agreement_item;
      LinearLayout userAgreementItem = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementItem == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.version_update_item;
      LinearLayout versionUpdateItem = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateItem == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityAboutAppBinding((LinearLayout) rootView, backButton, copyrightText, emailItem, icpRecordItem, marketItem, privacyPolicyItem, userAgreementItem, versionText, versionUpdateItem);
    }
    // Converts the id left in id into its full resource name so the message identifies the missing
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
