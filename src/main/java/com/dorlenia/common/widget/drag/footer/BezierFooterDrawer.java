package com.dorlenia.common.widget.drag.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws the footer that a drag past the end of a DragContainer reveals: a strip of rectFooterThick
 * and a bulge that grows with the drag; a drag beyond bezierDragThreshold counts as done.
 */
public class BezierFooterDrawer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float rectFooterThick;
    private float bezierDragThreshold;
    private int textColor;

    private BezierFooterDrawer(int color) {
        paint.setColor(color);
    }

    public float getDragThreshold() {
        return bezierDragThreshold;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Draws the footer over the revealed area, from left to right, for a drag of dragDistance. */
    public void draw(Canvas canvas, float left, float top, float right, float bottom, float dragDistance) {
        path.reset();
        float stripLeft = right - rectFooterThick;
        path.moveTo(right, top);
        path.lineTo(stripLeft, top);
        path.quadTo(stripLeft - Math.max(0, dragDistance - rectFooterThick), (top + bottom) / 2, stripLeft, bottom);
        path.lineTo(right, bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    public static class Builder {
        private final BezierFooterDrawer drawer;

        public Builder(Context context, int color) {
            drawer = new BezierFooterDrawer(color);
        }

        public Builder setRectFooterThick(float thick) {
            drawer.rectFooterThick = thick;
            return this;
        }

        public Builder setBezierDragThreshold(float threshold) {
            drawer.bezierDragThreshold = threshold;
            return this;
        }

        public Builder setTextColor(int color) {
            drawer.textColor = color;
            return this;
        }

        public BezierFooterDrawer build() {
            return drawer;
        }
    }
}
