/*
 * Binds a header layout with two rank sections, one for members and one for masters, each a
 * LinearLayout with a title TextView and a RecyclerView, plus a divider view and a master button.
 * inflate builds the tree, and bind finds all eight children by ID. bind returns a complete
 * binding or throws an exception with the resource name of the first ID found missing. The root
 * LinearLayout stays private behind getRoot, and every public field is a child found by ID.
 */
package com.dorlenia.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.topic.R;

/** Holds the views of topic_layout_topic_header. */
public final class TopicHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout memberRankLayout;

  @NonNull
  public final TextView memberRankTitle;

  @NonNull
  public final RecyclerView memberRankList;

  /**
   * Declared as a plain View, so any view type in the layout satisfies this lookup.
   */
  @NonNull
  public final View rankDivider;

  @NonNull
  public final LinearLayout masterRankLayout;

  @NonNull
  public final TextView masterRankTitle;

  @NonNull
  public final RecyclerView masterRankList;

  @NonNull
  public final TextView masterButton;

  /**
   * Takes the member fields before the master fields, while bind looks them up master first; the
   * call in bind reorders them into this sequence.
   */
  private TopicHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout memberRankLayout, @NonNull TextView memberRankTitle, @NonNull RecyclerView memberRankList, @NonNull View rankDivider, @NonNull LinearLayout masterRankLayout, @NonNull TextView masterRankTitle, @NonNull RecyclerView masterRankList, @NonNull TextView masterButton) {
    this.rootView = rootView;
    this.memberRankLayout = memberRankLayout;
    this.memberRankTitle = memberRankTitle;
    this.memberRankList = memberRankList;
    this.rankDivider = rankDivider;
    this.masterRankLayout = masterRankLayout;
    this.masterRankTitle = masterRankTitle;
    this.masterRankList = masterRankList;
    this.masterButton = masterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied and the tree is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.topic_layout_topic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in name order, master_* first and rank_divider last. For example, a
    // missing rank_divider is reported only after the seven others have all succeeded.
    missingId: {
      id = R.id.master_button;
      TextView masterButton = ViewBindings.findChildViewById(rootView, id);
      if (masterButton == null) {
        break missingId;
      }

      id = R.id.master_rank_layout;
      LinearLayout masterRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (masterRankLayout == null) {
        break missingId;
      }

      id = R.id.master_rank_list;
      RecyclerView masterRankList = ViewBindings.findChildViewById(rootView, id);
      if (masterRankList == null) {
        break missingId;
      }

      id = R.id.master_rank_title;
      TextView masterRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (masterRankTitle == null) {
        break missingId;
      }

      id = R.id.member_rank_layout;
      LinearLayout memberRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberRankLayout == null) {
        break missingId;
      }

      id = R.id.member_rank_list;
      RecyclerView memberRankList = ViewBindings.findChildViewById(rootView, id);
      if (memberRankList == null) {
        break missingId;
      }

      id = R.id.member_rank_title;
      TextView memberRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberRankTitle == null) {
        break missingId;
      }

      id = R.id.rank_divider;
      // Fetched as View, matching the field, so no cast to a narrower type can fail here.
      View rankDivider = ViewBindings.findChildViewById(rootView, id);
      if (rankDivider == null) {
        break missingId;
      }

      // Unlike the children, rootView is cast to LinearLayout and used only as the private root; a
      // root of another type throws ClassCastException.
      return new TopicHeaderBinding((LinearLayout) rootView, memberRankLayout, memberRankTitle, memberRankList, rankDivider, masterRankLayout, masterRankTitle, masterRankList, masterButton);
    }
    // Reached only by a break; getResourceName turns the stored ID into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
