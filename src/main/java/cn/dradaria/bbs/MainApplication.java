package cn.dradaria.bbs;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.dradaria.accountsdk.api.AccountApi;
import com.amap.api.location.AMapLocationClient;
import cn.dradaria.accountsdk.api.AccountManager;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.loopj.android.http.PersistentCookieStore;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.SpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application under the name the older screens use: the statics they call and the list of their
 * activities. {@link App}, the manifest's application, extends it, so both names are the one app.
 */
public class MainApplication extends BaseApplication {
    /** The older screens' activities, oldest first; trimActivities keeps the newest MAX_ACTIVITIES. */
    static final int MAX_ACTIVITIES = 10;
    private static final List<Activity> activities = new ArrayList<>();
    private static Handler handler;
    private static OkHttpClient httpClient;
    private static PersistentCookieStore cookieStore;
    private static AMapLocationClient locationClient;
    static final String ACCOUNT_URL = "https://account.example/";

    public static Context getContext() {
        return instance;
    }

    /** The main-thread handler that push callbacks report to (what 1: the event's text). */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), msg -> {
                LogUtils.d("MainApplication", msg.obj);
                return true;
            });
        }
        return handler;
    }

    /** The older screens' HTTP client; requests go where ApiClient's one setting points. */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(ApiClient.hostInterceptor())
                    .build();
        }
        return httpClient;
    }

    /**
     * The account centre's client of the older screens: sign-in, registration, binding, profile. The one
     * account SDK of the app (the sign-in screens' too), on the address the API setting names.
     */
    public static AccountApi getAccountClient() {
        return NubiaLoginUtils.getAccountApi(instance);
    }

    /** The profile screen's avatar upload goes through this. */
    public static AccountManager getAccountManager() {
        return new AccountManager(getAccountClient());
    }

    /** The thread screen starts the app's location client for a signed-in user and stops it on leaving. */
    public static synchronized void initLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(instance);
        }
        locationClient.startLocation();
    }

    public static synchronized void destroyLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public static AccountApi getAccountApi() {
        return getAccountClient();
    }

    public static OkHttpClient getRequestManager() {
        return getHttpClient();
    }

    public static synchronized PersistentCookieStore getCookieStore() {
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(instance);
        }
        return cookieStore;
    }

    /** What waits for the agreement to the policies (see App.init). */
    public static void initAfterAgreement() {
        App.getInstance().init();
    }

    public void addActivity(Activity activity) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    /** Finishes the oldest of the older screens beyond MAX_ACTIVITIES. */
    public static void trimActivities() {
        synchronized (activities) {
            while (activities.size() > MAX_ACTIVITIES) {
                activities.remove(0).finish();
            }
        }
    }

    /** The user accepted the agreement and privacy policy on the older welcome screen. */
    public void onTermsAccepted() {
        SpHelper.getInstance().put("agreement_and_private", true);
    }

    public void finishAllActivities() {
        synchronized (activities) {
            while (!activities.isEmpty()) {
                activities.remove(0).finish();
            }
        }
    }
}
