/*
 * Drives the fans, following and black list screens and the 'me' tab against the ApiServer that
 * UserScreenBase starts. Each test starts a screen with start() and polls with waitFor until the
 * adapter holds rows the server sent. It then taps rows through tapInRow and checks either the
 * next started activity via started() or the server's JSON data after the request lands. Follow
 * lists sit under each user's record. Other relations sit under user_center, keyed first by
 * relation name and then by uid. signIn reloads all of it before every test, so a test's edits
 * never reach the next one.
 */
package com.dorlenia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.login.MainActivity;
import com.dorlenia.user.activity.MyAttentionActivity;
import com.dorlenia.user.activity.MyBlackActivity;
import com.dorlenia.user.activity.MyFansActivity;
import com.dorlenia.user.activity.UserHomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The fans, following and black lists, opened as the 'me' tab and the settings open them. */
@RunWith(RobolectricTestRunner.class)
public class UserListsScreensTest extends UserScreenBase {

    /**
     * Returns the live array of uids for one relation of one user, so adding to it changes what
     * the server answers next. If the relation or uid key is absent, the chained Gson call ends in
     * a NullPointerException.
     */
    static JsonArray relation(String name, String uid) {
        return userCenter().getAsJsonObject(name).getAsJsonArray(uid);
    }

    @Test
    public void theMeTabOpensTheListsOfItsUserAndTheSettings() {
        // Selecting the tab and then idling the main looper lets the fragment transaction commit,
        // so the stream below can find MyFragmentThird. The empty while loop then drains intents
        // already recorded, so later checks see only what the clicks start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.tab_menu_my);
        shadowOf(Looper.getMainLooper()).idle();
        MyFragmentThird me = (MyFragmentThird) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragmentThird).findFirst().get();
        while (started() != null) ;

