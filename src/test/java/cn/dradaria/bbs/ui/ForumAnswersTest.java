/*
 * Exercises the forum screens, the thread page and the suggestion form under Robolectric against a
 * local server whose JSON data the tests read directly to check what it stored. Each test opens a
 * screen with an Intent carrying a forum or thread id, then polls with OldScreens.waitFor until
 * the asynchronous answers are shown. Several tests also wait until OkHttp's dispatcher has no
 * queued or running calls and the main looper is idle, so late answers cannot change the list
 * under a tap. Two tests swap System.out for a recording stream to count the thread-list requests
 * the forum screen logs, and others point the API base at an unreachable port to check the failure
 * toasts.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.ForumThreadListBean;
import cn.dradaria.bbs.ui.activity.couple.SubmitCoupleNeedsActivity;
import cn.dradaria.bbs.ui.activity.forum.ForumSecondActivity;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;

/** A forum's page (head, sticky threads, threads), a thread page's counts, like and favourite, and a suggestion posted, with the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForumAnswersTest {
    /**
     * Signs in after starting the server, so every test here runs as a signed-in user.
     */
    @Before
    public void start() throws Exception {
        OldScreens.startServer();
        OldScreens.signIn();
    }

    @After
    public void stop() {
        OldScreens.stopServer();
    }

    /**
     * Scans the server data's bbs.threads array for the element whose "tid" matches and returns
     * null when none does; callers use it to read what the server recorded, for example thread
     * 101's likes after a like.
     */
    static JsonObject thread(String tid) {
        for (com.google.gson.JsonElement t : OldScreens.server.data().getAsJsonObject("bbs").getAsJsonArray("threads")) {
            if (t.getAsJsonObject().get("tid").getAsString().equals(tid)) return t.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aForumShowsItsHeadItsStickyThreadsAndTheOthers() {
        // fid 71 is the forum whose page, sticky threads and threads the assertions below expect.
        ForumSecondActivity forum = OldScreens.open(ForumSecondActivity.class, new Intent().putExtra("fid", "71"));
        TextView title = forum.findViewById(R.id.title_tv_center);
        ListView sticks = forum.findViewById(R.id.second_lv_stick);
        ListView threads = forum.findViewById(R.id.second_lv_posts2);
        // The thread list gets a HeaderViewListAdapter wrapping the real one, and the wrapped
        // adapter may still be null, so both are checked before any count is read.
        assertTrue(OldScreens.waitFor(() -> title.getText().toString().equals("Camera")
                && sticks.getAdapter() != null && threads.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter() != null));
        assertEquals("4", ((TextView) forum.findViewById(R.id.second_tv_2)).getText().toString());
        // Two sticky threads fill their own list, apart from the others.
        assertEquals(2, sticks.getAdapter().getCount());
        // the others, newest reply first
        assertEquals("104", ((ForumThreadListBean.ThreadListBean) ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter().getItem(0)).tid);
        // 103 carries the pictures stamp (2): its row shows that label
        assertEquals("美图", ((TextView) ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter().getView(1, null, threads).findViewById(R.id.posts_tv_6)).getText().toString());
        // tap once both first-page answers are in and shown: the screen reads its page number when an answer comes
        okhttp3.Dispatcher calls = cn.dradaria.bbs.MainApplication.getRequestManager().dispatcher();
        // Zero queued plus running calls means no request is still in flight, and an idle main
        // looper means the callbacks those calls posted have already run; both are needed, because
        // a finished call can still have its result waiting on the main thread.
        assertTrue(OldScreens.waitFor(() -> calls.queuedCallsCount() + calls.runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle()));
        // no useful (digest) one among the others: that tab empties the list
        forum.findViewById(R.id.second_ll_useful).performClick();
        // The tab starts a new load, so the empty list is waited for rather than asserted at once.
        assertTrue(OldScreens.waitFor(() -> ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter().getCount() == 0));
    }

    @Test
    public void aForumAsksForItsFirstPageOfThreadsOnceAndShowsEachThreadOnce() {
        // Synchronized because println may be called from whichever thread logs a request, not
        // only from the test thread.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        PrintStream out = System.out;
        // Forwards every line to the real stdout, with autoflush on, and keeps the lines that
        // begin with the forum-71 request prefix; only println(String) is overridden, so text
        // written through other print methods is not recorded. The finally block puts the real
        // stream back.
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                super.println(line);
                if (line != null && line.startsWith("板块：71 ")) asked.add(line);
            }
        });
        try {
            ForumSecondActivity forum = OldScreens.open(ForumSecondActivity.class, new Intent().putExtra("fid", "71"));
            ListView threads = forum.findViewById(R.id.second_lv_posts2);
            okhttp3.Dispatcher calls = cn.dradaria.bbs.MainApplication.getRequestManager().dispatcher();
            assertTrue(OldScreens.waitFor(() -> threads.getAdapter() instanceof HeaderViewListAdapter
                    && ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter() != null
                    && calls.queuedCallsCount() + calls.runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()));
            // Exactly one recorded request for the first page, even though the screen sets up
            // several views that could each start a load.
            assertEquals(1, asked.size());
            // The two non-sticky threads, each shown once.
            assertEquals(2, ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter().getCount());
            // a sort the user picks still asks again
            ((Spinner) forum.findViewById(R.id.second_spinner)).setSelection(1);
            // Picking sort position 1 logs a second request whose space-separated tokens are the
            // forum, "dateline", "0" and the page "1", so a new sort starts again from the first
            // page.
            assertTrue(OldScreens.waitFor(() -> asked.size() == 2 && asked.get(1).startsWith("板块：71 dateline 0 1 ")));
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void goingBackFromTheMoreStickyViewStillLoadsTheSecondPageNext() {
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        PrintStream out = System.out;
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                super.println(line);
                if (line != null && line.startsWith("板块：71 ")) asked.add(line);
            }
        });
        try {
            ForumSecondActivity forum = OldScreens.open(ForumSecondActivity.class, new Intent().putExtra("fid", "71"));
            ListView threads = forum.findViewById(R.id.second_lv_posts2);
            okhttp3.Dispatcher calls = cn.dradaria.bbs.MainApplication.getRequestManager().dispatcher();
            assertTrue(OldScreens.waitFor(() -> threads.getAdapter() instanceof HeaderViewListAdapter
                    && ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter() != null
                    && calls.queuedCallsCount() + calls.runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()));
            // Opens the more-sticky view; each idle lets the work a click posts to the main looper
            // run before the next step.
            forum.findViewById(R.id.second_ll_more).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            forum.findViewById(R.id.title_iv_back).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Called directly, as a scroll to the list's end would, so the next page is requested
            // without any scrolling.
            forum.onLoadMore();
            assertTrue(OldScreens.waitFor(() -> asked.size() == 2));
            // Token 3 of a logged request is the page number, as in the earlier request with
            // tokens "dateline", "0", "1"; here it must be "2", the page after the first.
            assertEquals("2", asked.get(1).split(" ")[3]);
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void aCategoryPickedKeepsOnlyItsThreads() {
        ForumSecondActivity forum = OldScreens.open(ForumSecondActivity.class, new Intent().putExtra("fid", "71"));
        ListView threads = forum.findViewById(R.id.second_lv_posts2);
        // Two rows, the forum's non-sticky threads, must be present before filtering, so an empty
        // list afterwards comes from the category and not from a load still pending.
        assertTrue(OldScreens.waitFor(() -> threads.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter() != null
                && ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter().getCount() == 2));
        okhttp3.Dispatcher calls = cn.dradaria.bbs.MainApplication.getRequestManager().dispatcher();
        assertTrue(OldScreens.waitFor(() -> calls.queuedCallsCount() + calls.runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle()));
        // the forum's other threads (103, 104) are questions: the tips leave none
        forum.findViewById(R.id.second_ll_classify).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_lv_classify)).performItemClick(null, 0, 0);
        // The label changes right after the tap and is asserted without waiting, while the
        // filtered list is waited for.
        assertEquals("Tips", ((TextView) forum.findViewById(R.id.second_tv_classify)).getText().toString());
        assertTrue(OldScreens.waitFor(() -> ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter().getCount() == 0));
    }

    @Test
    public void aThreadPageShowsItsCountsKeepsALikeAndTakesItOutOfTheFavourites() {
        NewsForumDetailActivity page = OldScreens.open(NewsForumDetailActivity.class, new Intent().putExtra("tid", "101"));
        TextView likes = page.findViewById(R.id.forum_bottom_comment_tv_zan);
        // Likes and replies come from thread 101's data, both 2 before the like.
        assertTrue(OldScreens.waitFor(() -> likes.getText().toString().equals("2")));
        assertEquals("2", ((TextView) page.findViewById(R.id.forum_bottom_comment_tv_res)).getText().toString());

        page.findViewById(R.id.forum_bottom_comment_ll_zan).performClick();
        assertTrue(OldScreens.waitFor(() -> likes.getText().toString().equals("3")));
        // The screen's count and the server's likes array must both reach 3, so the like was
        // stored and not only counted up on screen.
        assertEquals(3, thread("101").getAsJsonArray("likes").size());

        // already a favourite of the user: collecting it again takes it out
        page.findViewById(R.id.forum_title_tv_collection).performClick();
        // Checked on the profile the server keeps, not on the screen.
        assertTrue(OldScreens.waitFor(() -> OldScreens.profile().getAsJsonArray("favorites").size() == 1));
    }

    @Test
    public void aSuggestionForAPickedPhoneBecomesAFeedbackThread() {
        // The name and id of the category that the suggestion is posted under.
        Intent forum = new Intent().putExtra("DataTypeName", "Camera and battery").putExtra("DataTypeId", "7");
        SubmitCoupleNeedsActivity form = OldScreens.open(SubmitCoupleNeedsActivity.class, forum);
        // The condition turns true only once the deadline passes, so this waitFor is a fixed pause
        // of about 1.5 seconds that lets the form's start-up requests finish before its controls
        // are used.
        long end = System.currentTimeMillis() + 1500;
        OldScreens.waitFor(() -> System.currentTimeMillis() > end);
        form.findViewById(R.id.submit_couple_bug_sp_phone_type).performClick();
        ListView phones = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_couple_phone_type_lv);
        // The picker lists two phone types; the first one, at position 0, is picked.
        assertEquals(2, phones.getAdapter().getCount());
        phones.performItemClick(null, 0, 0);
        ((EditText) form.findViewById(R.id.submit_couple_bug_et_title)).setText("Night mode for photos");
        ((EditText) form.findViewById(R.id.submit_couple_bug_et_describe)).setText("A darker viewfinder at night");
        ((EditText) form.findViewById(R.id.submit_couple_bug_et_step)).setText("Open the camera after dark");
        form.findViewById(R.id.submit_couple_tv_sub).performClick();

        JsonArray feedback = OldScreens.server.data().getAsJsonObject("bbs").getAsJsonArray("feedback");
        // The new suggestion is expected as the array's fourth entry, at index 3.
        assertTrue(OldScreens.waitFor(() -> feedback.size() == 4));
        JsonObject posted = feedback.get(3).getAsJsonObject();
        assertEquals("Night mode for photos", posted.get("subject").getAsString());
        // Position 0 was tapped yet "1" is posted, so the form sends a value taken from the picked
        // item rather than the tapped position.
        assertEquals("1", posted.get("phone_type").getAsString());
        assertEquals("suggest", posted.get("type").getAsString());
    }

    @Test
    public void twoPicturesWhoseRepliesOverlapBothShowInTheSuggestionForm() throws Exception {
        SubmitCoupleNeedsActivity form = OldScreens.open(SubmitCoupleNeedsActivity.class,
                new Intent().putExtra("DataTypeName", "Camera and battery").putExtra("DataTypeId", "7"));
        // The picking and checking are done by the OldScreens helper, which returns whether both
        // pictures showed.
        assertTrue(OldScreens.pickTwoPicturesWhoseRepliesOverlap(form));
    }

    @Test
    public void aPictureThatCannotBeUploadedStopsTheSuggestionFormsSpinnerAndSaysSo() throws Exception {
        SubmitCoupleNeedsActivity form = OldScreens.open(SubmitCoupleNeedsActivity.class,
                new Intent().putExtra("DataTypeName", "Camera and battery").putExtra("DataTypeId", "7"));
        View spinner = form.findViewById(R.id.load_pb);
        // Waits for the form's own start-up spinner to go away first, so the later wait on the
        // same view measures the upload and not the initial load.
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        form.findViewById(R.id.submit_couple_bug_ll_add).performClick();
        // The add button starts a picker for a result; its intent is kept so that receiveResult
        // below can answer as that picker.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kept.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 JPEG is written so that the picked file exists and can be read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty("bbs.api.base", "http://127.0.0.1:1/");
        // The "select_result" extra carries the list of picked file paths, here just the one
        // photo.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        assertEquals("图片上传失败，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureThatCannotBeReadStillLetsTheOthersShowInTheSuggestionForm() throws Exception {
        SubmitCoupleNeedsActivity form = OldScreens.open(SubmitCoupleNeedsActivity.class,
                new Intent().putExtra("DataTypeName", "Camera and battery").putExtra("DataTypeId", "7"));
        form.findViewById(R.id.submit_couple_bug_ll_add).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kept.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Never written, so this path names a missing file while the other one is readable.
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deleted.jpg");
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(java.util.Arrays.asList(photo.getPath(), gone.getPath()))));
        android.widget.GridView pictures = form.findViewById(R.id.submit_couple_bug_gv);
        // Only the readable picture is shown: one of the two paths, and the missing one does not
        // stop it.
        assertTrue(OldScreens.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1));
    }

    @Test
    public void aForumsAboutPageShowsItsDescriptionAndKeepsTheForum() {
        cn.dradaria.bbs.ui.activity.forum.ForumMoredescActivity about = OldScreens.open(
                cn.dradaria.bbs.ui.activity.forum.ForumMoredescActivity.class, new Intent().putExtra("fid", "72"));
        TextView description = about.findViewById(R.id.md_tv_4);
        // The description comes from forum 72's data and arrives asynchronously.
        assertTrue(OldScreens.waitFor(() -> description.getText().toString().equals("Charging, saving modes and battery life.")));
        about.findViewById(R.id.md_tv_collect).performClick();
        // The collect tap must add "72" to the forums of the profile the server keeps.
        assertTrue(OldScreens.waitFor(() -> OldScreens.profile().getAsJsonArray("forums").contains(new com.google.gson.JsonPrimitive("72"))));
    }

    @Test
    public void aSignedInUserWritesAReplyFromTheThreadPage() {
        NewsForumDetailActivity page = OldScreens.open(NewsForumDetailActivity.class, new Intent().putExtra("tid", "101"));
        page.findViewById(R.id.forum_bottom_comment_tv_release).performClick();
        // the e-mail sign-in keeps the account's verification, which decides that the input opens
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.forum_bottom_comment_input_rl).getVisibility());
        // The comment input shows and the bottom bar hides, so the tap switched one for the other.
        assertEquals(android.view.View.GONE, page.findViewById(R.id.forum_bottom_comment_ll).getVisibility());
    }

    @Test
    public void sharingAThreadTheServerRefusedSaysSoInsteadOfCrashing() {
        // No thread in the server's data has tid 999, so its request fails.
        NewsForumDetailActivity page = OldScreens.open(NewsForumDetailActivity.class, new Intent().putExtra("tid", "999"));
        long end = System.currentTimeMillis() + 1500;
        // The same fixed pause as in the suggestion test, letting the failed answer arrive before
        // share is tapped.
        OldScreens.waitFor(() -> System.currentTimeMillis() > end);
        page.findViewById(R.id.forum_title_tv_share).performClick();
        // The toast the screen shows when it has no thread data to share.
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }
}
