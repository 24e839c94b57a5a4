/*
 * Drives five screens of the reuse module in Robolectric and checks what they show and what they
 * post or start. Each screen is built from the Intent extras its route would pass.
 * Robolectric.buildActivity(...).setup() runs each activity through its lifecycle to resume before
 * any assertion, and clicks are performed directly on the views found. The upgrade test captures
 * EventBus posts with a small subscriber that is registered only around the click. The
 * older-Android bridge test overwrites Build.VERSION.SDK_INT by reflection and restores it in a
 * finally block, so later tests see the real level again.
 */
package com.norberex.reuse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.resp.RespAirEnergy;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.reuse.R;

import cn.dradaria.upgrade.model.VersionData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The upgrade screen, the level and energy dialogs and the web containers as the routes open them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Collects every EventMessage posted on the default bus while registered. The list keeps post
     * order, so index 0 is the first event raised after registering.
     */
    public static class Events {
        final List<EventMessage<?>> got = new ArrayList<>();

        /**
         * EventBus finds handler methods by this annotation; register throws for a class with no
         * such public method.
         */
        @Subscribe
        public void on(EventMessage<?> message) {
            got.add(message);
        }
    }

    /** A forced upgrade shows its notes, offers no "later", and confirming tells the app to update. */
    @Test
    public void forcedUpgrade() throws Exception {
        // The version JSON sets force to true. The assertions below expect that flag to hide the
        // cancel button and the description to become the content text.
        VersionData data = new VersionData(new JSONObject().put("version_name", "2.1").put("description", "Faster start").put("force", true));
        Intent intent = new Intent().putExtra("key_common_app_upgrade", data);
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        assertEquals("Faster start", ((TextView) activity.findViewById(R.id.content_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.cancel_button).getVisibility());

        // Registered only for the click, so index 0 is the event raised by confirm and not one
        // left over from setup.
        Events events = new Events();
        EventBus.getDefault().register(events);
        activity.findViewById(R.id.confirm_button).performClick();
        EventBus.getDefault().unregister(events);

        // Confirming must post TYPE_REGISTER_UPGRADE_APP with Boolean.TRUE as data, and the
        // activity then finishes itself.
        assertEquals(EventType.TYPE_REGISTER_UPGRADE_APP, events.got.get(0).getCode());
        assertEquals(Boolean.TRUE, events.got.get(0).getData());
        assertTrue(activity.isFinishing());
    }

    /** The level dialog shows the badge of the level's band (9 to 13: the third) and closes on its button. */
    @Test
    public void levelBadge() {
        // The level travels under an extra keyed by the route path. 10 falls in the 9-to-13 band,
        // which must give the third badge drawable.
        Intent intent = new Intent().putExtra("/common/userLevel", 10);
        LevelDialogActivity activity = Robolectric.buildActivity(LevelDialogActivity.class, intent).setup().get();
        ImageView badge = activity.findViewById(R.id.iv_level);
        // getCreatedFromResId reports the drawable resource the ImageView's drawable was loaded
        // from, so the badge is checked without comparing bitmaps.
        assertEquals(R.drawable.bg_user_logo3, shadowOf(badge.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The bridged web container loads the page it was given into its container. */
    @Test
    public void bridgedWebPageLoads() {
        Intent intent = new Intent().putExtra("common_web_url", "http://127.0.0.1/static/task.htm");
        WVJBWebViewActivity activity = Robolectric.buildActivity(WVJBWebViewActivity.class, intent).setup().get();
        // This container's WebView is not reached by an id: it is the first child of
        // web_container, so it is taken with getChildAt(0).
        WebView web = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
        assertEquals("http://127.0.0.1/static/task.htm", shadowOf(web).getLastLoadedUrl());
    }

    /** On a phone older than Android 10 the bridged web container still sets up its bridge. */
    @Test
    public void bridgedWebPageHasItsBridgeBeforeAndroid10() {
        int sdk = Build.VERSION.SDK_INT;
        // P is API 28, one level below Android 10, so the activity takes the branch it uses on
        // older phones.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            Intent intent = new Intent().putExtra("common_web_url", "http://127.0.0.1/static/task.htm");
            WVJBWebViewActivity activity = Robolectric.buildActivity(WVJBWebViewActivity.class, intent).setup().get();
            WebView web = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
            // Reads the WebView's private handlers map by reflection. The bridge counts as set up
            // when a handler is registered under activeClick.
            Map<String, ?> handlers = ReflectionHelpers.getField(web, "handlers");
            assertTrue(handlers.containsKey("activeClick"));
        } finally {
            // Restored in finally, so a failed assertion doesn't leave the later tests running at
            // API 28.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** The energy dialog opened by its route shows the energy gained and its button text. */
    @Test
    public void energyGained() {
        RespAirEnergy energy = new RespAirEnergy();
        energy.energy = "5";
        energy.energy_desc = "Daily sign-in";
        energy.btn_desc = "Got it";
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the screen through ARouter by its path, so the route and the object extra are
        // exercised too. Robolectric records the start instead of launching the activity.
        ARouter.getInstance().build("/reuse/EnergyAirActivity").withObject("key_common_air_energy", energy).navigation(home);

        // The recorded Intent is fed to buildActivity, so the activity receives exactly the extras
        // the route put in.
        Intent started = shadowOf(home).getNextStartedActivity();
        EnergyAirActivity activity = Robolectric.buildActivity(EnergyAirActivity.class, started).setup().get();
        // energy_desc and energy must be joined as "desc +energy": "Daily sign-in" and "5" give
        // "Daily sign-in +5".
        assertEquals("Daily sign-in +5", ((TextView) activity.findViewById(R.id.tv_energy)).getText().toString());
        assertEquals("Got it", ((TextView) activity.findViewById(R.id.tv_confirm)).getText().toString());
    }

    /** The web container loads the page it was given. */
    @Test
    public void webPageLoads() {
        Intent intent = new Intent().putExtra("common_web_url", "http://127.0.0.1/static/activity.htm");
        ThirdWebActivity activity = Robolectric.buildActivity(ThirdWebActivity.class, intent).setup().get();
        // Unlike the bridged container, this screen has its WebView in the layout under web_view.
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/static/activity.htm", shadowOf(web).getLastLoadedUrl());
    }
}
