/*
 * Holds typed references to the views of one layout: a LinearLayout root holding a RecyclerView
 * and a TextView. inflate hands the built tree to bind, which requires both children and otherwise
 * throws a NullPointerException naming the missing id.
 */
package com.dorlenia.active.databinding;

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
import com.dorlenia.active.R;

/** Holds the views of active_fragment_winning. */
public final class ActiveWinningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView winningContentView;

  @NonNull
  public final RecyclerView winnersList;

  private ActiveWinningBinding(@NonNull LinearLayout rootView, @NonNull TextView winningContentView, @NonNull RecyclerView winnersList) {
    this.rootView = rootView;
    this.winningContentView = winningContentView;
    this.winnersList = winnersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveWinningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveWinningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // the view bind needs. Attaching is done by hand next.
    View root = inflater.inflate(R.layout.active_fragment_winning, parent, false);
    // A null parent combined with true here makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveWinningBinding bind(@NonNull View rootView) {
    // id holds the id under lookup, so after a break it names the absent view.
    int id;
    missingId: {
      id = R.id.winners_list;
      RecyclerView winnersList = ViewBindings.findChildViewById(rootView, id);
      if (winnersList == null) {
        break missingId;
      }

      id = R.id.winning_content_view;
      TextView winningContentView = ViewBindings.findChildViewById(rootView, id);
      if (winningContentView == null) {
        break missingId;
      }

      // The constructor takes the TextView before the RecyclerView, the reverse of lookup order.
      return new ActiveWinningBinding((LinearLayout) rootView, winningContentView, winnersList);
    }
    // If winners_list is absent the block exits at once, and winning_content_view is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
