/*
 * Wraps the my_grade layout in one object with typed references to nine views under a LinearLayout
 * root. inflate builds the tree and passes the root to bind; bind finds each required view by id
 * in a fixed order, stops at the first one absent with a NullPointerException that names it, and
 * only otherwise builds the instance through the private constructor. No nested bindings are
 * involved, so every field is a view.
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
import com.dorlenia.user.view.BarPercentView;

/**
 * Holds direct references to the views of the my_grade layout, resolved once in bind.
 */
public final class MyGradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevelBg;

  /**
   * Typed as BarPercentView from this app's view package; bind throws ClassCastException when the
   * view found at progress_view is of another class.
   */
  @NonNull
  public final BarPercentView progressView;

  @NonNull
  public final RecyclerView rvGetEx;

  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final RecyclerView rvLevelMore;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvUpgradeScore;

  private MyGradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevel, @NonNull ImageView ivLevelBg, @NonNull BarPercentView progressView, @NonNull RecyclerView rvGetEx, @NonNull RecyclerView rvLevel, @NonNull RecyclerView rvLevelMore, @NonNull TextView tvNickname, @NonNull TextView tvScore, @NonNull TextView tvUpgradeScore) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.ivLevelBg = ivLevelBg;
    this.progressView = progressView;
    this.rvGetEx = rvGetEx;
    this.rvLevel = rvLevel;
    this.rvLevelMore = rvLevelMore;
    this.tvNickname = tvNickname;
    this.tvScore = tvScore;
    this.tvUpgradeScore = tvUpgradeScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false: the root is built but not
    // placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout parameters; the root is added
    // afterwards when attachToParent is true, and a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.my_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGradeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so leaving the block through break keeps the
    // id of the view that was missing. If tv_score is absent, the seven lookups before it pass and
    // the message names tv_score.
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_bg;
      ImageView ivLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBg == null) {
        break missingId;
      }

      id = R.id.progress_view;
      BarPercentView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rv_get_ex;
      RecyclerView rvGetEx = ViewBindings.findChildViewById(rootView, id);
      if (rvGetEx == null) {
        break missingId;
      }

      id = R.id.rv_level;
      RecyclerView rvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel == null) {
        break missingId;
      }

      id = R.id.rv_level_more;
      RecyclerView rvLevelMore = ViewBindings.findChildViewById(rootView, id);
      if (rvLevelMore == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_score;
      TextView tvUpgradeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeScore == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast to LinearLayout throws
      // ClassCastException for a root of another class.
      return new MyGradeBinding((LinearLayout) rootView, ivLevel, ivLevelBg, progressView, rvGetEx, rvLevel, rvLevelMore, tvNickname, tvScore, tvUpgradeScore);
    }
    // Turns the id left from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
