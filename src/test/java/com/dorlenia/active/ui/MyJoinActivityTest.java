/*
 * Opens the my-activities screen for token-3 and checks that its embedded ActiveListFragment ends
 * up holding only the one activity that user signed up for.
 */
package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorlenia.active.activity.MyJoinActivity;
import com.dorlenia.active.fragment.ActiveListFragment;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My activities: the ones the user signed up for, and no others. */
@RunWith(RobolectricTestRunner.class)
public class MyJoinActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    @Test
    public void listsTheActivitiesTheUserSignedUpFor() throws Exception {
        PartHost.signIn("token-3");
        MyJoinActivity activity = Robolectric.buildActivity(MyJoinActivity.class).setup().get();
        ActiveListFragment list = activity.activeListFragment;
        // The test first waits for a non-empty list, then checks the size is exactly 1, so an
        // extra entry fails the test instead of slipping by.
        assertTrue(PartHost.await(() -> list.adapter.getData().size() > 0));
        assertEquals(1, list.adapter.getData().size());
        assertEquals("Photo week", list.adapter.getData().get(0).getTitle());
    }
}
