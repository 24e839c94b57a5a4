/*
 * Replaces its range of text with a tag. getSize reserves the measured text width plus padding on
 * both sides. draw fills exactly that width, from top to bottom of the line, with a rounded
 * rectangle in the span's colour, then draws the text inset by padding on the baseline.
 */
package com.norberex.reuse.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in textColor on a rounded rectangle of backgroundColor (corner radius and
 * horizontal padding in px), as a tag inside a line of text.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final float radius;
    private final float padding;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, float radius, float padding) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For text 40px wide and padding 8, the span reserves 56px; rounding gives whole pixels.
        return Math.round(paint.measureText(text, start, end) + 2 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The shared Paint's colour is put back so text after the span keeps its own colour.
        paint.setColor(color);
    }
}
