package cn.dradaria.bbs.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dradaria.neopush.sdk.NeoPushMessage;

/** The push receiver keeps a tapped notification's page and title for the push screen. */
@RunWith(RobolectricTestRunner.class)
public class NubiaReceiverTest {
    @Test
    public void aTappedNotificationIsKeptForThePushScreen() {
        Bundle b = new Bundle();
        b.putString("title", "Forum week");
        b.putString("content", "http://127.0.0.1/static/week.htm");
        new NubiaReceiver().onNotificationMessageClick(new NeoPushMessage(b));
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("http://127.0.0.1/static/week.htm", PrefsUtil.getString2(c, "PUSH_ID", ""));
        assertEquals("Forum week", PrefsUtil.getString2(c, "PUSH_TITLE", ""));
    }
}