        // The fans row must pass the signed-in user's uid, "1" as put by signIn. The intent is
        // read directly rather than through started() because its extras are needed.
        me.profileBinding.fansLayout.performClick();
        Intent fans = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("1", fans.getStringExtra("key_person_uid"));
        me.profileBinding.followLayout.performClick();
        assertEquals(MyAttentionActivity.class.getName(), started());
        // The settings screen is checked by class name string, since its class is not imported
        // here.
        me.getView().findViewById(R.id.settings_button).performClick();
        assertEquals("com.dorlenia.user.activity.MySettingActivity", started());
    }

    @Test
    public void theFansListShowsTheFanAndUnfollowingThemIsConfirmedFirst() throws Exception {
        // The uid extra picks whose fans are listed. The first row must already be followed back,
        // which is why its follow button asks for confirmation below.
        MyFansActivity fans = start(MyFansActivity.class, "key_person_uid", "1");
        waitFor(() -> fans.fansAdapter.getData().size() > 0);
        assertEquals("Photo fan", fans.fansAdapter.getData().get(0).getNickname());
        assertEquals(1, fans.fansAdapter.getData().get(0).getIsFollow());

        // Tapping the follow button of a followed fan opens a TwoOptionDialog. Its left button
        // sends the unfollow request.
        tapInRow(fans, fans.fansAdapter, 0, R.id.m_user_followed);
        ((TwoOptionDialog) ShadowDialog.getLatestDialog()).leftButton.performClick();
        // waitFor returns quietly on timeout, so the assert that follows is what fails if uid 8 is
        // never dropped from user 1's follows.
        waitFor(() -> !user("1").getAsJsonArray("follows").contains(new JsonPrimitive("8")));
        assertFalse(user("1").getAsJsonArray("follows").contains(new JsonPrimitive("8")));
    }

    @Test
    public void theFollowingListShowsWhoIsFollowedAndOpensTheirHomePage() throws Exception {
        // The following list for user 1. Its first row is expected to be Mira.
        MyAttentionActivity follows = start(MyAttentionActivity.class, "key_person_uid", "1");
        waitFor(() -> follows.followAdapter.getData().size() > 0);
        assertEquals("Mira", follows.followAdapter.getData().get(0).getNickname());
        // Row id 0 makes tapInRow click the whole row instead of a child view, which opens that
        // user's home page.
        tapInRow(follows, follows.followAdapter, 0, 0);
        assertEquals(UserHomeActivity.class.getName(), started());
    }

    /** A second row tapped before the first row's reply comes back: each reply marks its own row. */
    @Test
    public void twoQuickFollowTapsEachMarkTheirOwnRowInTheFansAndFollowingLists() throws Exception {
        // Users 2 and 3 are made to follow user 1, so the fans list grows to three rows, with Mia
        // and Leo first.
        user("2").add("follows", new JsonArray());
        user("2").getAsJsonArray("follows").add("1");
        user("3").add("follows", new JsonArray());
        user("3").getAsJsonArray("follows").add("1");
        MyFansActivity fans = start(MyFansActivity.class, "key_person_uid", "1");
        waitFor(() -> fans.fansAdapter.getData().size() == 3);
        assertEquals("Mia", fans.fansAdapter.getData().get(0).getNickname());
        assertEquals("Leo", fans.fansAdapter.getData().get(1).getNickname());
        // Both follow taps go out back to back without waiting, so the second request is in flight
        // before the first reply. Each reply must then set isFollow on its own row, not on
        // whichever row was tapped last.
        tapInRow(fans, fans.fansAdapter, 0, R.id.m_user_followed);
        tapInRow(fans, fans.fansAdapter, 1, R.id.m_user_followed);
        // Two follows raise user 1's follow list from the data file's count to 4. Waiting on row 0
        // as well covers the adapter update that comes after the server change.
        waitFor(() -> user("1").getAsJsonArray("follows").size() == 4);
        waitFor(() -> fans.fansAdapter.getData().get(0).getIsFollow() == 1);
        assertEquals(1, fans.fansAdapter.getData().get(0).getIsFollow());
        assertEquals(1, fans.fansAdapter.getData().get(1).getIsFollow());

        // The following list now has the four followed users. Each unfollow needs its dialog
        // confirmed, so the list drops from 4 to 2 once both replies arrive.
        MyAttentionActivity follows = start(MyAttentionActivity.class, "key_person_uid", "1");
        waitFor(() -> follows.followAdapter.getData().size() == 4);
        tapInRow(follows, follows.followAdapter, 0, R.id.m_user_followed);
        ((TwoOptionDialog) ShadowDialog.getLatestDialog()).leftButton.performClick();
        tapInRow(follows, follows.followAdapter, 1, R.id.m_user_followed);
        ((TwoOptionDialog) ShadowDialog.getLatestDialog()).leftButton.performClick();
        waitFor(() -> user("1").getAsJsonArray("follows").size() == 2);
        // Row 0 was tapped first, yet it is the row waited on. The asserts then require both rows
        // to read 0.
        waitFor(() -> follows.followAdapter.getData().get(0).getIsFollow() == 0);
        assertEquals(0, follows.followAdapter.getData().get(0).getIsFollow());
        assertEquals(0, follows.followAdapter.getData().get(1).getIsFollow());
    }

    @Test
    public void aBlockedUserIsListedAndUnblockedFromTheBlackList() throws Exception {
        // The data file is reloaded before each test, so the block from user 1 to uid 5 is seeded
        // here. MyBlackActivity gets no extras and lists the signed-in user's blocks.
        userCenter().getAsJsonObject("blocks").add("1", new JsonArray());
        relation("blocks", "1").add("5");
        MyBlackActivity black = start(MyBlackActivity.class);
        waitFor(() -> black.blackAdapter.getData().size() > 0);
        assertEquals("Mira", black.blackAdapter.getData().get(0).getNickname());

        // The block button unblocks at once, with no dialog, and the server's block list for user
        // 1 ends up empty.
        tapInRow(black, black.blackAdapter, 0, R.id.m_user_black);
        waitFor(() -> relation("blocks", "1").size() == 0);
        assertTrue(relation("blocks", "1").isEmpty());
    }

    /** Pulls the screen's list down, then scrolls it to its end; neither leaves its spinner turning. */
    static void pullAndLoadMore(com.dorlenia.common.base.BaseRefreshActivity<?, ?> screen) throws Exception {
        // Uses the screen's SmartRefreshLayout. autoRefresh returns true only when it actually
        // starts a refresh.
        com.scwang.smart.refresh.layout.SmartRefreshLayout layout = screen.refreshBinding.refreshLayout;
        assertTrue(layout.autoRefresh());
        // waitFor advances the looper clock, so the layout's pull animation can reach Refreshing,
        // and the page is then expected to be reset to 1.
        waitFor(() -> layout.getState() == RefreshState.Refreshing);
        assertEquals(1, screen.getPage());
        // The spinner has to fall back to None once the refresh reply comes back. The assert
        // catches a timeout that waitFor itself ignores.
        waitFor(() -> layout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, layout.getState());
        // Loading more must move the page from 1 to 2, and the layout must again settle in None
        // when that page arrives.
        assertTrue(layout.autoLoadMore());
        waitFor(() -> layout.getState() == RefreshState.Loading);
        assertEquals(2, screen.getPage());
        waitFor(() -> layout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void theListsStopTheirSpinnersWhenARefreshOrANextPageComesBack() throws Exception {
        // Each list waits for its first page before being pulled, so the refresh and load more
        // start from a loaded list.
        MyFansActivity fans = start(MyFansActivity.class, "key_person_uid", "1");
        waitFor(() -> fans.fansAdapter.getData().size() > 0);
        pullAndLoadMore(fans);
        MyAttentionActivity follows = start(MyAttentionActivity.class, "key_person_uid", "1");
        waitFor(() -> follows.followAdapter.getData().size() > 0);
        pullAndLoadMore(follows);
        // The black list needs a row to load, so the block is seeded again here, as in the
        // unblocking test.
        userCenter().getAsJsonObject("blocks").add("1", new JsonArray());
        relation("blocks", "1").add("5");
        MyBlackActivity black = start(MyBlackActivity.class);
        waitFor(() -> black.blackAdapter.getData().size() > 0);
        pullAndLoadMore(black);
    }

    /**
     * Opens MainActivity on the 'me' tab the same way the first test does, but leaves any started
     * intents queued.
     */
    static MyFragmentThird meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.tab_menu_my);
        shadowOf(Looper.getMainLooper()).idle();
        return (MyFragmentThird) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragmentThird).findFirst().get();
    }

    @Test
    public void theMeTabListsMyToolsThatAreOpen() throws Exception {
        MyFragmentThird me = meTab();
        // The tools list comes from the server. The test expects four entries under the title "My
        // tools" and "Medals" as the first top item.
        waitFor(() -> me.commonFunctionsAdapter.getData().size() > 0);
        assertEquals(android.view.View.VISIBLE, me.getView().findViewById(R.id.common_functions_layout).getVisibility());
        assertEquals("My tools", ((android.widget.TextView) me.getView().findViewById(R.id.common_functions_title)).getText().toString());
        assertEquals(4, me.commonFunctionsAdapter.getData().size());
        assertEquals("Medals", me.topItemAdapter.getData().get(0).getDesc());
    }

    @Test
    public void theInviteToolOpensTheUsersInvitePoster() throws Exception {
        MyFragmentThird me = meTab();
        waitFor(() -> me.commonFunctionsAdapter.getData().size() > 0);
        while (started() != null) ;
        tapInRow(me.getActivity(), me.commonFunctionsAdapter, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the started intent, so the poster screen is built by hand from
        // that same intent.
        Intent invite = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.dorlenia.user.activity.postershare.MyInvitePosterActivity poster =
                Robolectric.buildActivity(com.dorlenia.user.activity.postershare.MyInvitePosterActivity.class, invite).setup().get();
        // The copy text must start with the fixed invite sentence followed by the code shown on
        // the screen.
        waitFor(() -> poster.binding.tvInviteCode.getText().length() > 0);
        assertTrue(poster.getCopyContent().startsWith("Join Photo week with my invite code " + poster.binding.tvInviteCode.getText()));
    }

    @Test
    public void theInviteRowOpensTheInvitePageWithTheUsersToken() throws Exception {
        MyFragmentThird me = meTab();
        // The invite row needs the user info loaded by the presenter before its click starts
        // anything.
        waitFor(() -> me.getPresenter().getUserInfo() != null);
        while (started() != null) ;
        me.getView().findViewById(R.id.invite_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The web page URL must carry the access token that signIn stored, "token-1".
        assertEquals("http://127.0.0.1/static/invite.htm?token=token-1", page.getStringExtra("common_web_url"));
    }
}
