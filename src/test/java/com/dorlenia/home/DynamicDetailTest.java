/*
 * Opens the dynamic detail activity for a content id against the local ApiServer and checks what
 * it shows. The tests cover its text, author and counts, a poll before and after a vote and after
 * its term ends, a missing content, and a picture tap opening the image preview. Tests edit
 * content 100 in server.data() before opening, so the screen loads the changed data. The static
 * await defined here is shared with CommentDialogsTest and HomeScreensTest. It advances the main
 * looper in 50 ms steps until the condition holds or five seconds pass, and does not fail on
 * timeout.
 */
package com.dorlenia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.widget.VoteView;
import com.dorlenia.home.content.ui.activity.DynamicDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norberex.preview.ImagePreview;
import com.norberex.preview.ImagePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** A dynamic's detail page against the API stand-in: its text, author and counts, its poll; a missing one. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {
    ApiServer server;
    ActivityController<DynamicDetailActivity> controller;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
        ARouter.getInstance();
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * The 10 ms real sleep between looper steps lets server responses arrive. The closing idle
     * runs work still queued after the loop stops.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Overwrites the controller field, so a test that reopens the page must destroy the previous
     * controller first, as the poll test does.
     */
    DynamicDetailActivity open(String id) {
        controller = Robolectric.buildActivity(DynamicDetailActivity.class, new Intent().putExtra("key_content_id", id)).setup();
        return controller.get();
    }

    @Test
    public void showsTheDynamicsTextAuthorAndCounts() throws Exception {
        DynamicDetailActivity activity = open("100");
        // The text and count checks run only after contentDetail has been set.
        await(() -> activity.contentDetail != null);
        assertEquals("Keep the battery between 20 and 80 percent", activity.binding.contentText.getText().toString());
        assertEquals("Mia", activity.headerBinding.tvNickname.getText().toString());
        assertEquals("2", activity.bottomBarBinding.praiseCount.getText().toString());
        assertEquals("3", activity.bottomBarBinding.commentCount.getText().toString());
    }

    /** Gives content 100 a single-choice poll (Yes, No) whose term is the given days (-1 never ends). */
    private JsonObject poll(String term) {
        // Edits the same object that server.data() holds and returns it, so a caller can add more
        // fields such as createtime before opening the page.
        JsonObject dynamic = server.data().getAsJsonObject("contents").getAsJsonObject("100");
        dynamic.addProperty("vote_title", "Charge overnight?");
        dynamic.addProperty("vote_content", "Yes,No,");
        dynamic.addProperty("is_single", "1");
        dynamic.addProperty("period_term", term);
        return dynamic;
    }

    @Test
    public void aDynamicsPollTakesOneVoteAUser() throws Exception {
        poll("-1");
        DynamicDetailActivity activity = open("100");
        VoteView vote = activity.binding.voteView;
        // Two option rows, one for each name in vote_content, show that the poll has been bound.
        await(() -> vote.m_radio_list.getChildCount() == 2);
        assertEquals(2, vote.getType());
        assertEquals("Charge overnight?", vote.m_question_txt.getText().toString());
        // Taps the second option. The view's type changing from 2 to 3 is the sign that the vote
        // went through.
        vote.m_radio_list.getChildAt(1).findViewById(com.dorlenia.common.R.id.m_vote_txt_btn).performClick();
        await(() -> vote.getType() == 3);
        assertTrue(vote.m_radio_list.isShown());
        // opened again: the vote is the user's and counted
        controller.pause().stop().destroy();
        DynamicDetailActivity again = open("100");
        await(() -> again.binding.voteView.m_radio_list.getChildCount() == 2);
        assertEquals(3, again.binding.voteView.getType());
        // The reopened page reads the vote back from the server: one vote on option 1 and one
        // voting user.
        assertEquals(1, again.contentDetail.getVote_data().getVote_options().get(1).getSingle_total_num());
        assertEquals(1, again.contentDetail.getVote_data().getVote_user());
    }

    @Test
    public void aSevenDayPollPublishedEightDaysAgoShowsItsResults() throws Exception {
        JsonObject dynamic = poll("7");
        // createtime is in Unix seconds: now/1000 minus 8 × 86400, which is 691200 seconds or
        // eight days back, past the 7-day term.
        dynamic.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000 - 8 * 86400));
        VoteView vote = open("100").binding.voteView;
        await(() -> vote.m_radio_list.getChildCount() == 2);
        // Type 4 is what the view reaches for this ended poll, with no tap made.
        assertEquals(4, vote.getType());
    }

    @Test
    public void aMissingDynamicLoadsNothing() throws Exception {
        DynamicDetailActivity activity = open("999");
        // await(() -> false) always waits the full five seconds, giving the request for the
        // missing id 999 time to finish before the check.
        await(() -> false);
        assertTrue(activity.contentDetail == null);
    }

    @Test
    public void aPictureOpensThePreviewAtThatPicture() throws Exception {
        JsonArray pictures = new JsonArray();
        // Both picture URLs point at 127.0.0.1. The final check expects the preview to hold the
        // server's base URL joined directly to the path instead.
        for (String url : new String[]{"http://127.0.0.1/static/a.png", "http://127.0.0.1/static/b.png"}) {
            JsonObject picture = new JsonObject();
            picture.addProperty("pic_url", url);
            pictures.add(picture);
        }
        server.data().getAsJsonObject("contents").getAsJsonObject("100").add("picture", pictures);
        DynamicDetailActivity activity = open("100");
        await(() -> activity.binding.recyclerView.findViewHolderForAdapterPosition(1) != null);
        activity.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the started intent rather than launching the preview. The
        // ImagePreview singleton is then read for the index and image list that the tap set.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, ImagePreview.getInstance().getIndex());
        assertEquals(server.baseUrl() + "static/b.png", ImagePreview.getInstance().getImageInfoList().get(1).getOriginUrl());
    }
}
