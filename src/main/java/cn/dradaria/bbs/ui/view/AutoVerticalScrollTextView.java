/*
 * A TextSwitcher whose factory builds the single-line, vertically centred TextViews it swaps
 * between, each filling the switcher. Calling next() installs slide animations sized from the
 * current height, so the following setText slides the old line up and out while the new one comes
 * in from below.
 */
package cn.dradaria.bbs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

/** One line of text that scrolls up to the next one on next(). */
public class AutoVerticalScrollTextView extends TextSwitcher {
    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switcher calls this factory for each of the two children it alternates.
        setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setSingleLine();
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return t;
        });
    }

    /** Makes the next setText scroll the new line in from below. */
    public void next() {
        // The height is read at call time; before layout it is 0, and the text then changes with
        // no visible movement. Both slides last 300 ms.
        TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
        in.setDuration(300);
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -getHeight());
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
    }
}
