/*
 * Binds a single-winner layout: a LinearLayout root holding an inner winner row, an avatar image
 * and two text views (winning number and win tag). The inflate overloads load the layout and pass
 * the root to bind. bind requires all four IDs and throws a NullPointerException naming the first
 * one missing.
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

/** Holds the views of active_layout_lottery_winner. */
public final class LayoutLotteryWinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an inner LinearLayout found by ID, separate from the root; hiding or showing it leaves
   * the root's other content untouched.
   */
  @NonNull
  public final LinearLayout layoutSingleWinner;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvWinningNumber;

  @NonNull
  public final TextView winTag;

  private LayoutLotteryWinnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSingleWinner, @NonNull ImageView ivAvatar, @NonNull TextView tvWinningNumber, @NonNull TextView winTag) {
    this.rootView = rootView;
    this.layoutSingleWinner = layoutSingleWinner;
    this.ivAvatar = ivAvatar;
    this.tvWinningNumber = tvWinningNumber;
    this.winTag = winTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotteryWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; when attachToParent is true the root is added with
   * addView, so a parent must be non-null.
   */
  @NonNull
  public static LayoutLotteryWinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_layout_lottery_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotteryWinnerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical ID order (iv_avatar, layout_single_winner, tv_winning_number,
    // win_tag). With iv_avatar and win_tag both absent, for example, the message names iv_avatar.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_single_winner;
      LinearLayout layoutSingleWinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleWinner == null) {
        break missingId;
      }

      id = R.id.tv_winning_number;
      TextView tvWinningNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningNumber == null) {
        break missingId;
      }

      id = R.id.win_tag;
      TextView winTag = ViewBindings.findChildViewById(rootView, id);
      if (winTag == null) {
        break missingId;
      }

      // The constructor takes the row before the avatar, in field order, not in lookup order. The
      // root is cast to LinearLayout.
      return new LayoutLotteryWinnerBinding((LinearLayout) rootView, layoutSingleWinner, ivAvatar, tvWinningNumber, winTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
