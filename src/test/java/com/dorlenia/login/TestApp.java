package com.dorlenia.login;

import static org.robolectric.Shadows.shadowOf;

import com.norberex.basecore.constants.BaseApplication;

/**
 * Host part for the sign-in screens' tests while the manifest's App is not yet built: the app's base
 * Application, with the version name a build gives the package (ARouter reads it at init), and
 * without ending the test process at Robolectric's onTerminate (never called on a device).
 */
public class TestApp extends BaseApplication {
    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).versionName = "1.0";
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }
}
