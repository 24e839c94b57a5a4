package com.dorlenia.live.span;

/**
 * The vertical comment list's label: a RoundBackgroundSpan.
 */
public class RoundLabelSpan extends RoundBackgroundSpan {
    public RoundLabelSpan(int backgroundColor, int textColor, int radius, float textSize) {
        super(backgroundColor, textColor, radius, textSize);
    }
}
