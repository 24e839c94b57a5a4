/*
 * Stand-in for the BadgeView library (qstumn's QBadgeView, which the app keeps under its common
 * widget package): not served by the registry; the members the app calls.
 */
package com.dorlenia.common.widget.badgeview;

import android.view.View;

/** A number badge drawn over a target view. */
public interface Badge {
    Badge bindTarget(View target);

    /** 0 hides the badge, a negative number shows a dot, above 99 shows "99+". */
    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgePadding(float padding, boolean isDpValue);
}
