/*
 * Runs CommonPresenter against a local ApiServer loaded from a JSON data file and checks both
 * sides of each action. One side is what the server now holds, read from its live data. The other
 * is what the presenter posted on the default EventBus, collected by Events. The server starts
 * once per class, and its base URL is handed over through the bbs.api.base system property. Before
 * each test a fresh Host is attached as view and lifecycle owner and the collector is registered;
 * replies reach the main looper from other threads, so results are polled with await.
 */
package com.dorlenia.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.event.PraiseEvent;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.activity.LevelDialogActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** The shared actions go to the API server and tell the other screens through the event bus. */
@RunWith(RobolectricTestRunner.class)
public class CommonPresenterTest {
    /**
     * Shared by every test in the class, so changes to its data, such as follows, praises and the
     * raised score, carry over from one test to the next.
     */
    static ApiServer server;

    public static class Host extends FragmentActivity implements CommonContracts.IView {
        @Override
        public Context getContext() {
            return this;
        }
    }

    /**
     * Collects every EventMessage and PraiseEvent posted while it is registered, in arrival order;
     * tests index into got by that order.
     */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            got.add(message);
        }

        @Subscribe
        public void on(PraiseEvent event) {
            got.add(event);
        }
    }

    final Events events = new Events();
    CommonPresenter presenter;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        // The property is set before any presenter exists, so its requests go to this server.
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        SpHelper.getInstance().put("accesstoken", "token-1");
        // The token is stored both in the preferences and on ApiClient's headers. Results are
        // later read under users/1 in the server data.
        com.dorlenia.common.net.ApiClient.getInstance().addHeader("accesstoken", "token-1");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        presenter = new CommonPresenter();
        presenter.setLifecycleOwner(host);
        presenter.attachView(host);
        // Registered only after the presenter is attached, and unregistered in tearDown, so one
        // test's collector never receives another test's events.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Polls up to 250 times. Each pass sleeps 20 ms for the network threads, then advances the
     * main looper 20 ms to deliver posted callbacks. That gives about 5 s before failing with
     * "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns user 1's list of the given name, or an empty array when the server has not created
     * it, so contains checks never meet null.
     */
    JsonArray userList(String name) {
        JsonArray list = server.data().getAsJsonObject("users").getAsJsonObject("1").getAsJsonArray(name);
        return list == null ? new JsonArray() : list;
    }

    /** Status is the current state: 0 follows (event 71), 1 unfollows (event 72). */
    @Test
    public void followThenUnfollow() throws Exception {
        // The int 7 is passed, but the server keeps ids as JSON strings, so the checks look for
        // the string "7".
        presenter.toggleFollow(7, 1, 0);
        // The test waits on the event count rather than on server data; the assertions assume the
        // list is already updated once the event has arrived.
        await(() -> events.got.size() == 1);
        assertEquals(EventType.TYPE_COMMON_FOLLOW, ((EventMessage<?>) events.got.get(0)).getCode());
        assertTrue(userList("follows").contains(new JsonPrimitive("7")));

        presenter.toggleFollow(7, 1, 1);
        await(() -> events.got.size() == 2);
        assertEquals(EventType.TYPE_COMMON_UN_FOLLOW, ((EventMessage<?>) events.got.get(1)).getCode());
        assertFalse(userList("follows").contains(new JsonPrimitive("7")));
    }

    /** A praise is kept by the server and announced with the content it was for. */
    @Test
    public void praiseIsAnnounced() throws Exception {
        presenter.praise(0, "42");
        await(() -> !events.got.isEmpty());
        PraiseEvent event = (PraiseEvent) events.got.get(0);
        assertEquals("42", event.contentId);
        assertEquals(0, event.actionType);
        assertTrue(userList("praised").contains(new JsonPrimitive("42")));
    }

    /** A praise that lifts the user to the next level's score opens the level dialog with that level. */
    @Test
    public void praiseUpToANewLevelOpensTheLevelDialog() throws Exception {
        // Raising the stored score to 99 makes this praise reach the next level's score. The
        // raised score stays in the shared data for later tests.
        server.data().getAsJsonObject("users").getAsJsonObject("1").addProperty("score", 99);
        presenter.praise(0, "44");
        await(() -> !events.got.isEmpty());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LevelDialogActivity.class.getName(), started.getComponent().getClassName());
        // The level reaches the dialog as the int extra /common/userLevel, expected to be 2 here.
        assertEquals(2, started.getIntExtra("/common/userLevel", 0));
    }

    /** Coins given without ticking praise (type 2) leave the praise as it was. */
    @Test
    public void coinsWithoutPraiseLeaveThePraise() throws Exception {
        // Type 2 for content 43, with 3 and null as its other arguments; an event still arrives,
        // but 43 must stay out of praised.
        presenter.doPraise(2, "43", 3, null);
        await(() -> !events.got.isEmpty());
        assertFalse(userList("praised").contains(new JsonPrimitive("43")));
    }

    /** An empty content id sends nothing. */
    @Test
    public void emptyContentIdSendsNothing() throws Exception {
        presenter.praise(1, "");
        // With nothing to wait for, the looper is just advanced 300 ms, after which no event may
        // have arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(events.got.isEmpty());
    }
}
