/*
 * Builds the menu afresh on each showPopupListWindow call. The menu is a horizontal row of white
 * TextViews on a rounded, translucent dark background, measured to find its size and shown in a
 * focusable PopupWindow. Clicking an item closes the window first, then passes the item's index to
 * the listener. The anchor is the raw touch point when showTouchLocation is set, otherwise the
 * pressed view's top centre.
 */
package com.dorlenia.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A long-press menu: its items in a row on a dark bubble, shown above the touch point (or the
 * pressed view), below it when that would reach into the top reserved height (status and tool
 * bars).
 */
public class BubblePopupView {

    public interface PopupListListener {
        /** Whether the menu may open for this view. */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    private final Context context;
    private boolean showTouchLocation = true;
    /**
     * The screen y in pixels above which the bubble may not start. It is 0 until set, so by
     * default only a bubble that would start above the screen top is flipped.
     */
    private float reversalHeight;
    /**
     * Holds only the latest window; each show replaces it, so dismiss acts on the last one shown.
     */
    private PopupWindow popupWindow;

    public BubblePopupView(Context context) {
        this.context = context;
    }

    public void setShowTouchLocation(boolean showTouchLocation) {
        this.showTouchLocation = showTouchLocation;
    }

    public void setmReversalHeight(float reversalHeight) {
        this.reversalHeight = reversalHeight;
    }

    public void showPopupListWindow(View contextView, int contextPosition, float rawX, float rawY,
                                    List<String> items, PopupListListener listener) {
        // The listener can veto the menu, and contextView fills both of its view arguments. With a
        // null listener the menu always opens.
        if (listener != null && !listener.showPopupList(contextView, contextView, contextPosition)) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.parseColor("#E6333333"));
        bubble.setCornerRadius(6 * density);
        row.setBackground(bubble);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setPadding((int) (14 * density), (int) (8 * density), (int) (14 * density), (int) (8 * density));
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.onPopupListClick(contextView, contextPosition, position);
            });
            row.addView(item);
        }
        // Unspecified specs let the row take its natural size, which is needed to centre it and to
        // test the flip before showing.
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = row.getMeasuredWidth();
        int height = row.getMeasuredHeight();
        int[] location = new int[2];
        contextView.getLocationOnScreen(location);
        float x = showTouchLocation ? rawX : location[0] + contextView.getWidth() / 2f;
        float top = showTouchLocation ? rawY : location[1];
        // Puts the bubble's bottom at the anchor. For example, with rawY 300, height 120 and
        // reversalHeight 250, y is 180, which is below 250, so the bubble instead starts at 300,
        // or at the view's bottom when not following the touch.
        float y = top - height;
        if (y < reversalHeight) {
            y = showTouchLocation ? rawY : location[1] + contextView.getHeight();
        }
        popupWindow = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // x is shifted left by half the measured width so the bubble is centred on the anchor.
        popupWindow.showAtLocation(contextView, Gravity.TOP | Gravity.START, (int) (x - width / 2f), (int) y);
    }

    public void dismiss() {
        // Does nothing before the first show or once the window is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
