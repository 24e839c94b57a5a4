package com.dorlenia.common;

import com.norberex.basecore.constants.BaseApplication;

/**
 * The core's application for the tests' host: Robolectric calls onTerminate after every test,
 * which a device never does, and the app's onTerminate ends the process; here it only unhooks.
 */
public class CoreTestApp extends BaseApplication {
    @Override
    public void onTerminate() {
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
