package com.dorlenia.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the works detail: it takes touches for itself only while intercepting is on
 * (the header expanded); the screen tells it where the action bar sits and whether the top shows.
 */
public class StickyScrollView extends NestedScrollView {
    private boolean intercept;
    private boolean topIsVisible;
    private int topHeight;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setTopIsVisible(boolean topIsVisible) {
        this.topIsVisible = topIsVisible;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept && super.onInterceptTouchEvent(ev);
    }
}
