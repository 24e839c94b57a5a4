/*
 * Starts CircleMemberListActivity for circle 11 from an Intent extra and, once the members have
 * loaded from the ApiServer, checks the header binding and the list adapter. Each test signs in as
 * token-4 first, and the server is released after the class.
 */
package com.dorlenia.topic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorlenia.topic.PartHost;
import com.dorlenia.topic.R;

import org.junit.Before;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A circle's members: the best three apart on top, the rest in the list. */
@RunWith(RobolectricTestRunner.class)
public class CircleMemberListActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }


    @Before
    public void setUp() throws Exception {
        PartHost.signIn("token-4");
    }

    @Test
    public void showsTheTopMembersOfTheCircle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleMemberListActivity.class)
                .putExtra("topic_detail_id", "11");
        ActivityController<CircleMemberListActivity> controller =
                Robolectric.buildActivity(CircleMemberListActivity.class, intent).setup();
        CircleMemberListActivity activity = controller.get();
        // members turns non-null once the load has reached the activity, and only then are the
        // header views read.
        assertTrue(PartHost.await(() -> activity.members != null));
        assertEquals(View.VISIBLE, activity.headerBinding.topMembersLayout.getVisibility());
        assertEquals("Mia", activity.headerBinding.firstNickname.getText().toString());
        assertEquals("Forum admin", activity.headerBinding.secondNickname.getText().toString());
        assertEquals("Leo", activity.headerBinding.thirdNickname.getText().toString());
        // The three top members fill the header, and for this circle nothing is left over for the
        // adapter.
        assertEquals(0, activity.adapter.getData().size());
    }

    @Test
    public void hidesTheEmptyViewWhenOnlyTheTopThreeAreShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleMemberListActivity.class)
                .putExtra("topic_detail_id", "11");
        CircleMemberListActivity activity =
                Robolectric.buildActivity(CircleMemberListActivity.class, intent).setup().get();
        assertTrue(PartHost.await(() -> activity.members != null));
        // With the adapter empty and the top three shown, the empty view must still stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
