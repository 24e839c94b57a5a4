package com.dorlenia.common.widget.powertext;

import android.content.Context;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows its first lines and opens to the whole text on a tap (and closes on another).
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    /** Shows new text, closed again. */
    public void setOriginalText(CharSequence text) {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(text);
    }

    /**
     * Shows new text laid out for width (for a view not measured yet, as in a list row): closed to
     * the first lines, opening on a tap only when it runs longer than they are.
     */
    public void updateForRecyclerView(CharSequence text, int width) {
        setOriginalText(text);
        int textWidth = Math.max(width - getCompoundPaddingLeft() - getCompoundPaddingRight(), 0);
        int lines = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), textWidth).build().getLineCount();
        setClickable(lines > COLLAPSED_LINES);
    }
}
