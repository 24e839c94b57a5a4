package cn.dradaria.bbs.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import cn.dradaria.bbs.App;

import com.squareup.picasso.Picasso;

import org.robolectric.util.ReflectionHelpers;

import cn.dradaria.accountsdk.api.AccountApi;

/**
 * The application under which the older screens' tests run: the app itself (App), with the host's part
 * done (the installed package has a version name, as a built APK has; arouter reads it; picasso has
 * its context), and the host's end of a test (Robolectric calls onTerminate) ends neither the test
 * process nor leaves the account SDK set up for the next test.
 */
public class OldScreensApp extends App {
    @Override
    public void onCreate() {
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        if (info.versionName == null) {
            info.versionName = "1.0";
        }
        super.onCreate();
        // on a device picasso's own content provider hands it the context; the host has none
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // one per test process
        }
    }

    @Override
    public void onTerminate() {
        // the account SDK keeps its first configuration for the process; the next test sets up its own
        ReflectionHelpers.setStaticField(AccountApi.class, "instance", null);
    }
}
