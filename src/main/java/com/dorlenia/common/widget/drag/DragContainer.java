/*
 * Touch handling runs in two stages. onInterceptTouchEvent watches gestures the child receives and
 * takes one over once a leftward move passes the touch slop while canDrag holds. onTouchEvent then
 * shifts the first child left by half the finger distance and stores that shift as dragDistance.
 * dispatchDraw hands the uncovered right strip to the footer drawer, and release compares
 * dragDistance with the drawer's threshold before putting everything back.
 */
package com.dorlenia.common.widget.drag;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dorlenia.common.widget.drag.footer.BezierFooterDrawer;

/**
 * Holds one scrolling child. Once the checker says the child is at its end (never while no checker
 * is set), a leftward drag pulls the child
 * aside, the footer drawer fills the revealed space, and a release beyond the drawer's threshold
 * tells the listener.
 */
public class DragContainer extends FrameLayout {
    private DragChecker dragChecker;
    private DragListener dragListener;
    private BezierFooterDrawer footerDrawer;
    /**
     * The platform's touch slop in pixels; a leftward move must exceed it before the gesture is
     * taken from the child.
     */
    private final int touchSlop;
    private float downX;
    /**
     * The child's current leftward shift: it is above 0 only during a drag, and both drawing and
     * release read it.
     */
    private float dragDistance;
    private boolean dragging;

    public DragContainer(Context context) {
        this(context, null);
    }

    public DragContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setIDragChecker(DragChecker checker) {
        dragChecker = checker;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void setFooterDrawer(BezierFooterDrawer drawer) {
        footerDrawer = drawer;
    }

    private boolean canDrag() {
        View child = getChildAt(0);
        // Returns false when there is no child or no checker, so no drag can start then.
        return child != null && dragChecker != null && dragChecker.canDrag(child);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each new gesture clears dragging and records its starting x.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downX - ev.getX() > touchSlop && canDrag()) {
            dragging = true;
        }
        // Returning true takes the gesture: the child gets a cancel, and the rest goes to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Reached when no child consumed the down; returning true keeps the gesture here.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Without a drag under way or allowed, moves are swallowed and nothing shifts.
                if (!dragging && !canDrag()) {
                    return true;
                }
                dragging = true;
                // Halving gives resistance: a finger 200px left of its start shifts the child
                // 100px. Moving right of the start clamps the shift to 0.
                dragDistance = Math.max(0, (downX - ev.getX()) / 2);
                getChildAt(0).setTranslationX(-dragDistance);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This is decided before the reset zeroes dragDistance. With a threshold of 120, a
                // shift of 130 counts as done; with no drawer, no release counts.
                boolean done = footerDrawer != null && dragDistance >= footerDrawer.getDragThreshold();
                dragDistance = 0;
                dragging = false;
                if (getChildAt(0) != null) {
                    getChildAt(0).setTranslationX(0);
                }
                invalidate();
                // The listener hears only after the child is back in place.
                if (done && dragListener != null) {
                    dragListener.onDragEnd();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (footerDrawer != null && dragDistance > 0) {
            // The footer gets the strip from width − dragDistance to the right edge, drawn after
            // the children so it covers their shifted edge.
            footerDrawer.draw(canvas, getWidth() - dragDistance, 0, getWidth(), getHeight(), dragDistance);
        }
    }
}
