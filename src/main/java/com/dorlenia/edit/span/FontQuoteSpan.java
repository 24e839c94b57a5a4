package com.dorlenia.edit.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.QuoteSpan;

import com.dorlenia.edit.richtext.BlockSpan;
import com.norberex.basecore.util.DrawableUtils;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.edit.R;

/**
 * A quote block: a bar at the start of each of its lines and the text set in from it. It is a framework
 * QuoteSpan (a ParcelableSpan, as the editor takes every style span to be); its bar width and gap are
 * kept here, since QuoteSpan's own constructor for them needs API 28.
 */
public class FontQuoteSpan extends QuoteSpan implements BlockSpan {
    private final int stripeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_2);
    private final int gapWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);

    public FontQuoteSpan() {
        super(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c4));
    }

    @Override
    public String getType() {
        return RichTypeEnum.BLOCK_QUOTE;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return stripeWidth + gapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint.Style style = p.getStyle();
        int color = p.getColor();
        p.setStyle(Paint.Style.FILL);
        p.setColor(getColor());
        c.drawRect(x, top, x + dir * stripeWidth, bottom, p);
        p.setStyle(style);
        p.setColor(color);
    }
}
