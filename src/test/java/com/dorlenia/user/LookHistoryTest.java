/*
 * Checks the browsing history screen against a stub API server started once for the class. Before
 * each test, signIn sets the base address, the preferences and the client's token header for user
 * 1. The test first opens a content's detail screen, so the history holds an entry, then reads the
 * history grid, praises the first row and opens it again. Praise is checked both in the adapter's
 * row object and in the server's data for content 100.
 */
package com.dorlenia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespUserContent;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.home.content.ui.activity.DynamicDetailActivity;
import com.dorlenia.user.activity.MyLookHistoryActivity;
import com.dorlenia.user.adapter.MyLikeAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.SpHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The browsing history shows what the user opened, praises it in place and opens it again. */
@RunWith(RobolectricTestRunner.class)
public class LookHistoryTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // Set before any screen is built, so the app talks to this class's stub server.
        System.setProperty("bbs.api.base", server.baseUrl());
        ResourceUtils.init(RuntimeEnvironment.getApplication());
        if (!SpHelper.isInitialized()) SpHelper.init(RuntimeEnvironment.getApplication(), "sp_default");
        SpHelper.getInstance().put("is_login", 1);
        SpHelper.getInstance().put("accesstoken", "token-1");
        SpHelper.getInstance().put("user_uid", "1");
        // Besides the stored token, the shared client also gets the header, so requests made from
        // now on carry user 1's token.
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
    }

    @Test
    public void anOpenedContentIsListedAndPraisedThere() throws Exception {
        // Opening content 100 first is what puts it in the history; the history screen is only
        // built after the detail has loaded.
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("key_content_id", "100")).setup().get();
        UserScreensTest.waitFor(() -> detail.contentDetail != null);

        MyLookHistoryActivity screen = Robolectric.buildActivity(MyLookHistoryActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        MyLikeAdapter adapter = (MyLikeAdapter) grid.getAdapter();
        // Both a bound view holder at position 0 and non-empty data are needed before row 0 can be
        // read and clicked.
        UserScreensTest.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null && !adapter.getData().isEmpty());
        View item = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Phone battery tips", UserScreensTest.text(item, R.id.m_my_work_title));

        item.findViewById(R.id.my_priase).performClick();
        JsonArray praises = server.data().getAsJsonObject("contents").getAsJsonObject("100").getAsJsonArray("praises");
        // The adapter's row object is held on to, so the wait below sees the praise applied to it
        // in place.
        RespUserContent shown = adapter.getData().get(0);
        UserScreensTest.waitFor(() -> shown.getIs_praise() == 1);
        // The server stores praise as the uid "1" in content 100's praises array.
        assertTrue(praises.contains(new JsonPrimitive("1")));
        assertEquals("3", shown.getPraise_num());

        // a tap on the row opens the content again
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        item.performClick();
        // The started activity's class name is read through UserScreenBase's static started().
        assertEquals(DynamicDetailActivity.class.getName(), UserScreenBase.started());
    }
}
