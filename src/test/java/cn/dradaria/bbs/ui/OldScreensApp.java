package cn.dradaria.bbs.ui;

import cn.dradaria.bbs.App;

import com.squareup.picasso.Picasso;

/**
 * The application under which the older screens' tests run: the app itself (App), with the host's part
 * done: picasso has its context (on a device picasso's own content provider, merged into the APK's
 * manifest from its AAR, hands it over; the host reads only the app's manifest).
 */
public class OldScreensApp extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // one per test process
        }
    }
}
