package cn.dradaria.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;
import stubserver.PushServer;

/**
 * The start command (README): runs the app in its host, Robolectric. It starts the stand-in API server on
 * 127.0.0.1 and points the app at it (bbs.api.base), starts the App from the manifest, then the launcher, or
 * the activity class or ARouter route in -Dstart with the extras in -Dextras (k=v,k=i:3,k=b:true,k=l:5);
 * it runs the main looper for -Dseconds (default 8) of app time, starting each activity that the app starts,
 * then saves a PNG of the screen (-Dpng, default target/start/screen.png) and prints the texts shown.
 * -Dclick=id1,id2 taps, one a second from the first second on, the view with that id name in the
 * dialog shown or else on the screen (a user's taps: the agreement dialog's btn_cancel agrees; a
 * framework id is written in full, android:id/button1; "notification" taps the newest notification, waiting for one; an empty entry waits a second).
 * A screen that finishes hands its result back to the one below it, as on a device.
 * It also runs the services that the app starts, and the push server's and the upgrade service's stand-ins
 * (neopush.server, nubia.upgrade.server); the notifications posted are printed after the texts.
 * The screen is -Dqualifiers (default w360dp-h640dp-xhdpi, a phone).
 * Not part of the normal test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static ApiServer server;
    static PushServer push;
    static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(System.getProperty("data", "stubs/server/data.json"), 0);
        System.setProperty("bbs.api.base", server.baseUrl());
        System.setProperty("nubia.upgrade.server", server.baseUrl().replaceAll("/$", ""));
        push = PushServer.start(server.data());
        System.setProperty("neopush.server", push.address());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        push.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android gives every package an icon (the default one here) and the device an id, Robolectric neither
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "start-device");
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getApplicationInfo().loadIcon(app.getPackageManager()));
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-xhdpi"));
        String[] clicks = System.getProperty("click", "").isEmpty() ? new String[0] : System.getProperty("click").split(",", -1);
        String target = System.getProperty("start", "");
        Intent intent;
        Fragment fragment = null;
        if (target.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else if (target.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(target);
            LogisticsCenter.completion(postcard);
            if (postcard.getType() == RouteType.FRAGMENT) {
                fragment = (Fragment) postcard.getDestination().getConstructor().newInstance();
                intent = new Intent(app, AppCompatActivity.class);
            } else {
                intent = new Intent(app, postcard.getDestination());
            }
        } else {
            intent = new Intent(app, Class.forName(target));
        }
        Bundle extras = extras(System.getProperty("extras", ""));
        intent.putExtras(extras);
        if (fragment != null) {
            fragment.setArguments(extras);
        }
        System.out.println("start: " + intent.getComponent().getClassName() + " " + extras + " (API " + server.baseUrl() + ")");

        Activity top = launch(intent);
        List<Activity> stack = new ArrayList<>(List.of(top));
        Map<Activity, Intent> starts = new HashMap<>();
        if (fragment != null) {
            ((AppCompatActivity) top).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitNow();
        }
        long ms = Long.getLong("seconds", 8) * 1000;
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            int c = (int) (t / 1000) - 1;
            if (t % 1000 == 0 && c >= 0 && c < clicks.length) {
                if (clicks[c].isEmpty()) {
                    // an empty entry waits a second
                } else if (clicks[c].equals("notification")) {
                    tapNewestNotification(app);
                } else {
                    click(top, clicks[c]);
                }
            }
            Thread.sleep(10); // lets the HTTP threads answer
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (next.getComponent() != null) {
                    System.out.println("service: " + next.getComponent().getClassName() + " " + next.getAction());
                    runService(next);
                }
            }
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    System.out.println("started: " + next.getComponent().getClassName());
                    top = launch(next);
                    stack.add(top);
                    starts.put(top, next);
                }
            }
            while (top.isFinishing() && stack.size() > 1) {
                // a finished screen hands its result to the screen below, as Android does (when it was started for one)
                Activity done = stack.remove(stack.size() - 1);
                top = stack.get(stack.size() - 1);
                try {
                    shadowOf(top).receiveResult(starts.get(done), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a result
                }
                System.out.println("back to: " + top.getClass().getName());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        View decor = top.getWindow().getDecorView();
        collect(decor, texts);
        Bitmap screen = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ownerOf(dialog) == top) {
                View d = dialog.getWindow().getDecorView();
                collect(d, texts);
                canvas.drawColor(Color.argb(96, 0, 0, 0));
                int gravity = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
                int y = gravity == Gravity.BOTTOM ? screen.getHeight() - d.getHeight()
                        : gravity == Gravity.TOP ? 0 : (screen.getHeight() - d.getHeight()) / 2;
                canvas.save();
                canvas.translate((screen.getWidth() - d.getWidth()) / 2f, Math.max(y, 0));
                d.draw(canvas);
                canvas.restore();
            }
        }
        File png = new File(System.getProperty("png", "target/start/screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
        System.out.println("texts:");
        texts.forEach(t -> System.out.println("  " + t));
        System.out.println("notifications:");
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("  " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /** Runs a service the app started, as Android would: one instance a class, created once. */
    @SuppressWarnings("unchecked")
    static void runService(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        if (controller == null) {
            controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            services.put(name, controller);
        }
        controller.withIntent(intent).startCommand(0, services.size());
    }

    static void tapNewestNotification(Application app) throws Exception {
        List<Notification> shown = new ArrayList<>();
        // a pushed message comes over the network: wait for it (up to 20 s)
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        }
        System.out.println("click: notification" + (shown.isEmpty() ? " (none shown)" : ""));
        if (!shown.isEmpty()) {
            shown.get(shown.size() - 1).contentIntent.send();
        }
    }

    /** Starts an activity as Android would: created, resumed, visible, with window focus. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** Taps the view with the id name in the dialog on top, else on the activity's screen. */
    static void click(Activity top, String idName) {
        int id = idName.contains(":") ? top.getResources().getIdentifier(idName, null, null)
                : top.getResources().getIdentifier(idName, "id", top.getPackageName());
        View view = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ownerOf(dialog) == top && dialog.findViewById(id) != null) {
                view = dialog.findViewById(id);
            }
        }
        if (view == null) {
            view = top.findViewById(id);
        }
        System.out.println("click: " + idName + (view == null ? " (not shown)" : ""));
        if (view != null) {
            view.performClick();
        }
    }

    /** The activity whose window a dialog stands on (dialogs of activities below the top one are hidden). */
    static Activity ownerOf(Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static Bundle extras(String spec) {
        Bundle b = new Bundle();
        for (String pair : spec.isEmpty() ? new String[0] : spec.split(",")) {
            String[] kv = pair.split("=", 2);
            String v = kv.length > 1 ? kv[1] : "";
            if (v.startsWith("i:")) {
                b.putInt(kv[0], Integer.parseInt(v.substring(2)));
            } else if (v.startsWith("l:")) {
                b.putLong(kv[0], Long.parseLong(v.substring(2)));
            } else if (v.startsWith("b:")) {
                b.putBoolean(kv[0], Boolean.parseBoolean(v.substring(2)));
            } else {
                b.putString(kv[0], v);
            }
        }
        return b;
    }
}
