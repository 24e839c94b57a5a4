package com.dorlenia.edit.richtext;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link label in the text; a tap hands its link to the executor.
 */
public class LinkSpan extends ClickableSpan implements InlineSpan {

    public interface LinkExecutor {
        void onLinkClick(LinkLabelModel model);
    }

    /** Told the link a tap opened, with where it stands in the text. */
    public interface LinkClickListener {
        void onLinkClick(LinkInfo info);
    }

    private final InlineSpanVm<LinkLabelModel> inlineVm;
    private final LinkExecutor executor;

    public LinkSpan(InlineSpanVm<LinkLabelModel> inlineVm, LinkExecutor executor) {
        this.inlineVm = inlineVm;
        this.executor = executor;
    }

    public InlineSpanVm<LinkLabelModel> getInlineVm() {
        return inlineVm;
    }

    @Override
    public String getType() {
        return "link";
    }

    @Override
    public void onClick(View widget) {
        if (executor != null) executor.onLinkClick(inlineVm.getModel());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
