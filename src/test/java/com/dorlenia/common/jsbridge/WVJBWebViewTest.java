/*
 * Exercises WVJBWebView's JavaScript bridge without loading a page. Messages are fed in as the
 * JSON array a page would send to handleMessages. What the view sends back is read from
 * Robolectric's record of the last JavaScript it evaluated.
 */
package com.dorlenia.common.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WVJBWebViewTest {

    /** A page message reaches the handler registered under its name, and the answer goes back with the page's callback id. */
    @Test
    public void pageMessageReachesHandlerAndIsAnswered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WVJBWebView webView = new WVJBWebView(activity, false);
        String[] got = new String[1];
        webView.registerHandler("activeClick", (data, callback) -> {
            got[0] = data;
            callback.callback("done");
        });
        // Injection comes before the message so the answer can go out at once. The second test
        // shows that outgoing calls are held until injection.
        webView.injectJavascriptFile();

        // The handler gets the inner data string unescaped. The callbackId cb_1 is what ties the
        // answer "done" to this request in the script sent back.
        webView.handleMessages("[{\"handlerName\":\"activeClick\",\"data\":\"{\\\"id\\\":\\\"7\\\"}\",\"callbackId\":\"cb_1\"}]");

        assertEquals("{\"id\":\"7\"}", got[0]);
        String js = Shadows.shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._handleMessageFromObjC("));
        assertTrue(js, js.contains("cb_1") && js.contains("done"));
    }

    /** Calls made before the bridge script is in the page wait, then go out in order. */
    @Test
    public void callsWaitForTheBridge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WVJBWebView webView = new WVJBWebView(activity, false);
        webView.callHandler("changeToken", "t1");
        // Before injection nothing has been evaluated at all, so the shadow's last script is still
        // null.
        assertTrue(Shadows.shadowOf(webView).getLastEvaluatedJavascript() == null);

        // Injecting sends out the queued call: the script evaluated last carries the handler name
        // and its data.
        webView.injectJavascriptFile();
        String js = Shadows.shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("changeToken") && js.contains("t1"));
    }
}
