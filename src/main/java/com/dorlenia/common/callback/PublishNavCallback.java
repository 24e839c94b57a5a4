/*
 * ARouter navigation callback that only logs: onLost and onInterrupt write a warning with the
 * route path, while onFound and onArrival do nothing.
 */
package com.dorlenia.common.callback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.norberex.basecore.util.LogUtils;

/**
 * For navigations to the publish screens: logs a route that is missing or interrupted.
 */
public class PublishNavCallback implements NavigationCallback {
    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
        LogUtils.warn("PublishNavCallback", "no route for " + postcard.getPath());
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        // Only logged; no sign-in redirect follows, so the user stays on the current screen.
        LogUtils.warn("PublishNavCallback", "interrupted " + postcard.getPath());
    }
}
