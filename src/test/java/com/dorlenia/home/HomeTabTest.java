/*
 * Robolectric tests that host the home tab's fragments in a bare FragmentActivity against a local
 * ApiServer seeded from stubs/server/data.json, checking its channel tabs, the recommended feed,
 * the search bar, the circles entry and the sign-in entry. Each test gets a fresh server in
 * start(), which also sets the "bbs.api.base" property to it, adds an access-token header and
 * caches the server's app_info; stop() shuts the server down. The fragments load their data
 * asynchronously and nest child fragments, so tests poll with await and locate fragments with
 * find. What a tap launches is read back from the shadow application's queue of started
 * activities.
 */
package com.dorlenia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespFocusFlow;
import com.dorlenia.common.event.EventBusHelper;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.home.flow.ui.activity.RecommendVideoActivity;
import com.dorlenia.home.flow.ui.fragment.FindFragment;
import com.dorlenia.home.flow.ui.fragment.FocusFlowFragment;
import com.dorlenia.home.flow.ui.fragment.HomeFocusFragment;
import com.dorlenia.home.flow.ui.fragment.HomeFragment;
import com.dorlenia.home.flow.ui.fragment.HomeTopicFragment;
import com.dorlenia.login.activity.PerLoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.dorlenia.home.search.ui.AllSearchActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norberex.basecore.util.CacheManager;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.activity.WVJBWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** The home tab (MainActivity's first tab) against the API stand-in: its channel tabs and the recommended feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * A new server per test; tests that edit server.data() before opening a screen change what
     * that screen is served, as aShortVideoRowOpensTheRecommendedVideos does.
     */
    ApiServer server;

    @Before
    public void start() throws Exception {
        // Port 0 is passed and the real address is read back with baseUrl() on the next line.
        server = ApiServer.start("stubs/server/data.json", 0);
        // Set before any fragment is created, so every request made later in the test is aimed at
        // this server.
        System.setProperty("bbs.api.base", server.baseUrl());
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
        ARouter.getInstance();
        // what the splash screen keeps at start: the app's settings from the server (index: the home tab to open)
        CacheManager.getInstance().put("key_preferences_app_info",
                new Gson().fromJson(server.data().get("app_info"), RespAppInfo.class));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls the condition for up to 5000 ms of wall-clock time, advancing the main looper's clock
     * 50 ms per round and sleeping 10 ms of real time so work on other threads can finish; a
     * condition that turns true on the third round has moved the looper 150 ms. It returns quietly
     * on timeout, so callers follow it with an assert, and the final idle() runs whatever the last
     * round posted.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // the app's timers and the pull-to-refresh animation run on the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search through fragments and their child fragment managers, returning the first
     * instance of the type in list order, or null when none exists.
     */
    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are searched into, since an unattached fragment's
            // getChildFragmentManager() throws.
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void showsTheChannelTabsAndTheRecommendedFeed() throws Exception {
        // setup() takes the activity through create, start and resume, and commitNow() makes
        // home.getView() usable on the next lines.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        // The tab list comes from the server, so the count is awaited before it is asserted.
        await(() -> tabs.getTabCount() == 6);
        // following, recommended, then the four channels; the app settings open the recommended one
        assertEquals(6, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        // The feed sits two levels down, a FocusFlowFragment inside the HomeTopicFragment, and
        // either fragment or its adapter may still be null while loading, hence the null checks.
        await(() -> {
            HomeTopicFragment topic = find(activity.getSupportFragmentManager().getFragments(), HomeTopicFragment.class);
            FocusFlowFragment feed = topic == null ? null : find(topic.getChildFragmentManager().getFragments(), FocusFlowFragment.class);
            return feed != null && feed.adapter != null && feed.adapter.getItemCount() == 3;
        });
        HomeTopicFragment topic = find(activity.getSupportFragmentManager().getFragments(), HomeTopicFragment.class);
        assertNotNull(topic);
        List<RespFocusFlow> rows = find(topic.getChildFragmentManager().getFragments(), FocusFlowFragment.class).adapter.getData();
        // newest first
        assertEquals("Night sky over the bay", rows.get(0).getTitle());
        assertEquals("Mia", rows.get(1).getUserInfo().getNickname());
    }

    /**
     * Waits only until a HomeTopicFragment exists somewhere in the tree; callers await the search
     * terms or the feed rows themselves.
     */
    HomeTopicFragment openRecommended(FragmentActivity activity) throws InterruptedException {
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        await(() -> find(activity.getSupportFragmentManager().getFragments(), HomeTopicFragment.class) != null);
        return find(activity.getSupportFragmentManager().getFragments(), HomeTopicFragment.class);
    }

    @Test
    public void theSearchBarOpensTheSearchWithItsTerm() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTopicFragment topic = openRecommended(activity);
        // Two hint views mean the search terms have arrived, so the click below sends the first
        // term shown.
        await(() -> topic.searchFlipper.hintFlipper.getChildCount() == 2);
        topic.searchFlipper.searchLayout.performClick();
        // getNextStartedActivity() removes the intent it returns, so each started activity is read
        // once.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Phone tips", search.getStringExtra("key_home_search_result"));
        assertEquals("1", search.getStringExtra("key_home_search_category"));
    }

    @Test
    public void theSearchBarsTermsTakeTurns() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTopicFragment topic = openRecommended(activity);
        await(() -> topic.searchFlipper.hintFlipper.getChildCount() == 2);
        // (the test window is never shown, so the turns themselves do not run here)
        assertTrue(topic.searchFlipper.hintFlipper.isFlipping());
    }

    @Test
    public void aShortVideoRowOpensTheRecommendedVideos() throws Exception {
        // A copy of content 102 becomes 103, with type "1" and a later createtime; as the feed is
        // newest first, it becomes row 0 and the feed grows from three rows to four.
        JsonObject video = server.data().getAsJsonObject("contents").getAsJsonObject("102").deepCopy();
        video.addProperty("id", "103");
        video.addProperty("type", "1");
        video.addProperty("createtime", "1709500000");
        // Added before the activity is built so the first feed request already includes it.
        server.data().getAsJsonObject("contents").add("103", video);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTopicFragment topic = openRecommended(activity);
        await(() -> {
            FocusFlowFragment feed = find(topic.getChildFragmentManager().getFragments(), FocusFlowFragment.class);
            return feed != null && feed.adapter != null && feed.adapter.getItemCount() == 4;
        });
        RecyclerView rows = find(topic.getChildFragmentManager().getFragments(), FocusFlowFragment.class).getView().findViewById(R.id.rv_flow_list);
        // A view holder for position 0 exists only after the RecyclerView has laid out its rows.
        await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecommendVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("103", open.getStringExtra("key_content_id"));
    }

    @Test
    public void theCirclesTabsMyCirclesEntryOpensTheUsersCircles() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment comes from its route with key_from_type 1 in its arguments, the variant
        // that shows the my-circles entry.
        HomeTopicFragment circles = (HomeTopicFragment) ARouter.getInstance().build("/home/HomeTopicFragment").withInt("key_from_type", 1).navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circles).commitNow();
        View entry = circles.getView().findViewById(R.id.my_circle_entry);
        // tap() aims at the entry's position and size, so the entry must be visible and laid out
        // (width above zero) first.
        await(() -> entry.getVisibility() == View.VISIBLE && entry.getWidth() > 0);
        // A touch dispatched through the decor view reaches the entry through its parents, as a
        // finger tap would.
        tap(activity.getWindow().getDecorView(), entry);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dorlenia.topic.ui.MyCircleActivity", open.getComponent().getClassName());
    }

    /**
     * Taps the centre of target in window coordinates: a 200 by 60 view at (40, 100) gets DOWN and
     * UP at (140, 130). The final idle() runs the click that View posts after ACTION_UP.
     */
    static void tap(View root, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSignInGuidePointsAtTheEntryAndATapOnItOpensSignInOnce() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        TextView entry = home.getView().findViewById(R.id.energy_text);
        await(() -> ((TabLayout) home.getView().findViewById(R.id.tab_layout)).getTabCount() == 6);
        // The label shown before any sign-in.
        assertEquals("Sign in", entry.getText().toString());
        // the start steps' "signed in" event shows the guide
        EventBusHelper.getDefault().post(new EventMessage(EventType.TYPE_YINDAO_02));
        // Runs the event's handling on the main looper, which adds the guide bubble to the decor
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        assertEquals("Sign in every day, get benefits every day", ((TextView) decor.findViewById(R.id.tv_bubble_content)).getText().toString());
        tap(decor, home.getView().findViewById(R.id.sign_in_view));
        // (a MainActivity of an earlier test, still on the bus, may start its next start step too)
        Intent signIn;
        // Drains started activities until PerLoginActivity or the end of the queue, where null
        // ends the loop and fails the assert below.
        do {
            signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (signIn != null && !PerLoginActivity.class.getName().equals(signIn.getComponent().getClassName()));
        assertNotNull(signIn);
        // The tap also removes the guide bubble.
        assertNull(decor.findViewById(R.id.tv_bubble_content));
        // A second guide event shows no bubble, the "once" in the test's name.
        EventBusHelper.getDefault().post(new EventMessage(EventType.TYPE_YINDAO_02));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(decor.findViewById(R.id.tv_bubble_content));
    }

    @Test
    public void aSignedInTapOnTheEntryOpensTheDailySignInPage() throws Exception {
        // Stored before HomeFragment is created, so the entry acts as signed in.
        SpHelper.getInstance().put("is_login", 1);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        await(() -> ((TabLayout) home.getView().findViewById(R.id.tab_layout)).getTabCount() == 6);
        home.getView().findViewById(R.id.sign_in_view).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WVJBWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL carries a token query parameter.
        assertTrue(page.getStringExtra("common_web_url").startsWith("http://127.0.0.1/static/signin.htm?token="));
    }
}
