/*
 * Holds typed references to the views of one layout under a NestedScrollView root: a
 * ConstraintLayout, an ImageView, eight TextViews, a RecyclerView, and two included layouts
 * exposed as LayoutLotteryWinnerBinding and LayoutLotteryCodeBinding. inflate passes the built
 * tree to bind. bind checks thirteen ids in turn and binds each include as soon as its root is
 * found. It throws a NullPointerException naming the first absent id; otherwise the private
 * constructor only stores the results.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;
import com.dorlenia.active.databinding.LayoutLotteryCodeBinding;
import com.dorlenia.active.databinding.LayoutLotteryWinnerBinding;

/** Holds the views of active_activity_lottery_draw. */
public final class ActivityLotteryDrawBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout layoutProduct;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvProductNum;

  @NonNull
  public final TextView tvLotteryPrice;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvPrizeTime;

  @NonNull
  public final TextView tvJoinCount;

  /**
   * A nested binding over the winner include, not a View; its fields reach that layout's children.
   */
  @NonNull
  public final LayoutLotteryWinnerBinding layoutWinner;

  @NonNull
  public final RecyclerView rvWinners;

  @NonNull
  public final TextView tvMailDesc;

  /**
   * The same LayoutLotteryCodeBinding type that ActivityLotteryDetailBinding uses, bound here from
   * the layout_code include.
   */
  @NonNull
  public final LayoutLotteryCodeBinding layoutCode;

  @NonNull
  public final TextView tvEndButtonDesc;

  /**
   * Parameter order follows the fields. The eight TextView parameters share a type, so each
   * argument must stay aligned with its field when this is edited.
   */
  private ActivityLotteryDrawBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout layoutProduct, @NonNull ImageView ivCover, @NonNull TextView tvProductTitle, @NonNull TextView tvProductNum, @NonNull TextView tvLotteryPrice, @NonNull TextView tvMarketPrice, @NonNull TextView tvPrizeTime, @NonNull TextView tvJoinCount, @NonNull LayoutLotteryWinnerBinding layoutWinner, @NonNull RecyclerView rvWinners, @NonNull TextView tvMailDesc, @NonNull LayoutLotteryCodeBinding layoutCode, @NonNull TextView tvEndButtonDesc) {
    this.rootView = rootView;
    this.layoutProduct = layoutProduct;
    this.ivCover = ivCover;
    this.tvProductTitle = tvProductTitle;
    this.tvProductNum = tvProductNum;
    this.tvLotteryPrice = tvLotteryPrice;
    this.tvMarketPrice = tvMarketPrice;
    this.tvPrizeTime = tvPrizeTime;
    this.tvJoinCount = tvJoinCount;
    this.layoutWinner = layoutWinner;
    this.rvWinners = rvWinners;
    this.tvMailDesc = tvMailDesc;
    this.layoutCode = layoutCode;
    this.tvEndButtonDesc = tvEndButtonDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotteryDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotteryDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the NestedScrollView root is returned even when a parent is given;
    // the parent only informs layout params.
    View root = inflater.inflate(R.layout.active_activity_lottery_draw, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotteryDrawBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the code after the labeled block can name whichever view was
    // absent.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_code;
      // The include's root is typed as a plain View; LayoutLotteryCodeBinding binds its contents
      // next.
      View layoutCodeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeView == null) {
        break missingId;
      }
      LayoutLotteryCodeBinding layoutCode = LayoutLotteryCodeBinding.bind(layoutCodeView);

      id = R.id.layout_product;
      ConstraintLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.layout_winner;
      // As with layout_code, the winner include is bound right after it is found, before
      // rv_winners is checked.
      View layoutWinnerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWinnerView == null) {
        break missingId;
      }
      LayoutLotteryWinnerBinding layoutWinner = LayoutLotteryWinnerBinding.bind(layoutWinnerView);

      id = R.id.rv_winners;
      RecyclerView rvWinners = ViewBindings.findChildViewById(rootView, id);
      if (rvWinners == null) {
        break missingId;
      }

      id = R.id.tv_end_button_desc;
      TextView tvEndButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndButtonDesc == null) {
        break missingId;
      }

      id = R.id.tv_join_count;
      TextView tvJoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCount == null) {
        break missingId;
      }

      id = R.id.tv_lottery_price;
      TextView tvLotteryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryPrice == null) {
        break missingId;
      }

      id = R.id.tv_mail_desc;
      TextView tvMailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMailDesc == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_prize_time;
      TextView tvPrizeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeTime == null) {
        break missingId;
      }

      id = R.id.tv_product_num;
      TextView tvProductNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNum == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView and throws ClassCastException
      // otherwise.
      return new ActivityLotteryDrawBinding((NestedScrollView) rootView, layoutProduct, ivCover, tvProductTitle, tvProductNum, tvLotteryPrice, tvMarketPrice, tvPrizeTime, tvJoinCount, layoutWinner, rvWinners, tvMailDesc, layoutCode, tvEndButtonDesc);
    }
    // E.g. a layout without tv_mail_desc passes the first eight lookups and breaks at the ninth,
    // and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
