/*
 * Tests RecommendVideoActivity against a local ApiServer seeded from stubs/server/data.json: the
 * first pager page shows the video's title and author, Follow updates user 1's follows on the
 * server, and coins inserted on a video whose coin total is empty count up from zero. The activity
 * is built with Robolectric from an intent carrying key_content_id, either read back from its
 * route or made by hand. Tests poll with DynamicDetailTest.await until the page or the data
 * changes.
 */
package com.dorlenia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.resp.RespCoinsBean;
import com.dorlenia.basebean.resp.RespFeedRecommend;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.home.flow.ui.activity.RecommendVideoActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** The recommended video feed opened from its route at a video work; its author followed from the page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendVideoTest {
    ApiServer server;
    /**
     * Kept so stop() can pause, stop and destroy the activity before the server goes down; stays
     * null if a test fails before building it.
     */
    ActivityController<RecommendVideoActivity> controller;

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
    public void showsTheVideoAndFollowsItsAuthor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter only records the start with Robolectric, so the intent is read back and the
        // activity built from it, which also checks that the route resolves to this activity with
        // its extra.
        ARouter.getInstance().build("/home/RecommendVideoActivity").withString("key_content_id", "102").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(RecommendVideoActivity.class, intent).setup();
        RecommendVideoActivity activity = controller.get();
        // Page 0 exists only once the feed has loaded and the pager has laid it out.
        DynamicDetailTest.await(() -> activity.pagerLayoutManager.findViewByPosition(0) != null);
        View page = activity.pagerLayoutManager.findViewByPosition(0);
        assertEquals("Harbour sunrise timelapse", ((TextView) page.findViewById(R.id.tv_recommend_video_title)).getText().toString());
        assertEquals("Ada", ((TextView) page.findViewById(R.id.tv_recommend_video_nickname)).getText().toString());

        page.findViewById(R.id.tv_recommend_video_follow).performClick();
        JsonArray follows = server.data().getAsJsonObject("users").getAsJsonObject("1").getAsJsonArray("follows");
        // The follow request adds the author's id "4" to user 1's follows; matching with quotes
        // keeps an id such as "14" from passing.
        DynamicDetailTest.await(() -> follows.toString().contains("\"4\""));
        assertTrue(follows.toString().contains("\"4\""));
        // Read again from position 0 after the follow has reached the server.
        TextView follow = activity.pagerLayoutManager.findViewByPosition(0).findViewById(R.id.tv_recommend_video_follow);
        assertEquals("Following", follow.getText().toString());
    }

    @Test
    public void coinsOnAVideoWithAnEmptyCoinTotalCountFromZero() throws Exception {
        // Built from a hand-made intent, without the route.
        controller = Robolectric.buildActivity(RecommendVideoActivity.class, new Intent().putExtra("key_content_id", "102")).setup();
        RecommendVideoActivity activity = controller.get();
        DynamicDetailTest.await(() -> activity.pagerLayoutManager.findViewByPosition(0) != null);
        RespFeedRecommend feed = activity.adapter.getData().get(0);
        RespCoinsBean coins = new RespCoinsBean();
        coins.setUser_can_coin_num(5);
        coins.setEnergy("10");
        coins.setCoin_total("");
        // The first item's coin data is replaced with an empty coin_total and 5 coins the user can
        // give.
        feed.setCoin_data(coins);
        activity.onInsertCoinsClicked(0, feed);
        // The dialog's callback is called directly with 2 coins instead of through its buttons.
        activity.insertCoinsDialog.callback.onCoinsInserted(2, false);
        // An empty total is counted as 0, so 0 + 2 is written back as "2.0"; it is awaited because
        // the update need not be immediate.
        DynamicDetailTest.await(() -> "2.0".equals(coins.getCoin_total()));
        assertEquals("2.0", coins.getCoin_total());
    }
}
