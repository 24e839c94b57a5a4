/*
 * Exercises three content screens (the likers list, forwarding and reporting) by building each
 * activity with Robolectric and reading the results back from the local ApiServer's data. Tests
 * edit server.data() before opening a screen to shape what it loads, and inspect it afterwards to
 * see what the requests stored: follows, share counts, new dynamics and reports. The await helper
 * pumps the main looper until a condition holds or five seconds pass. The refusal tests give it a
 * condition that never holds, so requests get the full wait before the test asserts that nothing
 * changed. Every built controller goes into the shared field so @After can destroy it.
 */
package com.dorlenia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.home.content.ui.activity.ForwardActivity;
import com.dorlenia.home.content.ui.activity.LovedTaActivity;
import com.dorlenia.home.content.ui.activity.WorksReportActivity;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.norberex.basecore.util.CacheManager;
import com.norberex.basecore.util.SpHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** A content's likers (following one of them), forwarding and reporting a content or a comment, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentActionsTest {
    ApiServer server;
    ActivityController<?> controller;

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
     * Polls the condition until it holds or 5000 ms of wall-clock time pass. Each round advances
     * the paused main looper by 50 ms of simulated time and sleeps 10 ms of real time, so server
     * responses can arrive. It never fails on timeout and leaves that to the caller's assertions.
     * The final idle runs whatever is still queued.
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
     * Returns the object held in server.data() for that content id, or null for an id absent from
     * contents. Tests edit it before opening a screen and read it afterwards.
     */
    JsonObject content(String id) {
        return server.data().getAsJsonObject("contents").getAsJsonObject(id);
    }

    @Test
    public void theLovedListShowsTheLikersAndFollowsOne() throws Exception {
        Intent intent = new Intent().putExtra("key_content_id", "100");
        ActivityController<LovedTaActivity> c = Robolectric.buildActivity(LovedTaActivity.class, intent).setup();
        controller = c;
        LovedTaActivity activity = c.get();
        // Content 100 is expected to list two likers, and the first is shown as not yet followed.
        await(() -> activity.praiseList.size() == 2);
        assertEquals("Mia", activity.praiseList.get(0).getNickname());
        assertFalse(activity.praiseList.get(0).isIsFollow());
        // The follow request goes through the presenter directly rather than a row tap. Success is
        // checked twice: in the row's isIsFollow flag and in user 1's follows array in the server
        // data.
        activity.getPresenter().follow(activity.praiseList.get(0).getUid(), 0, 0);
        await(() -> activity.praiseList.get(0).isIsFollow());
        assertTrue(activity.praiseList.get(0).isIsFollow());
        JsonArray follows = server.data().getAsJsonObject("users").getAsJsonObject("1").getAsJsonArray("follows");
        assertTrue(follows.toString().contains("\"2\""));
    }

    @Test
    public void oneselfInTheLovedListHasNoFollowButton() throws Exception {
        // Storing uid 1 as the user and adding 1 to the content's praises gives the list a third
        // row, at position 2, for that same user.
        SpHelper.getInstance().put("user_uid", "1");
        content("100").getAsJsonArray("praises").add("1");
        ActivityController<LovedTaActivity> c = Robolectric.buildActivity(LovedTaActivity.class, new Intent().putExtra("key_content_id", "100")).setup();
        controller = c;
        RecyclerView rows = c.get().findViewById(R.id.recycler_view);
        // Waiting until position 2 is bound makes sure all three rows exist before their follow
        // buttons are checked.
        await(() -> rows.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_praise_follow).getVisibility());
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_praise_follow).getVisibility());
    }

    /**
     * Puts the server's app_info into CacheManager before setup runs the activity's creation. The
     * info argument is the forward data as a JSON string.
     */
    ForwardActivity openForward(String info) {
        // what the splash screen keeps at start: the app's settings from the server
        CacheManager.getInstance().put("key_preferences_app_info",
                new Gson().fromJson(server.data().get("app_info"), RespAppInfo.class));
        Intent intent = new Intent().putExtra("key_common_forward_info", info);
        ActivityController<ForwardActivity> c = Robolectric.buildActivity(ForwardActivity.class, intent).setup();
        controller = c;
        return c.get();
    }

    @Test
    public void forwardingMakesADynamicAndCountsAShare() throws Exception {
        ForwardActivity activity = openForward("{\"cid\":\"100\",\"origin_id\":\"100\",\"origin_title\":\"Phone battery tips\",\"origin_name\":\"Mia\"}");
        assertEquals("Mia", ((android.widget.TextView) activity.findViewById(R.id.origin_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.forward_edit)).setText("Worth keeping");
        activity.getSubTextItem().performClick();
        // Finishing is the success signal. The checks below then read what the forward request
        // wrote into the server data: a share count on content 100 and a new content 103.
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(1, content("100").get("share_num").getAsInt());
        JsonObject made = content("103");
        assertEquals("Worth keeping", made.get("content").getAsString());
        assertEquals("1", made.get("uid").getAsString());
    }

    @Test
    public void forwardingAForwardWithoutWordsSendsItsQuotedAuthor() throws Exception {
        // This is a forward of a forward: isForward is set with the quoted user's uid and name,
        // and no words are typed. The stored text is only checked to begin with //.
        ForwardActivity activity = openForward("{\"isForward\":true,\"cid\":\"100\",\"origin_id\":\"100\",\"user_uid\":\"2\",\"user_name\":\"Mia\"}");
        activity.getSubTextItem().performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertTrue(content("103").get("content").getAsString().startsWith("//"));
    }

    @Test
    public void forwardingWorksBeforeTheAppSettingsAreKept() throws Exception {
        // Both the cached app info and its SpHelper copy are cleared, so the forward runs with no
        // app settings at hand.
        CacheManager.getInstance().remove("key_preferences_app_info");
        SpHelper.getInstance().put("key_preferences_sp_app_info", null);
        ActivityController<ForwardActivity> c = Robolectric.buildActivity(ForwardActivity.class,
                new Intent().putExtra("key_common_forward_info", "{\"cid\":\"100\",\"origin_id\":\"100\"}")).setup();
        controller = c;
        ForwardActivity activity = c.get();
        ((EditText) activity.findViewById(R.id.forward_edit)).setText("Worth keeping");
        activity.getSubTextItem().performClick();
        await(activity::isFinishing);
        assertEquals("Worth keeping", content("103").get("content").getAsString());
    }

    @Test
    public void forwardingAMissingContentIsRefusedAndTheScreenStays() throws Exception {
        ForwardActivity activity = openForward("{\"cid\":\"999\",\"origin_id\":\"999\"}");
        ((EditText) activity.findViewById(R.id.forward_edit)).setText("Lost");
        activity.getSubTextItem().performClick();
        // A condition that never holds makes await run its full five seconds, which gives the
        // refused request time to return before the checks.
        await(() -> false);
        assertFalse(activity.isFinishing());
        // The server data still holds 4 contents, so no dynamic was added for the missing id 999.
        assertEquals(4, server.data().getAsJsonObject("contents").size());
    }

    /**
     * Opens a report with type 1 when no type is given.
     */
    WorksReportActivity openReport(int contentId) {
        return openReport(contentId, 1);
    }

    WorksReportActivity openReport(int contentId, int type) {
        // Both extras are ints here, unlike the string content id that the other screens take.
        Intent intent = new Intent().putExtra("key_content_id", contentId).putExtra("key_report_type", type);
        ActivityController<WorksReportActivity> c = Robolectric.buildActivity(WorksReportActivity.class, intent).setup();
        controller = c;
        return c.get();
    }

    @Test
    public void aReportWithItsReasonAndNotesReachesTheServer() throws Exception {
        WorksReportActivity activity = openReport(100);
        // The three report reasons must be loaded before submitting. No reason is tapped.
        await(() -> activity.reportAdapter.getItemCount() == 3);
        ((EditText) activity.findViewById(R.id.et_notes)).setText("Same post twice");
        activity.findViewById(R.id.tv_commit_report).performClick();
        await(activity::isFinishing);
        // The reports array stays empty when no report is accepted, as the last test checks, so
        // entry 0 is this submission.
        JsonObject report = server.data().getAsJsonObject("home").getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("100", report.get("content_id").getAsString());
        assertEquals("1", report.get("cate_id").getAsString());
        assertEquals("Same post twice", report.get("notes").getAsString());
    }

    @Test
    public void aCommentsReportIsStoredAndTheScreenEnds() throws Exception {
        // as the comment's options sheet opens it: type 3 and the comment's id
        WorksReportActivity activity = openReport(2, 3);
        await(() -> activity.reportAdapter.getItemCount() == 3);
        activity.findViewById(R.id.tv_commit_report).performClick();
        await(activity::isFinishing);
        JsonObject report = server.data().getAsJsonObject("home").getAsJsonArray("reports").get(0).getAsJsonObject();
        // The comment's id, 2, is stored as the report's content_id.
        assertEquals("2", report.get("content_id").getAsString());
        assertEquals("1", report.get("report_type").getAsString());
    }

    @Test
    public void aReportOfAMissingContentIsRefused() throws Exception {
        WorksReportActivity activity = openReport(999);
        await(() -> activity.reportAdapter.getItemCount() == 3);
        activity.findViewById(R.id.tv_commit_report).performClick();
        await(() -> false);
        // The screen stays open and no report is stored for id 999.
        assertFalse(activity.isFinishing());
        assertEquals(0, server.data().getAsJsonObject("home").getAsJsonArray("reports").size());
    }
}
