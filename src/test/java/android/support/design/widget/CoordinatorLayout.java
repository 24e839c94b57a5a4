package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Host part for the tests: SmartRefreshLayout's kernel (built against the support design library) checks
 * for this class when it lays out; the app uses androidx, so no view is ever one.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
