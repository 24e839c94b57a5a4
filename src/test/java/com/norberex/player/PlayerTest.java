/*
 * Plays a video by file id through SuperPlayerManager in Robolectric, with its play parameters
 * fetched from an ApiServer over the shared data file. It checks the view's play state through
 * start, pause, resume and release. A successful start also raises UserManager's play count stored
 * under the last argument passed to start.
 */
package com.norberex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.SpHelper;
import com.norberex.player.libsuperplayer.SuperPlayerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** A video by its file id: its play parameters come from the API, then it plays, pauses and resumes. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    static final String FILE_ID = "5285890799710670616";
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        // The base URL is set once, before any request the player makes.
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 250 rounds of 20 ms, about 5 s. Unlike the user screen helpers, it fails with
     * "timed out" when the condition never holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void playPauseResume() throws Exception {
        // Puts the access token into SpHelper before the play parameters are requested.
        SpHelper.getInstance().put("accesstoken", "token-1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperPlayerView view = new SuperPlayerView(activity);
        assertEquals(SuperPlayerView.PLAYSTATE_IDLE, view.getPlayState());

        // The play state only becomes PLAYING once the play parameters come back, so it is
        // awaited.
        SuperPlayerManager.start(view, FILE_ID, false, true, 3);
        await(() -> view.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING);
        // One start has to count exactly one play under 3.
        assertEquals(1, UserManager.getInstance().getVideoPlayCount(3));

        // Pause and resume change the state at once, so no wait is needed. release then returns
        // the view to IDLE.
        SuperPlayerManager.pause(false);
        assertEquals(SuperPlayerView.PLAYSTATE_PAUSE, view.getPlayState());
        SuperPlayerManager.resume(view, FILE_ID);
        assertEquals(SuperPlayerView.PLAYSTATE_PLAYING, view.getPlayState());

        SuperPlayerManager.release(false);
        assertEquals(SuperPlayerView.PLAYSTATE_IDLE, view.getPlayState());
    }
}
