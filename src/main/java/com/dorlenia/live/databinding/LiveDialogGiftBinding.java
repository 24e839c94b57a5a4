/*
 * Binds the gift dialog layout to typed view fields, so callers reach its children without
 * lookups. inflate builds the layout and hands it to bind. bind finds every required child by id,
 * throws if any is missing, and only then constructs the binding; the private constructor just
 * stores the references. The views form an energy text with a task button, four fixed gift slots,
 * and a count selector with a send button.
 */
package com.dorlenia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.live.R;

public final class LiveDialogGiftBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot. bind casts the root it receives to
   * FrameLayout, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every field is final and non-null, because bind passes the constructor only views it found;
   * callers never need to null-check them.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView energyText;

  @NonNull
  public final TextView taskButton;

  /**
   * Gift slots are numbered 1 to 4, and each number owns one container, image, name and price
   * view. A fifth gift would need new ids in the layout and new fields and lookups here.
   */
  @NonNull
  public final LinearLayout giftLayout1;

  @NonNull
  public final ImageView giftImage1;

  @NonNull
  public final TextView giftName1;

  @NonNull
  public final TextView giftPrice1;

  @NonNull
  public final LinearLayout giftLayout2;

  @NonNull
  public final ImageView giftImage2;

  @NonNull
  public final TextView giftName2;

  @NonNull
  public final TextView giftPrice2;

  @NonNull
  public final LinearLayout giftLayout3;

  @NonNull
  public final ImageView giftImage3;

  @NonNull
  public final TextView giftName3;

  @NonNull
  public final TextView giftPrice3;

  @NonNull
  public final LinearLayout giftLayout4;

  @NonNull
  public final ImageView giftImage4;

  @NonNull
  public final TextView giftName4;

  @NonNull
  public final TextView giftPrice4;

  /**
   * The count group has five views: text, arrow, mask, panel and a RecyclerView. The list gets no
   * adapter here, so the caller must set one.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView countArrow;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final View countMask;

  @NonNull
  public final LinearLayout countPanel;

  @NonNull
  public final RecyclerView countRecyclerView;

  /**
   * Only stores references. It is private so that every instance comes through bind and its
   * checks.
   */
  private LiveDialogGiftBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView energyText, @NonNull TextView taskButton, @NonNull LinearLayout giftLayout1, @NonNull ImageView giftImage1, @NonNull TextView giftName1, @NonNull TextView giftPrice1, @NonNull LinearLayout giftLayout2, @NonNull ImageView giftImage2, @NonNull TextView giftName2, @NonNull TextView giftPrice2, @NonNull LinearLayout giftLayout3, @NonNull ImageView giftImage3, @NonNull TextView giftName3, @NonNull TextView giftPrice3, @NonNull LinearLayout giftLayout4, @NonNull ImageView giftImage4, @NonNull TextView giftName4, @NonNull TextView giftPrice4, @NonNull TextView countText, @NonNull ImageView countArrow, @NonNull TextView sendButton, @NonNull View countMask, @NonNull LinearLayout countPanel, @NonNull RecyclerView countRecyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.energyText = energyText;
    this.taskButton = taskButton;
    this.giftLayout1 = giftLayout1;
    this.giftImage1 = giftImage1;
    this.giftName1 = giftName1;
    this.giftPrice1 = giftPrice1;
    this.giftLayout2 = giftLayout2;
    this.giftImage2 = giftImage2;
    this.giftName2 = giftName2;
    this.giftPrice2 = giftPrice2;
    this.giftLayout3 = giftLayout3;
    this.giftImage3 = giftImage3;
    this.giftName3 = giftName3;
    this.giftPrice3 = giftPrice3;
    this.giftLayout4 = giftLayout4;
    this.giftImage4 = giftImage4;
    this.giftName4 = giftName4;
    this.giftPrice4 = giftPrice4;
    this.countText = countText;
    this.countArrow = countArrow;
    this.sendButton = sendButton;
    this.countMask = countMask;
    this.countPanel = countPanel;
    this.countRecyclerView = countRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root that was passed to bind, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static LiveDialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, because there is no container to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params.
    // Attaching is done by hand below, so bind still receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.live_dialog_gift, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogGiftBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so when a lookup fails the code after the block knows which id
    // to report.
    int id;
    // Each failed lookup breaks out of this labeled block. Execution never falls off the block's
    // end, because its last step returns.
    missingId: {
      // Lookups run in alphabetical order of id name, not in field order. The first missing view
      // stops the search, so one error names only one missing view.
      id = R.id.content_layout;
      // Searches the views below the root, skipping the root itself.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.count_arrow;
      ImageView countArrow = ViewBindings.findChildViewById(rootView, id);
      if (countArrow == null) {
        break missingId;
      }

      id = R.id.count_mask;
      View countMask = ViewBindings.findChildViewById(rootView, id);
      if (countMask == null) {
        break missingId;
      }

      id = R.id.count_panel;
      LinearLayout countPanel = ViewBindings.findChildViewById(rootView, id);
      if (countPanel == null) {
        break missingId;
      }

      id = R.id.count_recycler_view;
      // Typed as RecyclerView, so the layout must use that class or a subclass under this id.
      RecyclerView countRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countRecyclerView == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.energy_text;
      TextView energyText = ViewBindings.findChildViewById(rootView, id);
      if (energyText == null) {
        break missingId;
      }

      id = R.id.gift_image1;
      // Image lookups come before the layouts, names and prices because of the alphabetical order.
      // Reordering the lookups changes only which missing id is reported first.
      ImageView giftImage1 = ViewBindings.findChildViewById(rootView, id);
      if (giftImage1 == null) {
        break missingId;
      }

      id = R.id.gift_image2;
      ImageView giftImage2 = ViewBindings.findChildViewById(rootView, id);
      if (giftImage2 == null) {
        break missingId;
      }

      id = R.id.gift_image3;
      ImageView giftImage3 = ViewBindings.findChildViewById(rootView, id);
      if (giftImage3 == null) {
        break missingId;
      }

      id = R.id.gift_image4;
      ImageView giftImage4 = ViewBindings.findChildViewById(rootView, id);
      if (giftImage4 == null) {
        break missingId;
      }

      id = R.id.gift_layout1;
      LinearLayout giftLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout1 == null) {
        break missingId;
      }

      id = R.id.gift_layout2;
      LinearLayout giftLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout2 == null) {
        break missingId;
      }

      id = R.id.gift_layout3;
      LinearLayout giftLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout3 == null) {
        break missingId;
      }

      id = R.id.gift_layout4;
      LinearLayout giftLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout4 == null) {
        break missingId;
      }

      id = R.id.gift_name1;
      TextView giftName1 = ViewBindings.findChildViewById(rootView, id);
      if (giftName1 == null) {
        break missingId;
      }

      id = R.id.gift_name2;
      TextView giftName2 = ViewBindings.findChildViewById(rootView, id);
      if (giftName2 == null) {
        break missingId;
      }

      id = R.id.gift_name3;
      TextView giftName3 = ViewBindings.findChildViewById(rootView, id);
      if (giftName3 == null) {
        break missingId;
      }

      id = R.id.gift_name4;
      TextView giftName4 = ViewBindings.findChildViewById(rootView, id);
      if (giftName4 == null) {
        break missingId;
      }

      id = R.id.gift_price1;
      TextView giftPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice1 == null) {
        break missingId;
      }

      id = R.id.gift_price2;
      TextView giftPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice2 == null) {
        break missingId;
      }

      id = R.id.gift_price3;
      TextView giftPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice3 == null) {
        break missingId;
      }

      id = R.id.gift_price4;
      TextView giftPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice4 == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.task_button;
      TextView taskButton = ViewBindings.findChildViewById(rootView, id);
      if (taskButton == null) {
        break missingId;
      }

      // Reached only once all twenty-five children were found. The arguments follow the
      // constructor's order, which differs from the lookup order.
      return new LiveDialogGiftBinding((FrameLayout) rootView, contentLayout, energyText, taskButton, giftLayout1, giftImage1, giftName1, giftPrice1, giftLayout2, giftImage2, giftName2, giftPrice2, giftLayout3, giftImage3, giftName3, giftPrice3, giftLayout4, giftImage4, giftName4, giftPrice4, countText, countArrow, sendButton, countMask, countPanel, countRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view the layout lacks, such as a name ending in id/send_button.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout missing a required view fails at bind time rather than
    // later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
