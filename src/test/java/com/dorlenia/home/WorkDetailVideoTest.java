/*
 * Opens the video work detail activity for content id 102 against a local API server. The first
 * test goes through the ARouter path and builds the activity from the intent ARouter started. It
 * checks the title and the author's nickname, then taps follow and waits until the server's data
 * lists "4" among user 1's follows. The second test builds the activity from a plain intent and
 * follows the player's state across pause and resume. Every test gets a fresh server, its URL in
 * bbs.api.base, and the activity destroyed before the server stops.
 */
package com.dorlenia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.home.content.ui.activity.WorkDetailVideoActivity;
import com.google.gson.JsonArray;
import com.norberex.player.libsuperplayer.SuperPlayerView;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** A video work opened from its route: its author in the header, and following the author from there. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailVideoTest {
    ApiServer server;
    ActivityController<WorkDetailVideoActivity> controller;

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

    /**
     * Reads user 1's follows from the server's current data on each call, so a poll sees the
     * follow once the server records it. A missing array comes back empty so contains() works
     * before the first follow.
     */
    JsonArray follows() {
        JsonArray list = server.data().getAsJsonObject("users").getAsJsonObject("1").getAsJsonArray("follows");
        return list == null ? new JsonArray() : list;
    }

    @Test
    public void showsTheVideoWorkAndFollowsItsAuthor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/home/WorkDetailVideoActivity").withString("key_content_id", "102").navigation(app);
        // Under Robolectric the navigation only records a start on the application, so the
        // recorded intent is read back and used to build the activity. This checks that the route
        // carries key_content_id through.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(WorkDetailVideoActivity.class, intent).setup();
        WorkDetailVideoActivity activity = controller.get();
        DynamicDetailTest.await(() -> activity.contentDetail3 != null);
        assertEquals("Harbour sunrise timelapse", activity.contentDetail3.getTitle());
        assertEquals("Ada", activity.headerBinding.tvNickname.getText().toString());

        activity.binding.tvFocus.performClick();
        // The follow request finishes asynchronously, so the server data is polled. "4" is
        // compared as a JSON string primitive, so a numeric 4 in the data would not match.
        DynamicDetailTest.await(() -> follows().contains(new JsonPrimitive("4")));
        assertTrue(follows().contains(new JsonPrimitive("4")));
        // After the follow succeeds, the button is hidden rather than relabelled.
        assertEquals(View.GONE, activity.binding.tvFocus.getVisibility());
    }

    @Test
    public void theVideoPlaysOnAfterLeavingTheScreenAndComingBack() throws Exception {
        // Built from a bare intent with the same extra, without the router, since only playback is
        // checked here.
        controller = Robolectric.buildActivity(WorkDetailVideoActivity.class, new Intent().putExtra("key_content_id", "102")).setup();
        WorkDetailVideoActivity activity = controller.get();
        DynamicDetailTest.await(() -> activity.binding.playerView.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING);
        // pause() runs onPause synchronously, so the player state is read with no wait.
        controller.pause();
        assertEquals(SuperPlayerView.PLAYSTATE_PAUSE, activity.binding.playerView.getPlayState());
        controller.resume();
        // Playback after resume is polled again rather than read at once.
        DynamicDetailTest.await(() -> activity.binding.playerView.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING);
        assertEquals(SuperPlayerView.PLAYSTATE_PLAYING, activity.binding.playerView.getPlayState());
    }
}
