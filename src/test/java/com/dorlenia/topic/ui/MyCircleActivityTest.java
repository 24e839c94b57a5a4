/*
 * Opens MyCircleActivity under two sign-ins and digs through its fragments: the activity's first
 * fragment is a CircleAllFragment whose child fragments show the selected category. Under token-3
 * that child is an AllCircleListFragment listing the user's circles. Under token-1 it is a
 * CircleManagerListFragment whose first page's rows carry a manage button. The waits run the
 * looper because categories, child fragments and rows appear only after the ApiServer answers.
 */
package com.dorlenia.topic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlenia.basebean.resp.RespSearchListCircleList;

import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The circles page: the categories down the side, and the user's own circles under the first (a manager's with a manage button). */
@RunWith(RobolectricTestRunner.class)
public class MyCircleActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    @Test
    public void showsTheCategoriesAndTheUsersCircles() throws Exception {
        PartHost.signIn("token-3");
        MyCircleActivity activity = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        CircleAllFragment all = (CircleAllFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Categories and the child fragment arrive asynchronously, so both are awaited before the
        // first category is read.
        assertTrue(PartHost.await(() -> all.categories.size() > 0 && !all.getChildFragmentManager().getFragments().isEmpty()));
        assertEquals("My circles", all.categories.get(0).getName());
        Fragment mine = all.getChildFragmentManager().getFragments().get(0);
        assertTrue(mine instanceof AllCircleListFragment);
        androidx.recyclerview.widget.RecyclerView rv = mine.requireView().findViewById(com.dorlenia.topic.R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The adapter fills after its own load, later than the fragment itself appears.
        assertTrue(PartHost.await(() -> adapter.getData().size() > 0));
        assertEquals("Phone tips", ((RespSearchListCircleList) adapter.getData().get(0)).getName());
    }

    @Test
    public void showsAManagerTheirCirclesWithTheManageButton() throws Exception {
        PartHost.signIn("token-1");
        MyCircleActivity activity = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        CircleAllFragment all = (CircleAllFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(PartHost.await(() -> !all.getChildFragmentManager().getFragments().isEmpty()));
        CircleManagerListFragment mine = (CircleManagerListFragment) all.getChildFragmentManager().getFragments().get(0);
        androidx.recyclerview.widget.RecyclerView rv = mine.pages.get(0).requireView().findViewById(com.dorlenia.topic.R.id.recycler_view);
        // Rows exist only once the RecyclerView has laid out bound items, so the wait looks for a
        // first child holding the manage view.
        assertTrue(PartHost.await(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(com.dorlenia.topic.R.id.tv_topic_manage) != null));
        android.view.View row = rv.getChildAt(0);
        assertEquals("3 members", ((android.widget.TextView) row.findViewById(com.dorlenia.topic.R.id.tv_topic_from)).getText().toString());
        // The manager's row shows the member count and a Manage label.
        assertEquals("Manage", ((android.widget.TextView) row.findViewById(com.dorlenia.topic.R.id.tv_topic_manage)).getText().toString());
    }
}
