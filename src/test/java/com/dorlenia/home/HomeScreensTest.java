/*
 * Reaches several home-module screens the way the app does and checks them against the local
 * ApiServer. These are pages opened by ARouter path, the review fragment built from its route,
 * HomeFragment hosted in a bare FragmentActivity with its channel tabs, and MainActivity switching
 * the home pager on a new intent. Setup also caches the server's app_info under
 * key_preferences_app_info before any screen is built. The await and find helpers come from
 * DynamicDetailTest and HomeTabTest; as used here, find returns the fragment of a given class from
 * a list, or null. Results are read from views, adapters and the server data the requests changed.
 */
package com.dorlenia.home;

import static com.dorlenia.home.DynamicDetailTest.await;
import static com.dorlenia.home.HomeTabTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.home.content.ui.activity.WorkDetailArticleActivity;
import com.dorlenia.home.flow.ui.activity.RecommendDynamicActivity;
import com.dorlenia.home.flow.ui.fragment.FindContentFragment;
import com.dorlenia.home.flow.ui.fragment.FindFragment;
import com.dorlenia.home.flow.ui.fragment.FocusFlowFragment;
import com.dorlenia.home.flow.ui.fragment.HomeFragment;
import com.dorlenia.home.flow.ui.fragment.HomeWebFragment;
import com.dorlenia.home.flow.ui.fragment.ReviewFlowFragment;
import com.dorlenia.login.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.norberex.basecore.util.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/**
 * The home part's other screens against the API stand-in, each reached as the app reaches it: the
 * article and recommended-dynamics pages by their routes, the review tabs by theirs, the find page
 * as a home tab, and the home service as MainActivity drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    ApiServer server;
    ActivityController<?> controller;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
        ARouter.getInstance();
        // what the splash screen keeps at start: the app's settings from the server
        CacheManager.getInstance().put("key_preferences_app_info",
                new Gson().fromJson(server.data().get("app_info"), RespAppInfo.class));
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts the activity that the route leads to, with the extras the route put in. */
    <T extends Activity> T openRoute(Class<T> type, String path, String contentId) {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating with the application context makes ARouter start the target, and Robolectric
        // records that intent. Building from the recorded intent keeps the extras the route put
        // in.
        ARouter.getInstance().build(path).withString("key_content_id", contentId).navigation(app);
        ActivityController<T> c = Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup();
        // Kept in the field so @After tears it down.
        controller = c;
        return c.get();
    }

    JsonArray list(String uid, String name) {
        JsonArray a = server.data().getAsJsonObject("users").getAsJsonObject(uid).getAsJsonArray(name);
        // A user without that array yields an empty one, so contains checks return false and await
        // keeps polling rather than failing on null.
        return a == null ? new JsonArray() : a;
    }

    @Test
    public void theArticleShowsItsAuthorAndCountsAndFollowsTheAuthor() throws Exception {
        WorkDetailArticleActivity activity = openRoute(WorkDetailArticleActivity.class, "/home/WorkDetailArticleActivity", "100");
        // The checks wait until contentDetail2 has been set.
        await(() -> activity.contentDetail2 != null);
        assertEquals("Mia", activity.headerBinding.tvNickname.getText().toString());
        assertEquals("2", activity.bottomBarBinding.praiseCount.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.tvFollow.getVisibility());
        activity.binding.tvFollow.performClick();
        // The follow is confirmed in user 1's follows array on the server, as the string id "2".
        await(() -> list("1", "follows").toString().contains("\"2\""));
        assertTrue(list("1", "follows").toString().contains("\"2\""));
    }

    @Test
    public void recommendedDynamicsListTheContentsAfterTheOneOpened() throws Exception {
        RecommendDynamicActivity activity = openRoute(RecommendDynamicActivity.class, "/home/RecommendDynamicActivity", "101");
        // contentFragment is cast to FocusFlowFragment so the test can read its adapter.
        FocusFlowFragment feed = (FocusFlowFragment) activity.contentFragment;
        // For content 101 the feed settles at a single item.
        await(() -> feed.adapter.getItemCount() == 1);
        assertEquals("Phone battery tips", feed.adapter.getData().get(0).getTitle());
        assertEquals("Mia", feed.adapter.getData().get(0).getUserInfo().getNickname());
    }

    @Test
    public void theReviewTabsShowTheCirclesColumnsWithTheirCountsAndEachListsItsContents() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With no context, navigation() returns the routed fragment instance, here given product
        // id 12. commitNow attaches it synchronously, so its view exists on the next line.
        ReviewFlowFragment review = (ReviewFlowFragment) ARouter.getInstance().build("/home/ReviewFlowFragment")
                .withString("key_product_id", "12").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, review).commitNow();
        RecyclerView tabs = review.getView().findViewById(R.id.rv_review_tab);
        // Expects three tab views, each showing a label joined with its count, such as "All 2" and
        // "Timelapse 1".
        await(() -> tabs.getChildCount() == 3);
        assertEquals("All 2", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Timelapse 1", ((TextView) tabs.getChildAt(2)).getText().toString());
        // The feed is a child fragment of the review fragment and is looked up by its class.
        FocusFlowFragment feed = find(review.getChildFragmentManager().getFragments(), FocusFlowFragment.class);
        // The feed first lists two contents, then one after the column tab is clicked.
        await(() -> feed.adapter.getItemCount() == 2);
        // a column's tab lists the circle's contents in that column
        tabs.getChildAt(2).performClick();
        await(() -> feed.adapter.getItemCount() == 1);
        assertEquals(1, feed.adapter.getItemCount());
        assertEquals("Harbour sunrise timelapse", feed.adapter.getData().get(0).getTitle());
    }

    FindContentFragment findPage(FragmentActivity activity) {
        FindFragment find = find(activity.getSupportFragmentManager().getFragments(), FindFragment.class);
        // Returns null until HomeFragment has added the find page and its content fragment, so the
        // await below can poll it.
        return find == null ? null : find.contentFragment;
    }

    @Test
    public void theFindTabShowsItsChannelsCardsAndPraisesOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        // Six tabs show that the channel list has loaded.
        await(() -> tabs.getTabCount() == 6);
        // the first channel ("Phones") is a find page
        tabs.getTabAt(2).select();
        await(() -> findPage(activity) != null && findPage(activity).adapter.getItemCount() == 2);
        FindContentFragment page = findPage(activity);
        assertEquals("Keep the battery between 20 and 80 percent", page.adapter.getData().get(0).getIntro());
        RecyclerView cards = page.getView().findViewById(R.id.recycler_view);
        await(() -> cards.findViewHolderForAdapterPosition(0) != null);
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mia", ((TextView) card.findViewById(R.id.tv_like_name)).getText().toString());
        card.findViewById(R.id.cb_like_check).performClick();
        // The praises array is taken once and then polled, so the check sees the like only if the
        // server adds it to this same JsonArray.
        JsonArray praises = server.data().getAsJsonObject("contents").getAsJsonObject("100").getAsJsonArray("praises");
        // The id "1" is expected among the praises after the like tap.
        await(() -> praises.toString().contains("\"1\""));
        assertTrue(praises.toString().contains("\"1\""));
    }

    @Test
    public void aWebChannelShowsItsPageOnTheServer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        await(() -> tabs.getTabCount() == 6);
        // the fourth channel ("Events") is a web page
        tabs.getTabAt(5).select();
        // The web channel's fragment is polled by class until it has been added.
        await(() -> find(activity.getSupportFragmentManager().getFragments(), HomeWebFragment.class) != null);
        HomeWebFragment web = find(activity.getSupportFragmentManager().getFragments(), HomeWebFragment.class);
        // The expected URL is the server's base URL joined to static/events.htm. shadowOf reads
        // the last URL the WebView was asked to load.
        assertEquals(server.baseUrl() + "static/events.htm", shadowOf((WebView) web.getView().findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void mainActivityOpensTheHomeTabItIsAskedForThroughTheHomeService() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controller = c;
        MainActivity main = c.get();
        // Waits both for HomeFragment inside MainActivity and for its six tabs, because the pager
        // index is checked right after.
        await(() -> find(main.getSupportFragmentManager().getFragments(), HomeFragment.class) != null
                && ((TabLayout) find(main.getSupportFragmentManager().getFragments(), HomeFragment.class).getView().findViewById(R.id.tab_layout)).getTabCount() == 6);
        HomeFragment home = find(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        ViewPager2 pager = home.getView().findViewById(R.id.view_pager);
        // Before any new intent the pager stands at index 1.
        assertEquals(1, pager.getCurrentItem());
        // newIntent delivers the extras to the running activity: main tab 0 and home tab 2. The
        // pager is then expected to move to index 2.
        c.newIntent(new Intent().putExtra("key_login_main_tab_index", 0).putExtra("key_home_tab_index", 2));
        await(() -> pager.getCurrentItem() == 2);
        assertEquals(2, pager.getCurrentItem());
    }
}
