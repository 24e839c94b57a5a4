/*
 * Binds active_layout_topic_header, a LinearLayout root with an advert image, a name text and a
 * discuss text. Both inflate overloads end in bind, which requires all three children and reports
 * the first one that is absent.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;

/** Holds the views of active_layout_topic_header. */
public final class TopicHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, not a child, because bind passes rootView for both fields.
   */
  @NonNull
  public final LinearLayout detailsView;

  @NonNull
  public final ImageView advertImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView discussText;

  private TopicHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout detailsView, @NonNull ImageView advertImage, @NonNull TextView nameText, @NonNull TextView discussText) {
    this.rootView = rootView;
    this.detailsView = detailsView;
    this.advertImage = advertImage;
    this.nameText = nameText;
    this.discussText = discussText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_layout_topic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicHeaderBinding bind(@NonNull View rootView) {
    // id tracks the id under lookup, so the error after the labeled block names the missing view.
    // Checks run advert_image, then discuss_text, then name_text, and stop at the first null.
    int id;
    missingId: {
      id = R.id.advert_image;
      ImageView advertImage = ViewBindings.findChildViewById(rootView, id);
      if (advertImage == null) {
        break missingId;
      }

      id = R.id.discuss_text;
      TextView discussText = ViewBindings.findChildViewById(rootView, id);
      if (discussText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The casts throw ClassCastException when the root is not a LinearLayout.
      return new TopicHeaderBinding((LinearLayout) rootView, (LinearLayout) rootView, advertImage, nameText, discussText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
