package com.dorlenia.news;

import com.norberex.basecore.constants.BaseApplication;

/**
 * The app's base application as the tests' host, while cn.dradaria.bbs.App is not in the build.
 * Robolectric ends every test with onTerminate, which a device never calls; the base application
 * exits the process there, so the host leaves it out.
 */
public class NewsTestApp extends BaseApplication {
    @Override
    public void onTerminate() {
    }
}
