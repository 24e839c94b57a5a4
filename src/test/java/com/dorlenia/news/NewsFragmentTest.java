/*
 * Hosts NewsFragment, the messages tab, in a bare FragmentActivity signed in as user 1. It checks
 * the header badges and chat rows against the server's data, then the mark-all-read flow through
 * its confirm dialog. Both tests start from open(), which waits until the first load has filled
 * the badges and both chat rows.
 */
package com.dorlenia.news;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.news.news.NewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** The messages tab: its notice rows with unread badges and its chat rows, from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = NewsTestHost.startServer("token-1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private NewsFragment open() throws Exception {
        // A plain FragmentActivity is enough as a host, and the fragment goes into its content
        // view.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment fragment = new NewsFragment();
        // commitNow adds the fragment synchronously, so its views exist before the wait starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // systemBadge stays null until the first load has bound it, and the chat list must also
        // hold its two rows.
        NewsTestHost.await(() -> fragment.systemBadge != null && fragment.adapter.getItemCount() == 2);
        return fragment;
    }

    @Test
    public void showsNoticeBadgesAndChats() throws Exception {
        NewsFragment fragment = open();
        assertEquals("Welcome to the community!", fragment.headerBinding.systemContent.getText().toString());
        // One unread system notice and one unread like each show as 1; with no unread comment, the
        // comment badge is hidden.
        assertEquals("1", fragment.systemBadge.getText().toString());
        assertEquals("1", fragment.likeBadge.getText().toString());
        assertEquals(View.GONE, fragment.commentBadge.getVisibility());
        assertEquals("Tomas", fragment.adapter.getData().get(0).getNickname());
    }

    @Test
    public void confirmingAllReadClearsTheBadges() throws Exception {
        NewsFragment fragment = open();
        fragment.getView().findViewById(R.id.all_read).performClick();
        // The all-read button asks first; the latest dialog is that confirmation, and its right
        // button confirms.
        TwoOptionDialog dialog = (TwoOptionDialog) ShadowDialog.getLatestDialog();
        dialog.rightButton.performClick();
        NewsTestHost.await(() -> fragment.adapter.getData().get(0).getUnread() == 0);
        // The badges are checked after reloadData fetches the counts again.
        fragment.reloadData();
        NewsTestHost.await(() -> fragment.systemBadge.getVisibility() == View.GONE);
        assertEquals(View.GONE, fragment.attentionBadge.getVisibility());
        // Every notice on the server is now marked read.
        for (com.google.gson.JsonElement n : server.data().getAsJsonObject("news").getAsJsonArray("notices")) {
            assertEquals(1, n.getAsJsonObject().get("read").getAsInt());
        }
    }
}
