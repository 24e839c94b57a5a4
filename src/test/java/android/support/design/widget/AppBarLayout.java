package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** Host part for the tests: see CoordinatorLayout. */
public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }
}
