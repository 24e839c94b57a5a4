/*
 * Starts TopicDetailsActivity for a circle id passed as an Intent extra, then checks the header,
 * the join button, and the tabs with their pages. The circle's posts are read from the presenter
 * of the first FocusFlowFragment found in the fragment tree. The recursive flow helper finds it,
 * since that fragment may sit in a nested child manager. The server is released after the class.
 */
package com.dorlenia.topic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlenia.home.flow.ui.fragment.FocusFlowFragment;
import com.google.android.material.tabs.TabLayout;

import com.dorlenia.topic.PartHost;
import com.dorlenia.topic.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A circle's page: its name, members, notices and posts; the join button only for those outside it. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailsActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    @Test
    public void showsTheCircleToAVisitorWithTheJoinButton() throws Exception {
        PartHost.signIn("token-4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class)
                .putExtra("key_shop_topic_id", "12");
        TopicDetailsActivity activity = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.topic_name);
        // The name and the empty notice view are both set by the loaded page, so the wait covers
        // both; circle 12 has no notices to show.
        assertTrue(PartHost.await(() -> name.getText().length() > 0
                && activity.findViewById(R.id.empty_proclamation).getVisibility() == View.VISIBLE));
        assertEquals("Night shots", name.getText().toString());
        // The count text appends members to the number without changing it for one.
        assertEquals("1 members", ((TextView) activity.findViewById(R.id.joined_count)).getText().toString());
        // token-4 is outside circle 12 here, so the join button shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.join_button).getVisibility());
        // the all page, listing the circle's posts, beside its two columns
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tabs and the post list load separately, and flow is looked up again on each check
        // because the fragment may not exist yet.
        assertTrue(PartHost.await(() -> tabs.getTabCount() == 3 && flow(activity.getSupportFragmentManager()) != null
                && flow(activity.getSupportFragmentManager()).getPresenter().items != null
                && flow(activity.getSupportFragmentManager()).getPresenter().items.size() == 2));
        assertEquals("Night sky over the bay", flow(activity.getSupportFragmentManager()).getPresenter().items.get(0).getTitle());
    }

    /** The first content list under the fragments of fm. */
    static FocusFlowFragment flow(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Searches depth first and descends only into added fragments, since
            // getChildFragmentManager throws for a fragment not attached to a host.
            FocusFlowFragment found = f instanceof FocusFlowFragment ? (FocusFlowFragment) f
                    : f.isAdded() ? flow(f.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsACircleWithOneColumnBesideItsAllPage() throws Exception {
        PartHost.signIn("token-4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class)
                .putExtra("key_shop_topic_id", "11");
        TopicDetailsActivity activity = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Circle 11's one column, Guides, follows the all page at index 0.
        assertTrue(PartHost.await(() -> tabs.getTabCount() == 2));
        assertEquals("Guides", tabs.getTabAt(1).getText().toString());
        // The pager keeps one page on either side of the current one alive off screen.
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.view_pager)).getOffscreenPageLimit());
    }
}
