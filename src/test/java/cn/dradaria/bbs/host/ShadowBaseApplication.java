package cn.dradaria.bbs.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.dorlenia.common.net.ApiClient;
import com.norberex.basecore.constants.BaseApplication;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host part for the app's Application under Robolectric: Robolectric ends every test with
 * Application.onTerminate, which a device never calls, and the app's onTerminate exits the
 * process (exitApp), which here is the test JVM. (Robolectric's own shadow of an Application stays
 * underneath.) The host's teardown only unhooks the activity
 * callbacks; exitApp itself, as the app calls it, is left as it is. It also cancels the app's API
 * calls still in flight, so that no answer to a finished test reaches the next one's screens.
 * Android creates the manifest's content providers before the Application's onCreate (picasso's
 * PicassoProvider hands Picasso.get() its context); Robolectric creates one only when it is first asked
 * for, so the host asks for each of them first.
 */
@Implements(BaseApplication.class)
public class ShadowBaseApplication extends ShadowApplication {
    @RealObject
    private BaseApplication application;

    @Implementation
    protected void onCreate() throws PackageManager.NameNotFoundException {
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            application.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        reflector(BaseApplicationReflector.class, application).onCreate();
    }

    @ForType(BaseApplication.class)
    interface BaseApplicationReflector {
        @Direct
        void onCreate();
    }

    @Implementation
    protected void onTerminate() {
        application.unregisterActivityLifecycleCallbacks(application.lifecycleCallbacks);
        ApiClient client = org.robolectric.util.ReflectionHelpers.getStaticField(ApiClient.class, "instance");
        if (client != null) {
            Dispatcher calls = ((OkHttpClient) client.getRetrofit().callFactory()).dispatcher();
            calls.cancelAll();
            for (int i = 0; i < 250 && calls.runningCallsCount() > 0; i++) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
