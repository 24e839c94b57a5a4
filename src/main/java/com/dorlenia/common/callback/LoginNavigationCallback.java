/*
 * ARouter navigation callback: onLost logs the missing path, onInterrupt starts the
 * /login/PerLoginActivity route, and onFound and onArrival do nothing.
 */
package com.dorlenia.common.callback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.util.LogUtils;

/**
 * For screens that need a signed-in user: a navigation that is interrupted leads to sign-in.
 */
public class LoginNavigationCallback implements NavigationCallback {
    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
        LogUtils.warn("LoginNavigationCallback", "no route for " + postcard.getPath());
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        // Builds a fresh postcard, so extras of the interrupted navigation are not forwarded to
        // the sign-in screen.
        ARouter.getInstance().build("/login/PerLoginActivity").navigation();
    }
}
