/*
 * Opens UserHomeActivity for several uids and checks its header and three tabs: works at index 0,
 * posts at 1 and likes at 2. Once fragmentsLoaded is set, a test selects a tab by index and takes
 * the fragment at the same index from home.fragments. It then polls until that fragment's adapter
 * has data or an empty view.
 */
package com.dorlenia.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorlenia.home.flow.ui.fragment.FocusFlowFragment;
import com.dorlenia.user.activity.UserHomeActivity;
import com.dorlenia.user.fragment.CenterWorksFragment;
import com.dorlenia.user.fragment.LikeContentFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's home page, opened as the following list opens it: the profile, the works tab and the likes tab. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest extends UserScreenBase {

    @Test
    public void aHomePageListsTheUsersWorksAndWhatSheLiked() throws Exception {
        // The uid and follow-source extras match how the following list opens the page.
        UserHomeActivity home = start(UserHomeActivity.class, "key_person_uid", "2", "key_follow_source", 2);
        // home.fragments is read only after fragmentsLoaded is set, since the tab fragments are
        // not there before.
        waitFor(() -> home.fragmentsLoaded);
        assertEquals("Mia", home.includeBinding.tvNickname.getText().toString());
        assertEquals(server.baseUrl() + "static/avatar/2.png", home.userInfo.getProfile_image());
        // the likes her contents received
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_praise_count)).getText().toString());

        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(0).select();
        CenterWorksFragment works = (CenterWorksFragment) home.fragments.get(0);
        // The adapter may still be null when the tab is selected, so the poll checks for null
        // before its size.
        waitFor(() -> works.adapter != null && works.adapter.getData().size() > 0);
        assertEquals("Phone battery tips", works.adapter.getData().get(0).getTitle());

        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        LikeContentFragment likes = (LikeContentFragment) home.fragments.get(2);
        waitFor(() -> likes.adapter != null && likes.adapter.getData().size() > 0);
        // The same work shows in both tabs: Mia's own work, which is also the first she liked.
        assertEquals("Phone battery tips", likes.adapter.getData().get(0).getTitle());
    }

    @Test
    public void ownHomePageWithoutWorksAsksForOne() throws Exception {
        UserHomeActivity home = start(UserHomeActivity.class, "key_person_uid", "1");
        waitFor(() -> home.fragmentsLoaded);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(0).select();
        CenterWorksFragment works = (CenterWorksFragment) home.fragments.get(0);
        // User 1 has no works, so the adapter gets an empty view whose text asks the user to post
        // one.
        waitFor(() -> works.adapter != null && works.adapter.hasEmptyView());
        TextView empty = works.adapter.getEmptyLayout().findViewById(R.id.tv_empty);
        assertEquals("Come and post a work", empty.getText().toString());
    }

    @Test
    public void ownHomePageOffersNoChat() throws Exception {
        UserHomeActivity home = start(UserHomeActivity.class, "key_person_uid", "1");
        // The chat button is only checked once the profile has loaded; on one's own page it is
        // GONE.
        waitFor(() -> home.userInfo != null && home.includeBinding.tvNickname.getText().length() > 0);
        assertEquals(android.view.View.GONE, home.findViewById(R.id.iv_chat).getVisibility());
    }

    @Test
    public void thePostsTabShowsOnlyThatUsersPosts() throws Exception {
        UserHomeActivity home = start(UserHomeActivity.class, "key_person_uid", "3");
        waitFor(() -> home.fragmentsLoaded);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        FocusFlowFragment posts = (FocusFlowFragment) home.fragments.get(1);
        waitFor(() -> posts.adapter != null && posts.adapter.getData().size() > 0);
        // User 3's posts tab holds exactly one post, so posts by other users are left out.
        assertEquals(1, posts.adapter.getData().size());
        assertEquals("Night sky over the bay", posts.adapter.getData().get(0).getTitle());
    }
}
