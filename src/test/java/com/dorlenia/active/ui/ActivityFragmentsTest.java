/*
 * Hosts HotRankFragment and ActivityUserFragment in a bare FragmentActivity and checks that each
 * lists the server's data for activity 21 with Mia first. The arguments carry the activity id and,
 * for the user list, key_activity_user_type 2. show attaches the fragment synchronously before the
 * test waits on its adapter.
 */
package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlenia.active.fragment.ActivityUserFragment;
import com.dorlenia.active.fragment.HotRankFragment;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An activity's pages: its hot rank and the users who signed up. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentsTest {
    /**
     * Runs once after every test in the class, releasing what PartHost set up.
     */
    @AfterClass
    public static void release() {
        PartHost.release();
    }


    @Test
    public void theHotRankListsTheMostPointsFirst() throws Exception {
        PartHost.signIn("token-3");
        Bundle args = new Bundle();
        args.putString("topic_detail_id", "21");
        HotRankFragment fragment = show(new HotRankFragment(), args);
        // The adapter fills later, from the fragment's load, so the test waits until it has data.
        assertTrue(PartHost.await(() -> fragment.rankAdapter.getData().size() > 0));
        assertEquals("Mia", fragment.rankAdapter.getData().get(0).getNickname());
    }

    @Test
    public void theSignUpsAreListed() throws Exception {
        PartHost.signIn("token-3");
        Bundle args = new Bundle();
        args.putInt("key_activity_user_type", 2);
        args.putString("topic_detail_id", "21");
        ActivityUserFragment fragment = show(new ActivityUserFragment(), args);
        assertTrue(PartHost.await(() -> fragment.activityAdapter.getData().size() > 0));
        assertEquals("Mia", fragment.activityAdapter.getData().get(0).getNickname());
    }

    static <F extends Fragment> F show(F fragment, Bundle args) {
        // Arguments are set before the fragment is added, so they are there when its lifecycle
        // starts.
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction before returning, so the fragment is added and its views
        // are created when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
