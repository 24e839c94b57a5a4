package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.dorlenia.active.R;
import com.dorlenia.active.activity.ActiveCenterActivity;
import com.dorlenia.active.fragment.ActiveListFragment;
import com.dorlenia.basebean.resp.RespActiveList;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activity centre: a tab per activity type, each listing its activities. */
@RunWith(RobolectricTestRunner.class)
public class ActiveCenterActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    @Test
    public void showsATabPerTypeAndItsActivities() throws Exception {
        PartHost.signIn("token-3");
        ActiveCenterActivity activity = Robolectric.buildActivity(ActiveCenterActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        assertTrue(PartHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("Topic activities", pager.getAdapter().getPageTitle(0).toString());
        ActiveListFragment first = (ActiveListFragment) activity.tabFragments.get(0);
        assertTrue(PartHost.await(() -> first.adapter.getData().size() > 0));
        RespActiveList item = first.adapter.getData().get(0);
        assertEquals("Photo week", item.getTitle());
        assertEquals("2", item.getCount());
    }
}
