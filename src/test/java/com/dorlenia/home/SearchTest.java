/*
 * Drives the search activity under Robolectric against a local API server loaded from a JSON data
 * file. Each test opens AllSearchActivity and posts a search-key event on the event bus. It then
 * polls the main looper until the comprehensive result fragment, nested inside
 * ContentSearchFragment, shows the expected state. The server's base URL, the bbs.api.base
 * property and an access token header on the shared ApiClient are all set before any screen is
 * built. Teardown destroys the activity before stopping the server.
 */
package com.dorlenia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorlenia.common.event.EventBusHelper;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.home.search.ui.AllSearchActivity;
import com.dorlenia.home.search.ui.ContentSearchFragment;
import com.dorlenia.home.search.ui.SearchComprehensiveFragment;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** The search screen against the API stand-in: a typed word shows the circles and content that match. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    ApiServer server;

    @Before
    public void start() throws Exception {
        // A new server is started from the data file for every test, because @Before runs once per
        // test method.
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
        // Added on the shared client instance before the activity is built, so the screen's first
        // requests already carry it.
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
    }

    @After
    public void stop() {
        // the screen leaves the event bus, as it does when it closes
        if (controller != null) {
            // The null check covers a test that fails before open() has run.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Set by open() and read by stop(). JUnit creates a new instance for every test, so this is
     * null until open() runs.
     */
    ActivityController<AllSearchActivity> controller;

    AllSearchActivity open() {
        // setup() runs create, start, post-create, resume and visible, so the activity is resumed
        // and showing when open() returns.
        controller = Robolectric.buildActivity(AllSearchActivity.class).setup();
        return controller.get();
    }

    /**
     * Polls the condition for up to 5000 ms of wall time, draining the paused main looper between
     * checks so posted callbacks and results delivered to the main thread can run. On timeout it
     * returns without error and leaves the caller's assertion to fail.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The 10 ms sleep gives background threads time to finish a request before the next
            // check.
            Thread.sleep(10);
        }
        // One last drain runs callbacks posted after the final check, so the views are settled
        // even when the condition became true on the last poll.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the result fragment two levels down: the activity's ContentSearchFragment holds
     * SearchComprehensiveFragment in its child fragment manager. Returns null while either is not
     * yet attached, which is why the await conditions check for null before touching the adapters.
     */
    static SearchComprehensiveFragment comprehensive(AllSearchActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContentSearchFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof SearchComprehensiveFragment) {
                        return (SearchComprehensiveFragment) c;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void aTypedWordShowsTheMatchingCirclesAndContent() throws Exception {
        AllSearchActivity activity = open();
        // The search word is delivered by posting a TYPE_SEARCH_KEY_STATUS event on the default
        // bus rather than by typing into a field.
        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SEARCH_KEY_STATUS, "phone"));
        // The fragment can exist before results are loaded, so the wait also needs at least one
        // circle item.
        await(() -> comprehensive(activity) != null && comprehensive(activity).circleAdapter.getItemCount() > 0);
        SearchComprehensiveFragment result = comprehensive(activity);
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.circle_layout).getVisibility());
        // search_look_all is formatted with the count as the string "1", so the data must hold
        // exactly one circle matching "phone".
        assertEquals(activity.getString(R.string.search_look_all, "1"), ((android.widget.TextView) result.getView().findViewById(R.id.circle_count_text)).getText().toString());
        assertEquals("Phone battery tips", result.worksAdapter.getData().get(0).getTitle());
        // the signed-in user's search is kept in the history
        JsonArray history = server.data().getAsJsonObject("home").getAsJsonObject("search_history").getAsJsonArray("1");
        // Calling contains on the array's JSON text matches "phone" anywhere in it, not only as a
        // whole entry.
        assertTrue(history.toString().contains("phone"));
    }

    @Test
    public void aWordMatchingAUserShowsTheUserSection() throws Exception {
        AllSearchActivity activity = open();
        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SEARCH_KEY_STATUS, "ph"));
        // Waits on the user adapter instead of the circle adapter, because the user section is the
        // one this word must fill.
        await(() -> comprehensive(activity) != null && comprehensive(activity).userAdapter.getItemCount() > 0);
        SearchComprehensiveFragment result = comprehensive(activity);
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.user_layout).getVisibility());
    }

    @Test
    public void aScannedCodeThatIsNotJsonLeavesTheSearchOpen() throws Exception {
        AllSearchActivity activity = open();
        // Calls the result callback directly with scanRequestCode and a codedContent extra holding
        // a plain URL, not JSON text.
        activity.onActivityResult(activity.scanRequestCode, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("codedContent", "https://example.com/page"));
        // Checked right after the call without idling the looper, so only a finish made
        // synchronously inside onActivityResult would show here.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aWordWithNoMatchShowsTheEmptyState() throws Exception {
        AllSearchActivity activity = open();
        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SEARCH_KEY_STATUS, "zzz-nothing"));
        // The result fragment may exist before its search has answered, so the wait is on the
        // empty view itself.
        await(() -> comprehensive(activity) != null && comprehensive(activity).emptyView.getRoot().getVisibility() == View.VISIBLE);
        SearchComprehensiveFragment result = comprehensive(activity);
        assertEquals(View.VISIBLE, result.emptyView.getRoot().getVisibility());
        // Zero circles confirms the empty state is not shown alongside results.
        assertEquals(0, result.circleAdapter.getItemCount());
    }

    @Test
    public void aBlankWordShowsTheErrorView() throws Exception {
        AllSearchActivity activity = open();
        // A successful search comes first, so the fragment exists and holds data before the blank
        // request.
        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SEARCH_KEY_STATUS, "phone"));
        await(() -> comprehensive(activity) != null && comprehensive(activity).circleAdapter.getItemCount() > 0);
        SearchComprehensiveFragment result = comprehensive(activity);
        // A word of one space goes straight to the fragment's requestData, bypassing the event
        // bus.
        result.requestData(true, " ");
        // The error view must show even though results from the earlier search are already loaded.
        await(() -> result.getView().findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.error_view).getVisibility());
    }
}
