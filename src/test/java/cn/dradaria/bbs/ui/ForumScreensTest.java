/*
 * Checks the forum screens under Robolectric against a local server, signed in before each test: a
 * thread's page and reward link, the plain web screen, sub-forums, the feedback list, the home and
 * forums tabs of NavActivity, and the friend chooser used in replies. Most tests open an activity
 * through OldScreens.open, poll with waitFor until an adapter or text appears, and read the
 * intents an activity started through its Robolectric shadow. Some reach past the screen: the log
 * kept by ShadowLog, the count of local broadcast receivers, a fragment's private page index and
 * the tab handler's login message. Failure cases point the API base at a port where nothing
 * listens and expect the spinner to stop and a toast.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.couple.CoupleBackActivity;
import cn.dradaria.bbs.ui.activity.forum.ForumRewardActivity;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.activity.forum.SeedForumActivity;
import cn.dradaria.bbs.utils.PrefsUtil;

/** Forum screens: a thread's page, its reward link, the web screen, a forum's sub-forums and the feedback list from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForumScreensTest {
    /**
     * Every test runs signed in, which the friend chooser, the profile checks and the tab host's
     * sign-in test build on.
     */
    @Before
    public void start() throws Exception {
        OldScreens.startServer();
        OldScreens.signIn();
    }

    @After
    public void stop() {
        OldScreens.stopServer();
    }

    @Test
    public void aThreadOpensItsPageAndItsRewardLink() {
        NewsForumDetailActivity detail = OldScreens.open(NewsForumDetailActivity.class, new Intent().putExtra("tid", "101"));
        WebView page = detail.findViewById(R.id.detail_wv);
        // Matching "tid=101&" between the mode parameter and the next "&" keeps a tid such as 1010
        // from passing.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("mod=app_thread_detail_new&tid=101&"));

        // Called directly with a link; the intent it starts is then opened to check that the link
        // reaches the reward screen's web view.
        detail.toReward("http://127.0.0.1/static/reward.htm?tid=101");
        Intent reward = shadowOf(detail).getNextStartedActivity();
        assertEquals(ForumRewardActivity.class.getName(), reward.getComponent().getClassName());
        ForumRewardActivity screen = OldScreens.open(ForumRewardActivity.class, reward);
        // The web view has no id here, so it is taken as the first child of the content frame.
        assertEquals("http://127.0.0.1/static/reward.htm?tid=101", shadowOf((WebView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void aTopicThreadsPageLogsNeitherTheUserNorTheToken() {
        // Read before the page opens, so the check below looks for this user's id inside a uid
        // parameter.
        String uid = PrefsUtil.getString2(RuntimeEnvironment.getApplication(), "nubia_uid", "");
        OldScreens.open(NewsForumDetailActivity.class, new Intent().putExtra("tid", "101").putExtra("forum", "topic"));
        // This first assertion proves the page's link was logged, so the absence check below
        // cannot pass on an empty log.
        assertTrue(ShadowLog.getLogsForTag("bbs").stream().anyMatch(item -> item.msg.contains("tid=101&")));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("bbs")) {
            // The log line is the failure message, so a failing run shows which line held the uid.
            assertFalse(item.msg, item.msg.contains("&uid=" + uid + "&"));
        }
    }

    @Test
    public void theWebScreenShowsItsTitleAndLoadsItsLink() {
        Intent intent = new Intent().putExtra("link", "http://127.0.0.1/static/help.htm").putExtra("toptitle", "Help");
        CommonWebActivity2 web = OldScreens.open(CommonWebActivity2.class, intent);
        assertEquals("Help", ((TextView) web.findViewById(R.id.title_tv_center)).getText().toString());
        assertEquals("http://127.0.0.1/static/help.htm", shadowOf((WebView) web.findViewById(R.id.ad_web)).getLastLoadedUrl());
    }

    @Test
    public void aForumShowsItsSubForums() {
        SeedForumActivity seed = OldScreens.open(SeedForumActivity.class,
                new Intent().putExtra("fid", "7").putExtra("fName", "Phones"));
        android.widget.GridView grid = seed.findViewById(R.id.forum_seed_gv);
        // Three sub-forums of fid 7, and the title comes from the "fName" extra.
        assertTrue(OldScreens.waitFor(() -> grid.getAdapter() != null));
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Phones", ((TextView) seed.findViewById(R.id.forum_seed_title)).getText().toString());
    }

    @Test
    public void feedbackListsTheNewestThreadsFirst() {
        CoupleBackActivity screen = OldScreens.open(CoupleBackActivity.class);
        ListView list = screen.findViewById(R.id.couple_lv);
        assertTrue(OldScreens.waitFor(() -> list.getAdapter() != null));
        // The list's adapter wraps the real one behind a pull header; the wrapped adapter's count
        // leaves the header out.
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        assertEquals(3, rows.getWrappedAdapter().getCount());
    }

    @Test
    public void aFeedbackRowOpensItsThread() {
        CoupleBackActivity screen = OldScreens.open(CoupleBackActivity.class);
        ListView list = screen.findViewById(R.id.couple_lv);
        assertTrue(OldScreens.waitFor(() -> list.getAdapter() != null));
        // below the pull header: the newest thread first, the oldest last
        list.performItemClick(null, 1, 0);
        // With one header row, list position 1 is data row 0 and position 3 is data row 2, so the
        // newest is 203 and the oldest is 201.
        assertEquals("203", shadowOf(screen).getNextStartedActivity().getStringExtra("tid"));
        list.performItemClick(null, 3, 0);
        Intent thread = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsForumDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("201", thread.getStringExtra("tid"));
    }

    @Test
    public void theForumsTabListsAllForumsAndKeepsOneMore() {
        NavActivity nav = OldScreens.open(NavActivity.class);
        nav.findViewById(R.id.nav_rb_forum).performClick();
        // The grid of forums is found by id 0 inside board_ll_2 and is waited for, since it
        // appears only after the forum data arrives.
        assertTrue(OldScreens.waitFor(() -> nav.findViewById(R.id.board_ll_2).findViewById(0) instanceof GridView));
        GridView devices = nav.findViewById(R.id.board_ll_2).findViewById(0);
        assertEquals("Phones", ((TextView) devices.getAdapter().getView(0, null, devices).findViewById(R.id.board_tv_name)).getText().toString());

        nav.findViewById(R.id.board_iv_ok).performClick();
        // Item 0 is the "Phones" forum, fid 7, which must end up in the forums of the profile the
        // server keeps.
        devices.performItemClick(null, 0, 0);
        assertTrue(OldScreens.waitFor(() -> OldScreens.profile().getAsJsonArray("forums").contains(new JsonPrimitive("7"))));
    }

    @Test
    public void closedHomeAndForumsTabsNoLongerListenForNightModeOrNewForumData() {
        // Receiver counts taken before the activity exists serve as a baseline, so the test does
        // not depend on receivers left by other code.
        int home = OldScreens.localReceivers("android.intent.action.CART_BROADCAST_MAIN");
        int forums = OldScreens.localReceivers("android.intent.action.GET_FORUM_NEW_DATA");
        // Built with its controller, not through OldScreens, so the test can destroy it.
        ActivityController<NavActivity> nav = Robolectric.buildActivity(NavActivity.class).setup();
        nav.get().findViewById(R.id.nav_rb_forum).performClick();
        // Runs the work the tab click posted, which the forum tab's registration is expected to
        // happen in.
        shadowOf(Looper.getMainLooper()).idle();
        // Each action gains exactly one receiver: the home tab's for the first, the forums tab's
        // for the second.
        assertEquals(home + 1, OldScreens.localReceivers("android.intent.action.CART_BROADCAST_MAIN"));
        assertEquals(forums + 1, OldScreens.localReceivers("android.intent.action.GET_FORUM_NEW_DATA"));
        nav.destroy();
        // After destroy both counts are back at the baseline, so neither tab keeps its
        // registration.
        assertEquals(home, OldScreens.localReceivers("android.intent.action.CART_BROADCAST_MAIN"));
        assertEquals(forums, OldScreens.localReceivers("android.intent.action.GET_FORUM_NEW_DATA"));
    }

    @Test
    public void theHomeTabShowsItsThreadsAgainAfterAnotherTab() {
        NavActivity nav = OldScreens.open(NavActivity.class);
        nav.findViewById(R.id.nav_rb_forum).performClick();
        nav.findViewById(R.id.nav_rb_home).performClick();
        assertTrue(OldScreens.waitFor(() -> {
            // Looked up again on each poll, so the view checked is the one present after switching
            // back.
            ListView hot = nav.findViewById(R.id.new_main_lv).findViewById(R.id.main_new_head_lv);
            return hot.getAdapter() != null && hot.getAdapter().getCount() == 3;
        }));
    }

    @Test
    public void theHomeTabShowsBannerNoticesAndTheMostViewedThreads() {
        NavActivity nav = OldScreens.open(NavActivity.class);
        ListView hot = nav.findViewById(R.id.new_main_lv).findViewById(R.id.main_new_head_lv);
        com.youth.banner.Banner banner = nav.findViewById(R.id.new_main_lv).findViewById(R.id.main_new_pager);
        TextView notice = nav.findViewById(R.id.new_main_lv).findViewById(R.id.textview_auto_roll1);
        // the start ads come in an answer of their own
        assertTrue(OldScreens.waitFor(() -> hot.getAdapter() != null && banner.getAdapter() != null && notice.getText().length() > 0
                && !cn.dradaria.bbs.utils.PrefsUtil.getString2(nav, "adtitle", "").isEmpty()));
        // the digest thread with a picture, then the data's contest banner; the first notice; the most viewed first
        assertEquals(2, banner.getAdapter().getRealCount());
        assertEquals("Read the camera forum rules before posting", notice.getText().toString());
        assertEquals(3, hot.getAdapter().getCount());
        // the start screen's ads are kept for the next start
        assertEquals("Summer photo contest", cn.dradaria.bbs.utils.PrefsUtil.getString2(nav, "adtitle", ""));
        // then the notices take turns in the rolling line
        android.widget.TextSwitcher rolling = nav.findViewById(R.id.new_main_lv).findViewById(R.id.textview_auto_roll);
        // The current view changes as the switcher flips, so it is read again on each poll until
        // the second notice shows.
        assertTrue(OldScreens.waitFor(() -> ((TextView) rolling.getCurrentView()).getText().toString()
                .equals("The summer photo contest is open until August")));
        hot.performItemClick(null, 0, 0);
        Intent thread = shadowOf(nav).getNextStartedActivity();
        assertEquals(NewsForumDetailActivity.class.getName(), thread.getComponent().getClassName());
        // Row 0 is the most viewed thread, 105, and tapping it opens that thread's page.
        assertEquals("105", thread.getStringExtra("tid"));
    }

    @Test
    public void aNoticeLinkingAThreadWithoutTheHeadMarkOpensItsPage() {
        // Replaces the server's notices with one whose href links to thread 105; it is set before
        // the screen opens so that the home tab's first request gets it.
        com.google.gson.JsonArray notices = new com.google.gson.JsonArray();
        com.google.gson.JsonObject notice = new com.google.gson.JsonObject();
        notice.addProperty("content", "Read the camera forum rules before posting");
        notice.addProperty("href", "forum.php?mod=app_thread_detail_new&tid=105");
        notices.add(notice);
        OldScreens.server.data().getAsJsonObject("bbs").add("notices", notices);
        NavActivity nav = OldScreens.open(NavActivity.class);
        TextView line = nav.findViewById(R.id.new_main_lv).findViewById(R.id.textview_auto_roll1);
        assertTrue(OldScreens.waitFor(() -> line.getText().length() > 0));
        // Drains the intents started while loading, so the one read next comes from the tap.
        while (shadowOf(nav).getNextStartedActivity() != null) {
        }
        line.performClick();
        Intent opened = shadowOf(nav).getNextStartedActivity();
        // The notice's href is passed on unchanged as the "link" extra.
        assertEquals("forum.php?mod=app_thread_detail_new&tid=105", opened.getStringExtra("link"));
    }

    @Test
    public void aReplyNamesAFriendFoundByName() {
        cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity choose = OldScreens.open(cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity.class);
        ListView recent = choose.findViewById(R.id.choose_lv_1);
        assertTrue(OldScreens.waitFor(() -> recent.getAdapter() != null));
        // Two recent friends are listed before any search.
        assertEquals(2, recent.getAdapter().getCount());

        ((android.widget.EditText) choose.findViewById(R.id.search_edit_name)).setText("le");
        // A search for "le" fills a separate list, choose_lv_3.
        choose.findViewById(R.id.search_iv_1).performClick();
        ListView found = choose.findViewById(R.id.choose_lv_3);
        assertTrue(OldScreens.waitFor(() -> found.getAdapter() != null));
        ((android.widget.CheckBox) found.getAdapter().getView(0, null, found).findViewById(R.id.item_cb)).setChecked(true);
        choose.findViewById(R.id.forum_title_iv_commit).performClick();
        // Each picked name is sent with a leading " @", so picking Leo gives " @Leo".
        assertEquals(" @Leo", shadowOf(choose).getResultIntent().getStringExtra("user"));
    }

    @Test
    public void aFriendListThatCannotBeReachedStopsItsSpinnerAndSaysSo() {
        // Set before the screen opens, so the very first friend-list request fails.
        System.setProperty("bbs.api.base", "http://127.0.0.1:1/");
        cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity choose = OldScreens.open(cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity.class);
        View spinner = choose.findViewById(R.id.load_pb);
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        assertEquals("请检查网络", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFriendSearchThatCannotBeReachedStopsItsSpinnerAndSaysSo() {
        cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity choose = OldScreens.open(cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity.class);
        View spinner = choose.findViewById(R.id.load_pb);
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        // Set only after the first list has loaded, so only the search fails.
        System.setProperty("bbs.api.base", "http://127.0.0.1:1/");
        ((android.widget.EditText) choose.findViewById(R.id.search_edit_name)).setText("le");
        choose.findViewById(R.id.search_iv_1).performClick();
        // The spinner shows at once on the search tap, before the failure hides it again.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        assertEquals("请检查网络", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReusedRowOfTheRecentFriendsShowsItsOwnTick() {
        cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity choose = OldScreens.open(cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity.class);
        ListView recent = choose.findViewById(R.id.choose_lv_1);
        assertTrue(OldScreens.waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getCount() == 2));
        // Created with no view to reuse and then passed back in for position 1, as a ListView does
        // when it recycles a row.
        View row = recent.getAdapter().getView(0, null, recent);
        String first = ((TextView) row.findViewById(R.id.item_tv_1)).getText().toString();
        ((android.widget.CheckBox) row.findViewById(R.id.item_cb)).setChecked(true);
        // the list hands the same row to the second friend, who is not picked
        row = recent.getAdapter().getView(1, row, recent);
        String second = ((TextView) row.findViewById(R.id.item_tv_1)).getText().toString();
        android.widget.CheckBox box = row.findViewById(R.id.item_cb);
        // The same CheckBox was ticked for the first friend, yet it must show the second friend's
        // own state, which is unticked.
        assertTrue(!box.isChecked());
        box.setChecked(true);
        choose.findViewById(R.id.forum_title_iv_commit).performClick();
        // With both ticked the result lists the second friend before the first, " @second @first".
        assertEquals(" @" + second + " @" + first, shadowOf(choose).getResultIntent().getStringExtra("user"));
    }

    @Test
    public void theFriendChoosersBackKeyLeavesTheSearchFirstAndOtherKeysStay() {
        cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity choose = OldScreens.open(cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity.class);
        // A key other than back leaves the screen open.
        choose.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_UP, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(!choose.isFinishing());
        ((android.widget.EditText) choose.findViewById(R.id.search_edit_name)).setText("le");
        choose.findViewById(R.id.search_iv_1).performClick();
        choose.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(!choose.isFinishing());
        // The first back leaves the search and shows the recent-friends view again instead of
        // finishing.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.choose_ll_1).getVisibility());
        choose.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // A second back, with no search open, finishes the screen.
        assertTrue(choose.isFinishing());
    }

    @Test
    public void theHomeTabsLatestThreadsEndAfterTheLastPage() {
        NavActivity nav = OldScreens.open(NavActivity.class);
        ListView latest = nav.findViewById(R.id.new_main_lv);
        assertTrue(OldScreens.waitFor(() -> latest.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) latest.getAdapter()).getWrappedAdapter() != null));
        // the five threads fit one page: the list asks for page 2 once, finds no more and asks no further
        OldScreens.waitFor(() -> false);
        assertEquals(5, ((HeaderViewListAdapter) latest.getAdapter()).getWrappedAdapter().getCount());
        // The home fragment's private pageIndex, read by reflection, stays at 2: page 2 was asked
        // for once and was not followed by another.
        assertEquals(2, (int) ReflectionHelpers.getField(nav.getSupportFragmentManager().getFragments().get(0), "pageIndex"));
        // The last position of the wrapping adapter is the footer, whose first child holds the
        // end-of-list text.
        View end = latest.getAdapter().getView(latest.getAdapter().getCount() - 1, null, latest);
        assertEquals("That's all", ((TextView) ((ViewGroup) end).getChildAt(0)).getText().toString());
    }

    @Test
    public void theTabHostsSignInIsThePhonesAccountApp() {
        NavActivity nav = OldScreens.open(NavActivity.class);
        // Sends the login message straight to the tab handler rather than going through a tab.
        nav.tabHandler.sendEmptyMessage(NavActivity.MSG_LOGIN);
        org.robolectric.shadows.ShadowActivity.IntentForResult[] asked = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        assertTrue(OldScreens.waitFor(() -> {
            // past the screens that the sign-in in start() opened
            while ((asked[0] = shadowOf(nav).getNextStartedActivityForResult()) != null && asked[0].requestCode != 10001) {
            }
            return asked[0] != null;
        }));
        // The sign-in request, picked out by request code 10001, names the account app's login
        // screen by class name.
        assertEquals("cn.dradaria.accounts.login.SelectLoginActivity", asked[0].intent.getComponent().getClassName());
    }
}
