/*
 * A ViewPager whose swiping and arrow-key paging can be locked. Locking starts a fake drag and
 * makes touch interception and arrowScroll return false, and unlocking ends the fake drag.
 */
package cn.dradaria.bbs.ui.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerCompat extends ViewPager {


    private boolean touchLocked = false;

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewTouchMode(boolean touchLocked) {

        // The fake drag begins or ends only when its state differs from the request, so repeated
        // calls with the same value are harmless.
        if (touchLocked && !isFakeDragging()) {
            beginFakeDrag();
        } else if (!touchLocked && isFakeDragging()) {
            endFakeDrag();
        }

        this.touchLocked = touchLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchLocked ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean bool = false;
        // Any exception from the pager's own touch handling is swallowed and the event reported as
        // not handled.
        try {
            bool =  super.onTouchEvent(ev);
        } catch (Exception e) {
        }
        return bool;
    }

    @Override
    public boolean arrowScroll(int direction) {
        // Only left and right arrows page, and then only while unlocked. Every other direction
        // returns false.
        return touchLocked ? false : (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) ? super.arrowScroll(direction) : false;
    }
}
