package com.dorlenia.edit.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import com.dorlenia.edit.richtext.BlockSpan;
import com.norberex.basecore.util.DrawableUtils;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.edit.R;

/**
 * A quote block: a bar at the start of each of its lines and the text set in from it.
 */
public class FontQuoteSpan implements BlockSpan, LeadingMarginSpan {
    private final int stripeColor = DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c4);
    private final int stripeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_2);
    private final int gapWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp_8);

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
        p.setColor(stripeColor);
        c.drawRect(x, top, x + dir * stripeWidth, bottom, p);
        p.setStyle(style);
        p.setColor(color);
    }
}
