/*
 * Measures and paints with a copy of the host paint set to textSize, so the host paint's size and
 * colour stay untouched. getSize and draw compute the same width, so the drawn label fills exactly
 * the room reserved for it.
 */
package com.dorlenia.live.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a label: text of the given colour and size on a rounded background.
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final int radius;
    private final float textSize;

    public RoundBackgroundSpan(int backgroundColor, int textColor, int radius, float textSize) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSize);
        // Width is the text measured at textSize plus textSize of padding, half on each side: text
        // measuring 40 at size 20 reserves 60 and is drawn 10 in. fm is not touched, so the line
        // keeps the host's height.
        return (int) (labelPaint.measureText(text, start, end) + textSize);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(textSize);
        float width = labelPaint.measureText(text, start, end) + textSize;
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        float labelHeight = fm.descent - fm.ascent;
        // Centres the label in the host font's ascent-to-descent box. With host ascent -30,
        // descent 8 and label height 19, the top is y - 20.5, and the baseline below is that top
        // minus the label's ascent.
        float labelTop = y + paint.getFontMetrics().ascent + (paint.getFontMetrics().descent - paint.getFontMetrics().ascent - labelHeight) / 2;
        labelPaint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, labelTop, x + width, labelTop + labelHeight), radius, radius, labelPaint);
        labelPaint.setColor(textColor);
        canvas.drawText(text, start, end, x + textSize / 2, labelTop - fm.ascent, labelPaint);
    }
}
