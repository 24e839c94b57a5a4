/*
 * Draws a bullet dot in the leading margin of a block of text and fixes its line height, while
 * also setting its own absolute text size. The margin width comes from the dot radius plus a gap.
 * The dot is painted only on the line where the span starts. Line height is rescaled in
 * chooseHeight so that every line it covers is exactly fontHeight pixels tall.
 */
package com.dorlenia.edit.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;

import com.norberex.edit.R;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.edit.richtext.BlockSpan;

/**
 * Text size comes from the h5 dimension, but line height is forced to h4 through chooseHeight, so
 * the two can differ.
 */
public class FontBulletSpan extends AbsoluteSizeSpan implements BlockSpan, LeadingMarginSpan, LineHeightSpan {
    private int mBulletColor = DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c4);
    private int mBulletRadius = ResourceUtils.getDimensionPixelSize(R.dimen.dp_2);
    private int mGapWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);
    private int fontHeight = ResourceUtils.getDimensionPixelSize(R.dimen.h4);

    public FontBulletSpan() {
        super(ResourceUtils.getDimensionPixelSize(R.dimen.h5));
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        // A non-positive height would give an infinite or negative ratio, so the metrics are left
        // untouched.
        int originHeight = fm.descent - fm.ascent;
        if (originHeight <= 0) {
            return;
        }
        // Example: if fontHeight were 30 with ascent -20 and descent 5, the ratio is 30/25 = 1.2,
        // so descent becomes 6 and ascent -24.
        float ratio = fontHeight * 1.0f / originHeight;
        fm.descent = Math.round(fm.descent * ratio);
        // Ascent is derived from the rounded descent, not scaled separately, so rounding can never
        // make the total differ from fontHeight.
        fm.ascent = fm.descent - fontHeight;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        Spanned spanned = (Spanned) text;

        int spanStart = spanned.getSpanStart(this);
        // Wrapped continuation lines start past the span start, so only the first line gets a dot.
        if (spanStart == start) {
            // The Paint is shared with text drawing, so its style and color are saved here and
            // restored after the dot is drawn.
            Paint.Style style = p.getStyle();
            int color = p.getColor();

            p.setStyle(Paint.Style.FILL);
            p.setColor(mBulletColor);

            BlockSpan[] blockSpans = spanned.getSpans(text.length() - 1, text.length(), BlockSpan.class);
            float v;
            // When the text is empty, ends in a newline, or has no BlockSpan on its last
            // character, the dot sits 8 pixels above the line midpoint; otherwise it is centered
            // exactly.
            if (text.length() == 0 || text.toString().endsWith("\n") || blockSpans.length <= 0) {
                v = (top + bottom - 16) / 2f;
            } else {
                v = (top + bottom) / 2f;
            }
            // With dir 1 the center is one radius right of x, so the dot's edge touches x; with
            // dir -1 it mirrors for right-to-left text.
            c.drawCircle(x + dir * mBulletRadius, v, mBulletRadius, p);

            p.setStyle(style);
            p.setColor(color);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The same indent is used for first and later lines, so wrapped text lines up under the
        // first line's text.
        return mBulletRadius + mGapWidth;
    }

    @Override
    public String getType() {
        return RichTypeEnum.BLOCK_BULLET;
    }
}
