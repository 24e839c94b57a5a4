/*
 * Tests AllSearchActivity against a local ApiServer seeded from stubs/server/data.json: hot terms
 * and history, and the content, users and circles result tabs. Each test builds the activity
 * through controller, so stop() can destroy it; firstRow posts the search word as an event,
 * selects a result tab and waits for its first row. Follow, join and clear-history taps are
 * checked in the server's JSON, read through user() under the server's lock, and a hot-term tap is
 * checked through the started intent.
 */
package com.dorlenia.home;

import static com.dorlenia.home.DynamicDetailTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.event.EventBusHelper;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.home.content.ui.activity.DynamicDetailActivity;
import com.dorlenia.home.search.ui.AllSearchActivity;
import com.dorlenia.home.search.ui.ContentSearchFragment;
import com.dorlenia.home.search.ui.HotSearchFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/**
 * The search screen's hot terms and history, and its users, circles and content tabs, against the
 * API stand-in: each tab lists what matches the typed word; following a user, joining a circle and
 * clearing the history reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTabsTest {
    ApiServer server;
    /**
     * Assigned by each test or by firstRow so stop() can destroy the activity.
     */
    ActivityController<AllSearchActivity> controller;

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

    /** A copy taken under the server's lock, which its handlers hold while they change the data. */
    JsonArray user(String name) {
        synchronized (server.data()) {
            // user 1's array under that name, such as "follows" or "groups".
            return server.data().getAsJsonObject("users").getAsJsonObject("1").getAsJsonArray(name).deepCopy();
        }
    }

    /** Searches the word, then taps the results' tab at that position; answers the tab's first row once shown. */
    View firstRow(String word, int tab, int recyclerId) throws InterruptedException {
        // Builds a new activity on each call and stores it in controller for stop().
        controller = Robolectric.buildActivity(AllSearchActivity.class).setup();
        ContentSearchFragment results = controller.get().contentSearchFragment;
        // The typed word reaches the results through the event bus, not through the search field.
        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SEARCH_KEY_STATUS, word));
        await(() -> results.getView() != null);
        ((TabLayout) results.getView().findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // fragmentList is read at the same index as the tab, so the selected tab's fragment
        // supplies the list.
        RecyclerView list = ((View) results.fragmentList.get(tab).getView()).findViewById(recyclerId);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hotSearchShowsTheHotTermsAndTheHistoryAndClearsIt() throws Exception {
        JsonArray history = new JsonArray();
        history.add("battery");
        // History for user 1 is seeded before the activity is built so the first load shows it.
        server.data().getAsJsonObject("home").getAsJsonObject("search_history").add("1", history);
        controller = Robolectric.buildActivity(AllSearchActivity.class).setup();
        HotSearchFragment hot = controller.get().hotSearchFragment;
        // Two hot terms from the server mean the page has loaded, history included.
        await(() -> hot.hotAdapter.getItemCount() == 2);
        View page = hot.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.history_layout).getVisibility());
        assertEquals(1, hot.historyAdapter.getItemCount());
        page.findViewById(R.id.delete_history_view).performClick();
        ((TwoOptionDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        await(() -> page.findViewById(R.id.history_layout).getVisibility() == View.GONE);
        assertEquals(0, server.data().getAsJsonObject("home").getAsJsonObject("search_history").getAsJsonArray("1").size());
    }

    @Test
    public void aHotTermOpensItsContent() throws Exception {
        controller = Robolectric.buildActivity(AllSearchActivity.class).setup();
        RecyclerView hot = controller.get().hotSearchFragment.getView().findViewById(R.id.hot_search_recycler);
        await(() -> hot.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is the first hot term; its tap opens content "100".
        assertEquals("Phone battery tips", ((TextView) hot.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100", next.getStringExtra("key_content_id"));
    }

    @Test
    public void theUsersTabListsTheMatchingUserAndFollowsThem() throws Exception {
        View row = firstRow("mia", 2, R.id.user_recycler_view);
        assertEquals("Mia", text(row, R.id.tv_search_name));
        row.findViewById(R.id.tv_search_action).performClick();
        // The follow request adds id "2" to user 1's follows.
        await(() -> user("follows").toString().contains("\"2\""));
        assertTrue(user("follows").toString().contains("\"2\""));
    }

    @Test
    public void theCirclesTabListsTheMatchingCircleAndJoinsIt() throws Exception {
        View row = firstRow("night", 3, R.id.circle_recycler);
        assertEquals("Night shots", text(row, R.id.tv_search_name));
        // The action is unselected before joining.
        assertFalse(row.findViewById(R.id.tv_search_action).isSelected());
        row.findViewById(R.id.tv_search_action).performClick();
        // Joining adds circle id "12" to user 1's groups.
        await(() -> user("groups").toString().contains("\"12\""));
        assertTrue(user("groups").toString().contains("\"12\""));
    }

    @Test
    public void theContentTabListsTheMatchingWork() throws Exception {
        // the row is shown (firstRow waits for it)
        firstRow("night", 1, R.id.work_recycler_view);
        ContentSearchFragment results = controller.get().contentSearchFragment;
        // "night" matches exactly one work.
        assertEquals(1, results.workFragment.worksAdapter.getItemCount());
        assertEquals("Night sky over the bay", results.workFragment.worksAdapter.getData().get(0).getTitle());
    }

    @Test
    public void theContentTabShowsAMatchingVideoWorkAsAWork() throws Exception {
        View row = firstRow("harbour", 1, R.id.work_recycler_view);
        assertEquals("Harbour sunrise timelapse", text(row, R.id.tv_work_desc));
        assertEquals("Ada", text(row, R.id.tv_work_like_name));
        // A video work is listed in the works tab, marked by a visible type label holding the
        // video string.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_work_type).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video), text(row, R.id.tv_work_type));
    }
}
