/*
 * Checks MainActivity's 'me' tab, reached both by selecting the tab and by a new intent, and the
 * medal detail screen, against an ApiServer over the shared data file. This class does not extend
 * UserScreenBase, so it repeats the sign-in. It never reloads server data between tests, and its
 * waitFor runs due tasks without advancing the looper clock.
 */
package com.dorlenia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlenia.login.MainActivity;
import com.dorlenia.user.activity.MedalDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.common.net.ApiClient;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** The 'me' tab of the main screen and the medal detail, against the stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts one server for all tests of this class.
        server = ApiServer.start("stubs/server/data.json", 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // Signs in user 1 with token-1 in both the preferences and the API client header, before
        // any screen is built.
        System.setProperty("bbs.api.base", server.baseUrl());
        ResourceUtils.init(RuntimeEnvironment.getApplication());
        if (!SpHelper.isInitialized()) SpHelper.init(RuntimeEnvironment.getApplication(), "sp_default");
        SpHelper.getInstance().put("is_login", 1);
        SpHelper.getInstance().put("accesstoken", "token-1");
        SpHelper.getInstance().put("user_uid", "1");
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 20 ms sleep followed by idle(). idle() runs only tasks already
        // due, so delayed posts wait for real time to pass. A timeout is not reported here, and
        // the asserts after each call catch it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads a TextView's text under the given root. An id of some other view type throws
     * ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theMeTabShowsTheUserCentre() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bnv_main);
        // Idling after the tab switch commits the fragment change, so the 'me' fragment is found
        // and visible.
        tabs.setSelectedItemId(R.id.tab_menu_my);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragmentThird).findFirst().orElse(null);
        assertNotNull(me);
        assertTrue(me.isVisible());
        // The nickname arrives from the server after the fragment shows, so it is polled before
        // the assert.
        waitFor(() -> "Forum admin".equals(text(me.getView(), R.id.title_nickname)));
        assertEquals("Forum admin", text(me.getView(), R.id.title_nickname));
    }

    /** A main screen brought back to the fore for tab 3 shows the 'me' tab, not news. */
    @Test
    public void aNewIntentForTabThreeShowsTheMeTab() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // A MainActivity already set up gets a new intent with tab index 3. The test requires both
        // the bottom bar selection and the visible fragment to move to the 'me' tab.
        c.newIntent(new Intent().putExtra("key_login_main_tab_index", 3));
        shadowOf(Looper.getMainLooper()).idle();

        BottomNavigationView tabs = c.get().findViewById(R.id.bnv_main);
        assertEquals(R.id.tab_menu_my, tabs.getSelectedItemId());
        Fragment me = c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragmentThird).findFirst().orElse(null);
        assertNotNull(me);
        assertTrue(me.isVisible());
    }

    @Test
    public void theMedalDetailShowsTheMedal() throws Exception {
        // Medal 11 is opened for person "1", the signed-in user, which is why the action button is
        // expected to be visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalDetailActivity.class)
                .putExtra("key_medal_id", "11").putExtra("key_person_uid", "1");
        MedalDetailActivity screen = Robolectric.buildActivity(MedalDetailActivity.class, intent).setup().get();
        // the page's own views (the toolbar has a tv_title too)
        View page = (View) screen.findViewById(R.id.rv_medal).getParent();
        // Waits until the medal's title loads from the server.
        waitFor(() -> "First post".equals(text(page, R.id.tv_title)));
        assertEquals("First post", text(page, R.id.tv_title));
        // the viewer's own medal has its action
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_action).getVisibility());
        // and it opens the medal's poster
        waitFor(() -> screen.findViewById(R.id.btn_action).isEnabled());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Queued intents were drained just before, so the next started intent is the poster screen
        // this click opens.
        screen.findViewById(R.id.btn_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.dorlenia.user.activity.postershare.MyOneMedalPosterActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
