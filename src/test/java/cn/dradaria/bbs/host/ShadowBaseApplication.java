package cn.dradaria.bbs.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import cn.dradaria.accounts.AccountIntroActivity;
import cn.dradaria.accounts.AccountService;
import cn.dradaria.accounts.login.SelectLoginActivity;
import cn.dradaria.accountsdk.client.AccountClient;

import com.dorlenia.common.net.ApiClient;
import com.norberex.basecore.constants.BaseApplication;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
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
 * for, so the host asks for each of them first. The phone's account app (another package) is installed here too.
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
        installAccountApp();
        reflector(BaseApplicationReflector.class, application).onCreate();
    }

    /**
     * The phone's system account app (another package, cn.dradaria.accounts), which the older screens sign in
     * through: its stand-in (stubs/src/cn/dradaria/accounts) installed as that package, with its sign-in choice
     * screen, its intro screen (no account on the phone) and its bound service, which a bind with its action reaches.
     */
    private void installAccountApp() {
        String pkg = AccountClient.ACCOUNT_PACKAGE;
        PackageInfo app = new PackageInfo();
        app.packageName = pkg;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = pkg;
        ActivityInfo select = new ActivityInfo();
        select.packageName = pkg;
        select.name = SelectLoginActivity.class.getName();
        select.applicationInfo = app.applicationInfo;
        select.exported = true;
        ActivityInfo intro = new ActivityInfo(select);
        intro.name = AccountIntroActivity.class.getName();
        app.activities = new ActivityInfo[]{select, intro};
        shadowOf(application.getPackageManager()).installPackage(app);
        Intent bind = new Intent(AccountService.ACTION).setPackage(pkg);
        ComponentName name = new ComponentName(pkg, AccountService.class.getName());
        shadowOf(application.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(application.getPackageManager()).addIntentFilterForService(name, new IntentFilter(AccountService.ACTION));
        setComponentNameAndServiceForBindServiceForIntent(bind, name,
                Robolectric.buildService(AccountService.class, bind).create().get().onBind(bind));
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
