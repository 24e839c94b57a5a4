package cn.dradaria.bbs.host;

import com.norberex.basecore.constants.BaseApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * Host part for the app's Application under Robolectric: Robolectric ends every test with
 * Application.onTerminate, which a device never calls, and the app's onTerminate exits the
 * process (exitApp), which here is the test JVM. (Robolectric's own shadow of an Application stays
 * underneath.) The host's teardown only unhooks the activity
 * callbacks; exitApp itself, as the app calls it, is left as it is.
 */
@Implements(BaseApplication.class)
public class ShadowBaseApplication extends ShadowApplication {
    @RealObject
    private BaseApplication application;

    @Implementation
    protected void onTerminate() {
        application.unregisterActivityLifecycleCallbacks(application.lifecycleCallbacks);
    }
}
