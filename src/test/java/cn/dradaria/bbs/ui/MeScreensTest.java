/*
 * Robolectric tests that drive the Me screens against the ApiServer, which OldScreens starts once
 * for the whole class. Most tests sign in, open a screen with OldScreens.open and then poll with
 * OldScreens.waitFor, because answers arrive on OkHttp threads and only reach the views once the
 * main looper runs. The server and its data live for the whole class, so changes made by one test
 * stay for the tests that run after it. photoPostPages swaps the server's "webapp.php" handler for
 * the photo-post tests and always puts it back. pullUp sends the drag gesture that asks the grid
 * for its next page.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.me.MeCollectActivity;
import cn.dradaria.bbs.ui.activity.me.MeLevelActivity;
import cn.dradaria.bbs.ui.activity.me.MeLoveShootActivity;
import cn.dradaria.bbs.ui.activity.me.MeMedalActivity;
import cn.dradaria.bbs.ui.activity.me.MeSettingActivity;
import cn.dradaria.bbs.ui.activity.me.PicBrowseActivity;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.PrefsUtils;
import stubserver.ApiServer;

/** The 'me' screens: level, medals, photo posts, favourites and the Me tab's background, answered by the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {
    /**
     * Runs once before any test in the class, so every test talks to the same server and sees the
     * same data.
     */
    @BeforeClass
    public static void start() throws Exception {
        OldScreens.startServer();
    }

    @AfterClass
    public static void stop() {
        OldScreens.stopServer();
    }

    @Test
    public void theMeTabCountsFollowersFollowingAndCredits() {
        // signIn fails with an AssertionError if no nubia_token is stored, so the tab below always
        // loads as user 1.
        OldScreens.signIn();
        NavActivity nav = OldScreens.open(NavActivity.class);
        // The Me tab's views exist only once its fragment is attached, which is why the wait first
        // checks for null.
        nav.findViewById(R.id.nav_rb_me).performClick();
        // waitFor gives up after 50 rounds and returns false, and assertTrue turns that timeout
        // into a failure; the 1 and the 1520 are data-file values for user 1.
        assertTrue(OldScreens.waitFor(() -> nav.findViewById(R.id.me_tv_3) != null
                && ((TextView) nav.findViewById(R.id.me_tv_3)).getText().toString().equals("1")));
        assertEquals("1520", ((TextView) nav.findViewById(R.id.me_tv_6)).getText().toString());
    }

    @Test
    public void levelShowsTheLevelTableAndTheCreditRules() {
        OldScreens.signIn();
        MeLevelActivity screen = OldScreens.open(MeLevelActivity.class);
        ListView levels = screen.findViewById(R.id.level_gv_4);
        assertTrue(OldScreens.waitFor(() -> levels.getAdapter() != null));
        // The level table has 3 rows and the credit rules list (level_gv_6) has 2, both filled by
        // the same answer.
        assertEquals(3, levels.getAdapter().getCount());
        assertEquals(2, ((ListView) screen.findViewById(R.id.level_gv_6)).getAdapter().getCount());
        assertEquals("2", ((TextView) screen.findViewById(R.id.level_tv_2)).getText().toString());
        assertEquals("My credits: 1520", ((TextView) screen.findViewById(R.id.level_tv_1)).getText().toString());
    }

    @Test
    public void medalsCountTheUsersMedals() {
        OldScreens.signIn();
        MeMedalActivity screen = OldScreens.open(MeMedalActivity.class);
        TextView total = screen.findViewById(R.id.medal_tv_total);
        // The wait only looks for "2" because the text is filled in late; the full sentence is
        // checked once it appears.
        assertTrue(OldScreens.waitFor(() -> total.getText().toString().contains("2")));
        assertEquals("我总获得2个勋章", total.getText().toString());
        assertEquals(2, ((GridView) screen.findViewById(R.id.medal_gv_1)).getAdapter().getCount());
    }

    @Test
    public void photoPostsFillTheGrid() {
        OldScreens.signIn();
        MeLoveShootActivity screen = OldScreens.open(MeLoveShootActivity.class);
        PullToRefreshGridView grid = screen.findViewById(R.id.in2_gv_1);
        // The adapter is set only when the first page's answer arrives, so its presence marks the
        // end of loading.
        assertTrue(OldScreens.waitFor(() -> grid.getRefreshableView().getAdapter() != null));
        assertEquals(2, grid.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void aFurtherPageOfPhotoPostsJoinsTheGridOnTheMainThread() throws Throwable {
        OldScreens.signIn();
        MeLoveShootActivity screen = OldScreens.open(MeLoveShootActivity.class);
        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.in2_gv_1)).getRefreshableView();
        assertTrue(OldScreens.waitFor(() -> grid.getAdapter() != null));
        // With firstHasNone false, every later page is answered with page 1's two posts, so a
        // second page brings the grid to 4.
        photoPostPages(false, () -> {
            pullUp(screen.findViewById(R.id.in2_gv_1));
            // the second page's answer is read while the main thread does not run its queue
            okhttp3.Dispatcher calls = cn.dradaria.bbs.MainApplication.getRequestManager().dispatcher();
            // Waits up to 50 × 100 ms = 5 s for the request to leave OkHttp's dispatcher, without
            // idling the main looper, so the answer's callback has already run on a network
            // thread.
            for (int i = 0; i < 50 && calls.queuedCallsCount() + calls.runningCallsCount() > 0; i++) {
                Thread.sleep(100);
            }
            // At this point the count is still 2, which shows the grid is not updated from the
            // network thread; it reaches 4 only once waitFor runs the main queue.
            assertEquals(2, grid.getAdapter().getCount());
            assertTrue(OldScreens.waitFor(() -> grid.getAdapter().getCount() == 4));
        });
    }

    @Test
    public void photoPostsOnASecondPageAfterAnEmptyFirstFillTheGrid() throws Throwable {
        OldScreens.signIn();
        // Page 1 is answered with only errCode 0 and no list, and the pull must still fetch page
        // 2, which gets page 1's two posts.
        photoPostPages(true, () -> {
            MeLoveShootActivity screen = OldScreens.open(MeLoveShootActivity.class);
            GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.in2_gv_1)).getRefreshableView();
            okhttp3.Dispatcher calls = cn.dradaria.bbs.MainApplication.getRequestManager().dispatcher();
            // Waits for the first request to finish and the main queue to drain, so the pull asks
            // for the next page rather than racing the first.
            assertTrue(OldScreens.waitFor(() -> calls.queuedCallsCount() + calls.runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()));
            pullUp(screen.findViewById(R.id.in2_gv_1));
            assertTrue(OldScreens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        });
    }

    /** Answers the photo posts' first page with no list when told, and any later page with the first page's posts. */
    private static void photoPostPages(boolean firstHasNone, ThrowingRunnable run) throws Throwable {
        // Reads the server's private "raw" map to keep the handler now registered for webapp.php;
        // everything this override does not answer itself goes to that handler.
        Map<String, ApiServer.Handler> raw = ReflectionHelpers.getField(OldScreens.server, "raw");
        ApiServer.Handler forum = raw.get("webapp.php");
        OldScreens.server.onRaw("webapp.php", (q, d) -> {
            // Only mod=user_topic requests are changed; every other forum request passes through
            // untouched.
            if (!"user_topic".equals(q.get("mod"))) {
                return forum.handle(q, d);
            }
            if (firstHasNone && "1".equals(q.get("page"))) {
                JsonObject none = new JsonObject();
                none.addProperty("errCode", 0);
                return none;
            }
            // Rewriting the page in the query before handing it on makes any later page return the
            // same posts as page 1.
            q.put("page", "1");
            return forum.handle(q, d);
        });
        try {
            run.run();
        } finally {
            // Runs even when an assertion fails, because the server is shared with the tests that
            // run after this one.
            OldScreens.server.onRaw("webapp.php", forum);
        }
    }

    /** A pull up on the grid, then the main thread's queue run once (it sends the next page's request). */
    private static void pullUp(PullToRefreshGridView grid) {
        // A press at y=400 and a release at y=100, 10 ms later, make a 300 px upward drag fed to
        // the grid's touch interception.
        grid.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        grid.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
        // Runs the queued main-thread work once, which is where the next page's request is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closedPhotoPostsNoLongerListenForTheNightModeSwitch() {
        // localReceivers reads LocalBroadcastManager's private mActions map; the count must be the
        // same after a full create-and-destroy of the screen.
        int before = OldScreens.localReceivers("android.intent.action.CART_BROADCAST_ME2");
        Robolectric.buildActivity(MeLoveShootActivity.class).setup().destroy();
        assertEquals(before, OldScreens.localReceivers("android.intent.action.CART_BROADCAST_ME2"));
    }

    @Test
    public void thePictureModePickedIsKept() {
        PicBrowseActivity screen = OldScreens.open(PicBrowseActivity.class);
        screen.findViewById(R.id.pic_rl_wt).performClick();
        // "1" is the default, so reading "3" proves the click stored the picture mode.
        assertEquals("3", PrefsUtil.getString(screen, "PIC_MODEL", "1"));
    }

    @Test
    public void signedOutTheLevelTableStaysEmpty() {
        MeLevelActivity screen = OldScreens.open(MeLevelActivity.class);
        ListView levels = screen.findViewById(R.id.level_gv_4);
        // The result is ignored on purpose, since the wait is expected to time out after about 5 s
        // with no adapter set.
        OldScreens.waitFor(() -> levels.getAdapter() != null);
        assertEquals(null, levels.getAdapter());
    }

    @Test
    public void deletingAFavouriteRemovesItOnTheServer() {
        OldScreens.signIn();
        MeCollectActivity screen = OldScreens.open(MeCollectActivity.class);
        // After the screen's padTo16 is called with "31", the server's favourites for user 1 must
        // shrink to one, leaving "32".
        screen.padTo16("31");
        assertTrue(OldScreens.waitFor(() -> OldScreens.profile().getAsJsonArray("favorites").size() == 1));
        assertEquals("32", OldScreens.profile().getAsJsonArray("favorites").get(0).getAsJsonObject().get("favid").getAsString());
    }

    @Test
    public void nightModeAfterLeavingTheHomeTabRestylesWithoutACrash() {
        OldScreens.signIn();
        NavActivity nav = OldScreens.open(NavActivity.class);
        nav.findViewById(R.id.nav_rb_me).performClick();
        MeSettingActivity settings = OldScreens.open(MeSettingActivity.class);
        // The test passes once isnotifymodel is stored as true with no exception thrown while the
        // open tabs handle the switch.
        settings.findViewById(R.id.setting_iv_nofify).performClick();
        // the tabs' receivers restyle them (the home tab's, left by then, reads its activity)
        assertTrue(OldScreens.waitFor(() -> PrefsUtil.getBoolean2(settings, "isnotifymodel", false)));
    }

    @Test
    public void aVisitorOnTheMeTabOpensThatUsersPage() {
        OldScreens.signIn();
        NavActivity nav = OldScreens.open(NavActivity.class);
        nav.findViewById(R.id.nav_rb_me).performClick();
        assertTrue(OldScreens.waitFor(() -> nav.findViewById(R.id.me_ll_in3) != null));
        // me_ll_in3 opens the visitor list; more than 2 rows are needed before row 1 can be
        // clicked.
        nav.findViewById(R.id.me_ll_in3).performClick();
        assertTrue(OldScreens.waitFor(() -> nav.findViewById(R.id.in3_lv_1) != null
                && ((ListView) nav.findViewById(R.id.in3_lv_1)).getCount() > 2));
        ((ListView) nav.findViewById(R.id.in3_lv_1)).performItemClick(null, 1, 0);
        // The started activity must carry the visitor's id "2" as OtherId.
        assertEquals("2", shadowOf(nav).getNextStartedActivity().getStringExtra("OtherId"));
    }

    @Test
    public void aBackgroundChosenIsKeptAndShownOnTheMeTab() {
        OldScreens.signIn();
        NavActivity nav = OldScreens.open(NavActivity.class);
        nav.findViewById(R.id.nav_rb_me).performClick();
        assertTrue(OldScreens.waitFor(() -> nav.findViewById(R.id.center_iv_background) != null));
        ImageView header = nav.findViewById(R.id.center_iv_background);
        // A long press may start more than one activity, and the loop drops intents until it finds
        // MeRebackgroundActivity or runs out.
        header.performLongClick();
        Intent next;
        while ((next = shadowOf(nav).getNextStartedActivity()) != null && !next.getComponent().getClassName().equals(MeRebackgroundActivity.class.getName())) {
        }
        assertTrue(next != null);
        // The screen is opened with the intercepted intent so that it gets that intent's extras.
        MeRebackgroundActivity screen = OldScreens.open(MeRebackgroundActivity.class, next);
        GridView grid = screen.findViewById(R.id.gv);
        assertTrue(OldScreens.waitFor(() -> grid.getAdapter() != null));
        assertEquals(3, grid.getAdapter().getCount());
        // The old drawable is kept so the test can tell when the header has loaded a different
        // picture.
        Drawable before = header.getDrawable();
        // Position 1 is the second of the 3 backgrounds; choosing it stores a URL ending in
        // /static/bg/sea.png and finishes the screen.
        grid.performItemClick(null, 1, 1);
        assertTrue(screen.isFinishing());
        assertTrue(PrefsUtils.getString(screen, "MSTRING_BG", "").endsWith("/static/bg/sea.png"));
        assertTrue(OldScreens.waitFor(() -> header.getDrawable() != null && header.getDrawable() != before));
    }

    @Test
    public void theHomeTabStillShowsItsThreadsAfterTheMeTab() {
        OldScreens.signIn();
        NavActivity nav = OldScreens.open(NavActivity.class);
        // The home list must have more than 2 rows before the switch, and still more than 2 after
        // coming back.
        assertTrue(OldScreens.waitFor(() -> ((ListView) nav.findViewById(R.id.new_main_lv)).getCount() > 2));
        nav.findViewById(R.id.nav_rb_me).performClick();
        OldScreens.waitFor(() -> nav.findViewById(R.id.me_tv_3) != null);
        nav.findViewById(R.id.nav_rb_home).performClick();
        assertTrue(OldScreens.waitFor(() -> nav.findViewById(R.id.new_main_lv).isShown()));
        assertTrue(((ListView) nav.findViewById(R.id.new_main_lv)).getCount() > 2);
    }
}
