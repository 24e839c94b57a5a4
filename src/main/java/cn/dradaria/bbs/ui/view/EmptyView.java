/*
 * Bare View subclass adding no drawing, state or behavior of its own.
 */
package cn.dradaria.bbs.ui.view;

import android.content.Context;
import android.view.View;

public class EmptyView extends View {

    public EmptyView(Context context) {
        super(context);
    }
}
