/*
 * Binds a header layout with three member slots named first, second and third, each made of an
 * avatar image, a nickname text and a title text. inflate builds the tree and hands it to bind,
 * which finds all nine child views by ID and throws an exception naming the first missing one. The
 * root LinearLayout also serves as topMembersLayout. CircleMemberListBinding calls bind on its
 * included header view, so an ID missing here also makes that outer binding fail.
 */
package com.dorlenia.topic.databinding;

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
import com.dorlenia.topic.R;

/** Holds the views of topic_layout_circle_member_header. */
public final class CircleMemberHeaderBinding implements ViewBinding {
  /**
   * Same object as topMembersLayout, since bind passes the cast root for both arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topMembersLayout;

  @NonNull
  public final ImageView secondAvatar;

  @NonNull
  public final TextView secondNickname;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final ImageView firstAvatar;

  @NonNull
  public final TextView firstNickname;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final ImageView thirdAvatar;

  @NonNull
  public final TextView thirdNickname;

  @NonNull
  public final TextView thirdTitle;

  /**
   * The slots come in second, first, third order here, unlike the lookups in bind, and the call in
   * bind passes them in this same order. All slots share the same types, so a mismatch would
   * compile and silently swap the slots.
   */
  private CircleMemberHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topMembersLayout, @NonNull ImageView secondAvatar, @NonNull TextView secondNickname, @NonNull TextView secondTitle, @NonNull ImageView firstAvatar, @NonNull TextView firstNickname, @NonNull TextView firstTitle, @NonNull ImageView thirdAvatar, @NonNull TextView thirdNickname, @NonNull TextView thirdTitle) {
    this.rootView = rootView;
    this.topMembersLayout = topMembersLayout;
    this.secondAvatar = secondAvatar;
    this.secondNickname = secondNickname;
    this.secondTitle = secondTitle;
    this.firstAvatar = firstAvatar;
    this.firstNickname = firstNickname;
    this.firstTitle = firstTitle;
    this.thirdAvatar = thirdAvatar;
    this.thirdNickname = thirdNickname;
    this.thirdTitle = thirdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleMemberHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleMemberHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; passing true for attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.topic_layout_circle_member_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleMemberHeaderBinding bind(@NonNull View rootView) {
    // Keeps the last checked ID so the exception after the block names the view that was not
    // found.
    int id;
    // Lookups run in ID-name order, first_* before second_* before third_*. A null breaks out with
    // id still set: if only second_title is missing, six lookups run and the message names
    // second_title.
    missingId: {
      id = R.id.first_avatar;
      ImageView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.first_nickname;
      TextView firstNickname = ViewBindings.findChildViewById(rootView, id);
      if (firstNickname == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.second_avatar;
      ImageView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.second_nickname;
      TextView secondNickname = ViewBindings.findChildViewById(rootView, id);
      if (secondNickname == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.third_avatar;
      ImageView thirdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatar == null) {
        break missingId;
      }

      id = R.id.third_nickname;
      TextView thirdNickname = ViewBindings.findChildViewById(rootView, id);
      if (thirdNickname == null) {
        break missingId;
      }

      id = R.id.third_title;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so a root of another type throws ClassCastException. The
      // root fills both the private root and topMembersLayout.
      return new CircleMemberHeaderBinding((LinearLayout) rootView, (LinearLayout) rootView, secondAvatar, secondNickname, secondTitle, firstAvatar, firstNickname, firstTitle, thirdAvatar, thirdNickname, thirdTitle);
    }
    // Reached only after a break; converts the numeric ID into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
