/*
 * Paints a dark translucent rounded box with a small downward triangle under its left part, then
 * lets the text view draw white text on top. The bottom padding includes the arrow height, which
 * keeps the text inside the box and clear of the triangle.
 */
package com.dorlenia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A hint bubble: its text on a rounded dark box with a small arrow under its left part.
 */
public class BubbleView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float arrow;
    private final float radius;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Both sizes are in dp scaled by the display density: with density 2, the arrow is 12px
        // and the corner radius is 8px.
        arrow = 6 * density;
        radius = 4 * density;
        paint.setColor(Color.parseColor("#CC000000"));
        setTextColor(Color.WHITE);
        int pad = (int) (8 * density);
        // The extra bottom padding equal to the arrow height reserves the lowest strip of the view
        // for the triangle.
        setPadding(pad, pad, pad, (int) (pad + arrow));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box stops arrow pixels above the view's bottom, and the triangle fills that strip.
        float bottom = getHeight() - arrow;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), bottom), radius, radius, paint);
        Path path = new Path();
        // The triangle's base runs from 2×arrow to 4×arrow, and its tip sits at 3×arrow on the
        // bottom edge; with a 12px arrow, that is a base from 24 to 48 and a tip at 36.
        path.moveTo(arrow * 2, bottom);
        path.lineTo(arrow * 3, getHeight());
        path.lineTo(arrow * 4, bottom);
        path.close();
        canvas.drawPath(path, paint);
        // The superclass draws last, so the text lands over the background rather than under it.
        super.onDraw(canvas);
    }
}
