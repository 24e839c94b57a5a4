package com.norberex.reuse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorlenia.common.CoreTestApp;
import com.dorlenia.common.event.EventMessage;
import com.norberex.reuse.R;

import cn.dradaria.upgrade.model.VersionData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The upgrade screen and the web container as the routes open them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class ScreensTest {

    public static class Events {
        final List<EventMessage<?>> got = new ArrayList<>();

        @Subscribe
        public void on(EventMessage<?> message) {
            got.add(message);
        }
    }

    /** A forced upgrade shows its notes, offers no "later", and confirming tells the app to update. */
    @Test
    public void forcedUpgrade() throws Exception {
        VersionData data = new VersionData(new JSONObject().put("version_name", "2.1").put("description", "Faster start").put("force", true));
        Intent intent = new Intent().putExtra("key_common_app_upgrade", data);
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        assertEquals("Faster start", ((TextView) activity.findViewById(R.id.content_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.cancel_button).getVisibility());

        Events events = new Events();
        EventBus.getDefault().register(events);
        activity.findViewById(R.id.confirm_button).performClick();
        EventBus.getDefault().unregister(events);

        assertEquals(146, events.got.get(0).getCode());
        assertEquals(Boolean.TRUE, events.got.get(0).getData());
        assertTrue(activity.isFinishing());
    }

    /** The web container loads the page it was given. */
    @Test
    public void webPageLoads() {
        Intent intent = new Intent().putExtra("common_web_url", "http://127.0.0.1/static/activity.htm");
        ThirdWebActivity activity = Robolectric.buildActivity(ThirdWebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/static/activity.htm", shadowOf(web).getLastLoadedUrl());
    }
}
