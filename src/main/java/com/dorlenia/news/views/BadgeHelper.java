package com.dorlenia.news.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An unread count drawn on an icon: bound to the icon once, then shows the number it is given
 * (hidden at 0, "99+" above 99). Type 1 shows the number; type 0 a plain dot.
 */
public class BadgeHelper extends TextView {
    private int badgeType;
    private boolean overlap;
    private final int[] margins = new int[4];
    private final GradientDrawable background = new GradientDrawable();

    public BadgeHelper(Context context) {
        super(context);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dp(8));
        setBackground(background);
        setGravity(Gravity.CENTER);
        setMinWidth(dp(16));
        setPadding(dp(4), 0, dp(4), 0);
        setVisibility(GONE);
    }

    public BadgeHelper setBadgeType(int type) {
        this.badgeType = type;
        return this;
    }

    public BadgeHelper setBadgeColor(int color) {
        background.setColor(color);
        return this;
    }

    public BadgeHelper setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    /** Margins in dp, from the icon's top-end corner. */
    public BadgeHelper setBadgeMargins(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
        return this;
    }

    public BadgeHelper setBadgeTextSize(int sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /** Overlapping badges sit on the icon; others just outside its top-end corner. */
    public BadgeHelper setBadgeOverlap(boolean overlap) {
        this.overlap = overlap;
        return this;
    }

    /** Puts the icon into a frame in its place and the badge over the frame's top-end corner. */
    public void bindToTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.setClipChildren(false);
        int extra = overlap ? 0 : dp(8);
        frame.setPadding(0, extra, extra, 0);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END);
        badgeParams.setMargins(dp(margins[0]), dp(margins[1]), dp(margins[2]), dp(margins[3]));
        frame.addView(this, badgeParams);
        parent.addView(frame, index, targetParams);
    }

    public void setBadgeNumber(int number) {
        if (number <= 0) {
            setText("");
            setVisibility(GONE);
            return;
        }
        setText(badgeType == 0 ? "" : number > 99 ? "99+" : String.valueOf(number));
        setVisibility(VISIBLE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
