/*
 * Runs ActiveCenterActivity against the server data reached through PartHost and checks what the
 * user sees. This covers the tab titles, each tab's ActiveListFragment list, the status labels on
 * rows, picking the tab from an intent extra, and the pull-to-refresh states. Tests reach the
 * fragments through the activity's tabFragments and read their adapters directly. They wait with
 * PartHost.await or animate because the loads arrive on the main looper later.
 */
package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorlenia.active.R;
import com.dorlenia.active.activity.ActiveCenterActivity;
import com.dorlenia.active.fragment.ActiveListFragment;
import com.dorlenia.basebean.resp.RespActiveList;
import com.dorlenia.topic.PartHost;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The activity centre: a tab per activity type, each listing its activities, open or ended by the server's clock. */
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
        // The adapter is set only once the tabs have loaded, so the wait checks for it before
        // counting three pages.
        assertTrue(PartHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        assertEquals("Topic activities", pager.getAdapter().getPageTitle(0).toString());
        // tabFragments is indexed like the pager's pages, so index 0 is the "Topic activities"
        // tab.
        ActiveListFragment first = (ActiveListFragment) activity.tabFragments.get(0);
        assertTrue(PartHost.await(() -> first.adapter.getData().size() > 0));
        RespActiveList item = first.adapter.getData().get(0);
        assertEquals("Photo week", item.getTitle());
        // The row's count is read as a string, "2".
        assertEquals("2", item.getCount());
        // 21 runs till 2030, 24 ended in 2025
        RecyclerView list = first.adapter.getRecyclerView();
        assertTrue(PartHost.await(() -> list.getChildCount() > 0));
        // The running activity's first row shows the in-progress label and the join button.
        assertEquals("In progress", ((TextView) list.getChildAt(0).findViewById(R.id.active_status_tv)).getText().toString());
        assertEquals("Join now", ((TextView) list.getChildAt(0).findViewById(R.id.active_status_btn)).getText().toString());
        assertEquals("Autumn colours", first.adapter.getData().get(1).getTitle());
        // Row 1 may have no bound view holder until it is scrolled into view, hence the scroll and
        // the wait.
        list.scrollToPosition(1);
        assertTrue(PartHost.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        View ended = list.findViewHolderForAdapterPosition(1).itemView;
        // The ended activity has act_status 5, and its status label is left blank.
        assertEquals(5, first.adapter.getData().get(1).getAct_status());
        assertEquals("", ((TextView) ended.findViewById(R.id.active_status_tv)).getText().toString());
    }

    @Test
    public void withoutTheBetaFlagATypeOpensItsOwnTab() throws Exception {
        PartHost.signIn("token-3");
        // as a lottery's "More activities" or a push opens the trials: the last tab of type 2, the trials without private betas
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveCenterActivity.class)
                .putExtra("key_active_center_select_type", "2");
        ActiveCenterActivity activity = Robolectric.buildActivity(ActiveCenterActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        assertTrue(PartHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        // After setup the pager's current item is the tab chosen by the extra.
        assertEquals("Trials", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        ActiveListFragment trials = (ActiveListFragment) activity.tabFragments.get(pager.getCurrentItem());
        // Both trials are listed, in this order.
        assertTrue(PartHost.await(() -> trials.adapter.getData().size() == 2));
        assertEquals("Camera trial", trials.adapter.getData().get(0).getTitle());
        assertEquals("Night lens beta", trials.adapter.getData().get(1).getTitle());
    }

    @Test
    public void aPullToRefreshEndsWhenThePageArrives() throws Exception {
        PartHost.signIn("token-3");
        ActiveCenterActivity activity = Robolectric.buildActivity(ActiveCenterActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        assertTrue(PartHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        ActiveListFragment first = (ActiveListFragment) activity.tabFragments.get(0);
        assertTrue(PartHost.await(() -> first.adapter.getData().size() > 0));
        SmartRefreshLayout refresh = first.refreshBinding.refreshLayout;
        // Starts the refresh from code, as a pull by the user would.
        refresh.autoRefresh();
        // refreshing, or already finishing when its page came back within the same step of the clock
        assertTrue(animate(() -> refresh.getState() == RefreshState.Refreshing || refresh.getState() == RefreshState.RefreshFinish));
        // page 1 comes back: the spinner goes away
        assertTrue(animate(() -> refresh.getState() == RefreshState.None));
        // The list still starts with Photo week after the refresh.
        assertEquals("Photo week", first.adapter.getData().get(0).getTitle());
    }

    /** Runs the main looper, its clock going on (the layout's animations), until done holds; false after five seconds. */
    static boolean animate(BooleanSupplier done) throws InterruptedException {
        // Each round moves the looper clock 50 ms and then checks done, so a state that comes and
        // goes within one step is never seen. That is why the first wait also accepts
        // RefreshFinish.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            // The real sleep gives work running off the main thread time to post its result before
            // the next round.
            Thread.sleep(20);
        }
        return false;
    }
}
