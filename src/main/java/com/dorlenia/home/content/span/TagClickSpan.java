package com.dorlenia.home.content.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable run of text (an activity's title in a content): tells the callback, keeps the text's
 * own look (no underline).
 */
public class TagClickSpan extends ClickableSpan {
    public interface Callback {
        void onClick(View view);
    }

    private final Callback callback;

    public TagClickSpan(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        callback.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
