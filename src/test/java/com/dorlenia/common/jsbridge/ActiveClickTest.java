/*
 * Sends an "activeClick" bridge message from a web page through WebViewManager and checks the
 * screen it starts. The test signs in through PartHost and initialises the manager with the
 * activity and its web view. It then feeds the message and builds TrialActiveActivity from the
 * intent the application recorded, to read fromH5Type.
 */
package com.dorlenia.common.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorlenia.active.activity.TrialActiveActivity;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's "activeClick" opens the trial on its first tab, as a trial opened from H5. */
@RunWith(RobolectricTestRunner.class)
public class ActiveClickTest {
    @AfterClass
    public static void release() {
        // The sign-in made through PartHost outlives a single test, so it is released once after
        // the class.
        PartHost.release();
    }

    @Test
    public void trialOpenedFromPage() throws Exception {
        PartHost.signIn("token-3");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WVJBWebView webView = new WVJBWebView(page);
        WebViewManager.getInstance().init(page, webView, null);
        // The data field is itself a JSON string holding id 22, type 2 and status 0. This message
        // carries no callbackId, so no answer is expected back.
        webView.handleMessages("[{\"handlerName\":\"activeClick\",\"data\":\"{\\\"id\\\":\\\"22\\\",\\\"type\\\":\\\"2\\\",\\\"status\\\":\\\"0\\\"}\"}]");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TrialActiveActivity trial = Robolectric.buildActivity(TrialActiveActivity.class, started).setup().get();
        assertEquals(1, trial.fromH5Type);
    }
}
