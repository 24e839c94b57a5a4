/*
 * Checks both ends of a tapped push notification. NubiaReceiver stores the message's content and
 * title under PUSH_ID and PUSH_TITLE. PushWidgetTitleActivity later reads PUSH_ID and loads that
 * page in its WebView. The push screen hands links to other sites to an outside viewer instead of
 * loading them itself.
 */
package cn.dradaria.bbs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.PushWidgetTitleActivity;
import cn.dradaria.neopush.sdk.NeoPushMessage;

/** The push receiver keeps a tapped notification's page and title for the push screen, which shows that page. */
@RunWith(RobolectricTestRunner.class)
public class NubiaReceiverTest {
    @Test
    public void aTappedNotificationIsKeptForThePushScreen() {
        Bundle b = new Bundle();
        b.putString("title", "Forum week");
        b.putString("content", "http://127.0.0.1/static/week.htm");
        // The message is built straight from a bundle, so its "title" and "content" keys are what
        // the receiver reads.
        new NubiaReceiver().onNotificationMessageClick(new NeoPushMessage(b));
        Context c = RuntimeEnvironment.getApplication();
        // The content, not the title, is what becomes the page the push screen loads.
        assertEquals("http://127.0.0.1/static/week.htm", PrefsUtil.getString2(c, "PUSH_ID", ""));
        assertEquals("Forum week", PrefsUtil.getString2(c, "PUSH_TITLE", ""));
    }

    @Test
    public void thePushScreenShowsTheKeptPageAndOpensOtherSitesOutside() {
        Context c = RuntimeEnvironment.getApplication();
        PrefsUtil.setString(c, "PUSH_ID", "http://127.0.0.1/static/week.htm");
        // The same terms-accepted flag that the welcome tests set is set here before the push
        // screen opens.
        PrefsUtil.setBoolean(c, "WELCOME_USER_BLAME", true);
        PushWidgetTitleActivity screen = Robolectric.buildActivity(PushWidgetTitleActivity.class).setup().get();
        WebView web = screen.findViewById(R.id.detail_wv);
        assertEquals("http://127.0.0.1/static/week.htm", shadowOf(web).getLastLoadedUrl());

        // Returning true means the WebView does not load the link itself, which is why the last
        // loaded URL below is unchanged.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/today.htm"));
        assertEquals("http://127.0.0.1/static/week.htm", shadowOf(web).getLastLoadedUrl());
        // The link goes out as an ACTION_VIEW intent carrying the URL as its data, for another app
        // to open.
        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://news.example/today.htm", outside.getDataString());
    }
}
