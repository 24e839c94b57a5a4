/*
 * Tests RecommendWorksActivity against a local ApiServer seeded from stubs/server/data.json:
 * loading work 100 from its route fills the comment count, the author and Share, coins count up
 * from an empty total, and its bundled web page exchanges bridge messages with the app.
 * Robolectric runs no script, so the third test plays the page's part by hand through the WebView
 * client, checks the JavaScript the app evaluates, and feeds back the page's answer. Tests poll
 * with DynamicDetailTest.await until detailInfo is loaded.
 */
package com.dorlenia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;


import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.resp.RespCoinsBean;
import com.dorlenia.common.jsbridge.WVJBWebView;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.home.flow.ui.activity.RecommendWorksActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stubserver.ApiServer;

/** A recommended work opened from its route: the feed below it hands it the work's detail, its author, and Share. */
@RunWith(RobolectricTestRunner.class)
public class RecommendWorksTest {
    ApiServer server;
    /**
     * Destroyed in stop() before the server goes down; stays null if a test fails before building
     * it.
     */
    ActivityController<RecommendWorksActivity> controller;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void showsTheWorkFromItsRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent ARouter starts is read back and the activity built from it.
        ARouter.getInstance().build("/home/RecommendWorksActivity").withString("key_content_id", "100").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(RecommendWorksActivity.class, intent).setup();
        RecommendWorksActivity activity = controller.get();
        // detailInfo is set once the work's detail has arrived.
        DynamicDetailTest.await(() -> activity.detailInfo != null);
        assertEquals("100", activity.detailInfo.getId());
        assertEquals("3", activity.actionBarBinding.commentText.getText().toString());
        // its author, and Share opens the share sheet
        assertEquals("Mia", activity.userInfoBinding.tvNickname.getText().toString());
        activity.actionBarBinding.shareText.performClick();
        // The share dialog is added asynchronously, so isAdded() is awaited.
        DynamicDetailTest.await(() -> activity.shareDialog.isAdded());
        assertTrue(activity.shareDialog.isAdded());
    }

    @Test
    public void coinsOnAWorkWithAnEmptyCoinTotalCountFromZero() throws Exception {
        controller = Robolectric.buildActivity(RecommendWorksActivity.class, new Intent().putExtra("key_content_id", "100")).setup();
        RecommendWorksActivity activity = controller.get();
        DynamicDetailTest.await(() -> activity.detailInfo != null);
        RespCoinsBean coins = new RespCoinsBean();
        coins.setEnergy("10");
        coins.setCoin_total("");
        activity.detailInfo.setCoin_data(coins);
        // Unlike the video test, the count is updated synchronously: the empty total counts as 0,
        // and 0 + 2 shows as "2.0".
        activity.updateCoinCount(2);
        assertEquals("2.0", activity.actionBarBinding.coinText.getText().toString());
    }

    @Test
    public void theWorkPageGetsTheWorkThroughTheBridgeAndItsHeightLiftsTheCover() throws Exception {
        controller = Robolectric.buildActivity(RecommendWorksActivity.class, new Intent().putExtra("key_content_id", "100")).setup();
        RecommendWorksActivity activity = controller.get();
        DynamicDetailTest.await(() -> activity.detailInfo != null);
        WVJBWebView web = activity.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(web);
        // The work page is the bundled asset index.html.
        assertEquals("file:///android_asset/index.html", page.getLastLoadedUrl());
        String html;
        try (InputStream in = activity.getAssets().open("index.html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Ties the steps below to the real page: its script must contain the bridge-loaded URL and
        // both handler names acted out here.
        assertTrue(html.contains("wvjbscheme://__BRIDGE_LOADED__") && html.contains("'transferPostInfo'") && html.contains("'getHeight'"));
        // Robolectric runs no script: what the page's script does is done here, through the page's client.
        // The page asks for the bridge; the app injects it and hands over the work.
        page.getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__BRIDGE_LOADED__");
        // The app answers by evaluating a call to the page's bridge.
        String toPage = page.getLastEvaluatedJavascript();
        assertTrue(toPage.startsWith("WebViewJavascriptBridge._handleMessageFromObjC("));
        // The call's argument is a JSON string literal; the text between the first '(' and the
        // last ')' is decoded by Gson into the message text, which parses to an object whose data
        // is itself a JSON string holding the work.
        JsonObject message = JsonParser.parseString(new Gson().fromJson(toPage.substring(toPage.indexOf('(') + 1, toPage.lastIndexOf(')')), String.class)).getAsJsonObject();
        assertEquals("transferPostInfo", message.get("handlerName").getAsString());
        assertEquals("Phone battery tips", JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject().get("title").getAsString());
        // The page shows it and reports its height; the app lifts its loading cover.
        assertEquals(View.VISIBLE, activity.overlayBinding.getRoot().getVisibility());
        // The page signals a queued message, and the app replies by asking the page for its queue.
        page.getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        assertEquals("WebViewJavascriptBridge._fetchQueue();", page.getLastEvaluatedJavascript());
        // evaluateJavascript hands back a JSON-encoded value, so the queue array is passed as a
        // JSON string: one getHeight message with a height of 320.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson("[{\"handlerName\":\"getHeight\",\"data\":\"{\\\"height\\\":320}\"}]"));
        DynamicDetailTest.await(() -> activity.overlayBinding.getRoot().getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.overlayBinding.getRoot().getVisibility());
    }
}
