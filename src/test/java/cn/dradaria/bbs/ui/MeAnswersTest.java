/*
 * Drives the signed-in user's own screens (tasks, followers, message inboxes, visitors, tail,
 * threads, favourites, other users' pages) against a local server and checks both what each list
 * shows and what the server's data holds afterwards. Each test starts the server and signs in
 * first, and stops the server afterwards, so tests share no server state. Screens are opened
 * through OldScreens, and because answers arrive asynchronously, every check on loaded content
 * goes through OldScreens.waitFor. List sizes are read with rows, which counts only the data rows,
 * and footer swaps are detected with footer.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.NewBaseFragment;
import cn.dradaria.bbs.bean.AdminListBean;
import cn.dradaria.bbs.bean.MeCollectBean;
import cn.dradaria.bbs.bean.MsgSysBean;
import cn.dradaria.bbs.ui.activity.me.MeAliasActivity;
import cn.dradaria.bbs.ui.activity.me.MeCollectActivity;
import cn.dradaria.bbs.ui.activity.me.MeFans2Activity;
import cn.dradaria.bbs.ui.activity.me.MeFansActivity;
import cn.dradaria.bbs.ui.activity.me.MeForumActivity;
import cn.dradaria.bbs.ui.activity.me.MeMsgAdminActivity;
import cn.dradaria.bbs.ui.activity.me.MeMsgSysActivity;
import cn.dradaria.bbs.ui.activity.me.MeMsgcommentActivity;
import cn.dradaria.bbs.ui.activity.me.MeMsgfavourActivity;
import cn.dradaria.bbs.ui.activity.me.MeMsgmyActivity;
import cn.dradaria.bbs.ui.activity.me.MeMsgprivateActivity;
import cn.dradaria.bbs.ui.activity.me.MeOtherActivity;
import cn.dradaria.bbs.ui.activity.me.MeShowUserInfoActivity;
import cn.dradaria.bbs.ui.activity.me.MeTailActivity;
import cn.dradaria.bbs.ui.activity.me.MeTaskActivity;
import cn.dradaria.bbs.ui.activity.me.MeVisitorsActivity;
import cn.dradaria.bbs.ui.activity.me.TaskDetailsActivity;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;

/** The signed-in user's tasks, visitors, mobile tail, private and official messages, from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeAnswersTest {
    @Before
    public void start() throws Exception {
        // The server must be running before signIn, since signing in goes through it.
        OldScreens.startServer();
        OldScreens.signIn();
    }

    @After
    public void stop() {
        // Stopping the server after each test means the next test's startServer begins again from
        // the server's starting data.
        OldScreens.stopServer();
    }

    /**
     * Counts data rows only: for a header-wrapped adapter it returns the wrapped adapter's count,
     * so a list with a header, a footer and 3 items gives 3; a list with no adapter yet gives -1,
     * so a wait for 0 rows cannot pass before anything has loaded.
     */
    static int rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void aTaskIsListedTakenAndItsRewardDrawn() {
        ListView tasks = OldScreens.open(MeTaskActivity.class).findViewById(R.id.me_task_lv);
        // The task list must hold exactly one task before the detail screen for task "1" is
        // opened.
        assertTrue(OldScreens.waitFor(() -> rows(tasks) == 1));

        // The detail screen reads the task id from the "taskid" extra; opening it without one
        // would leave it nothing to load.
        TaskDetailsActivity detail = OldScreens.open(TaskDetailsActivity.class, new Intent().putExtra("taskid", "1"));
        TextView button = detail.findViewById(R.id.detail_tv_get);
        // The button text names the task's state, so waiting on "领取任务" also waits for the detail
        // load to finish before the click.
        assertTrue(OldScreens.waitFor(() -> button.getText().toString().equals("领取任务")));
        button.performClick();
        assertTrue(OldScreens.waitFor(() -> button.getText().toString().equals("进行中")));

        // A freshly opened detail screen has to load the task's new state from the server, which
        // shows the state change was stored and not just drawn on the old screen.
        TextView again = OldScreens.open(TaskDetailsActivity.class, new Intent().putExtra("taskid", "1")).findViewById(R.id.detail_tv_get);
        assertTrue(OldScreens.waitFor(() -> again.getText().toString().equals("领取奖励")));
        again.performClick();
        // Drawing the reward raises the profile's score to "1530", compared as a string since the
        // server data holds it that way.
        assertTrue(OldScreens.waitFor(() -> OldScreens.profile().get("score").getAsString().equals("1530")));
    }

    @Test
    public void aTakenTasksButtonAsksForItNoMore() {
        TaskDetailsActivity detail = OldScreens.open(TaskDetailsActivity.class, new Intent().putExtra("taskid", "1"));
        TextView button = detail.findViewById(R.id.detail_tv_get);
        assertTrue(OldScreens.waitFor(() -> button.getText().toString().equals("领取任务")));
        button.performClick();
        assertTrue(OldScreens.waitFor(() -> button.getText().toString().equals("进行中")));
        // Clearing earlier toasts lets the next check see only a toast caused by the second click.
        ShadowToast.reset();
        // a second apply would come back refused ("不能领取该任务") and shown
        button.performClick();
        // The wait is expected to fail: no toast at all means the in-progress button sent no
        // second apply.
        assertFalse(OldScreens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
    }

    @Test
    public void aTaskListThatCannotBeReachedStopsItsSpinnerAndSaysSo() {
        // Sets the API base to an address the test expects to be unreachable, so the load fails
        // instead of answering.
        System.setProperty("bbs.api.base", "http://127.0.0.1:1/");
        MeTaskActivity screen = OldScreens.open(MeTaskActivity.class);
        View spinner = screen.findViewById(R.id.load_task_pb);
        // The spinner turning GONE shows the failure path hides it, as a successful load would.
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskDetailThatCannotBeReachedStopsItsSpinnerAndSaysSo() {
        System.setProperty("bbs.api.base", "http://127.0.0.1:1/");
        TaskDetailsActivity detail = OldScreens.open(TaskDetailsActivity.class, new Intent().putExtra("taskid", "1"));
        // Same failure check as the list test, but for the detail screen's own spinner.
        View spinner = detail.findViewById(R.id.load_taskd_pb);
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherUsersPageOpensOnItsThreads() {
        // the pager marks the first tab visible before its fragment is attached
        MeOtherActivity page = OldScreens.open(MeOtherActivity.class, new Intent().putExtra("OtherId", "3"));
        // Rows in the first tab's list show that the first tab loaded its threads even though the
        // pager marked it visible early.
        ListView threads = page.findViewById(R.id.otherin1_lv_1);
        assertTrue(OldScreens.waitFor(() -> rows(threads) == 1));
        // The header name comes from user "3"'s profile, loaded alongside the threads.
        assertEquals("Leo", ((TextView) page.findViewById(R.id.me_tv_1)).getText().toString());
    }

    @Test
    public void theThreadsTabsListFootersShowLoadingThenNoMore() {
        MeOtherActivity page = OldScreens.open(MeOtherActivity.class, new Intent().putExtra("OtherId", "3"));
        // The first fragment in the manager is the threads tab whose footer methods are exercised.
        NewBaseFragment threads = (NewBaseFragment) page.getSupportFragmentManager().getFragments().get(0);
        ViewGroup content = page.findViewById(android.R.id.content);
        TextView[] footers = new TextView[4];
        int[] ids = {R.id.quick_tv_footLoading, R.id.quick_tv_footNodata, R.id.quick_tv_footLoading2, R.id.quick_tv_footNodata2};
        // Adds one TextView for each of the four footer ids to the screen's content view, giving
        // initFooter and initFooter2 views with those ids to find.
        for (int i = 0; i < ids.length; i++) {
            footers[i] = new TextView(page);
            footers[i].setId(ids[i]);
            content.addView(footers[i]);
        }
        // initFooter must run before toLoading and toNodata, as those change the views it found.
        threads.initFooter();
        threads.toLoading();
        assertEquals(View.VISIBLE, footers[0].getVisibility());
        assertEquals(View.GONE, footers[1].getVisibility());
        // toNodata swaps the two views: loading goes GONE and "no data" turns VISIBLE.
        threads.toNodata();
        assertEquals(View.GONE, footers[0].getVisibility());
        assertEquals(View.VISIBLE, footers[1].getVisibility());
        // The second footer pair is independent of the first; initFooter2 picks up the other two
        // ids.
        threads.initFooter2();
        threads.toLoading2();
        assertEquals(View.VISIBLE, footers[2].getVisibility());
        assertEquals(View.GONE, footers[3].getVisibility());
    }

    @Test
    public void followersAndFollowedUsersAreListed() {
        ListView followers = OldScreens.open(MeFansActivity.class).findViewById(R.id.fans_lv_1);
        assertTrue(OldScreens.waitFor(() -> rows(followers) == 1));
        ListView followed = OldScreens.open(MeFans2Activity.class).findViewById(R.id.fans_lv_2);
        // The followed list holds two users against the one follower, so the counts tell the two
        // screens apart.
        assertTrue(OldScreens.waitFor(() -> rows(followed) == 2));
    }

    @Test
    public void repliesLikesAndMentionsOfTheUsersThreadsAreListed() {
        ListView comments = OldScreens.open(MeMsgcommentActivity.class).findViewById(R.id.msg_comment_lv);
        // Replies and likes hold three rows each, mentions one.
        assertTrue(OldScreens.waitFor(() -> rows(comments) == 3));
        ListView likes = OldScreens.open(MeMsgfavourActivity.class).findViewById(R.id.msg_favour_lv);
        assertTrue(OldScreens.waitFor(() -> rows(likes) == 3));
        ListView mentions = OldScreens.open(MeMsgmyActivity.class).findViewById(R.id.msg_lv);
        assertTrue(OldScreens.waitFor(() -> rows(mentions) == 1));
    }

    @Test
    public void visitorsAreListedNewestFirstAndOneIsFollowed() {
        MeVisitorsActivity screen = OldScreens.open(MeVisitorsActivity.class);
        ListView list = screen.findViewById(R.id.in3_lv_1);
        assertTrue(OldScreens.waitFor(() -> rows(list) == 2));
        // Position 1 in the full adapter is the row expected to show "Mia".
        View mia = list.getAdapter().getView(1, null, list);
        assertEquals("Mia", ((TextView) mia.findViewById(R.id.item_tv_1)).getText().toString());
        // Clicking the row's follow control should add user "2" to the follows of user "1" in the
        // server data.
        mia.findViewById(R.id.item_tv_3).performClick();
        assertTrue(OldScreens.waitFor(() -> OldScreens.server.data().getAsJsonObject("users").getAsJsonObject("1")
                .getAsJsonArray("follows").contains(new JsonPrimitive("2"))));
    }

    @Test
    public void aNewTailIsKeptAndShown() {
        MeAliasActivity screen = OldScreens.open(MeAliasActivity.class);
        TextView shown = screen.findViewById(R.id.alias_tv_name1);
        // the stored tail first: its answer, if it came after the save's, would show the old tail
        assertTrue(OldScreens.waitFor(() -> shown.getText().length() > 0));
        ((EditText) screen.findViewById(R.id.alias_et_name1)).setText("From my X1");
        screen.findViewById(R.id.alias_btn_commit).performClick();
        assertTrue(OldScreens.waitFor(() -> shown.getText().toString().equals("From my X1")));
        // Besides the screen, the saved name must reach the profile's tail object on the server.
        assertEquals("From my X1", OldScreens.profile().getAsJsonObject("tail").get("name").getAsString());
    }

    @Test
    public void theTailScreenShowsTheStoredTailThenItsEdit() {
        ListView list = OldScreens.open(MeTailActivity.class).findViewById(R.id.msg_lv);
        // This adapter's count is read directly: two entries, the fixed first one and the stored
        // tail.
        assertTrue(OldScreens.waitFor(() -> list.getAdapter().getCount() == 2));
        assertEquals("From my Z50 Ultra", list.getAdapter().getItem(0));
        // The second entry follows whatever tail name the profile holds.
        assertEquals(OldScreens.profile().getAsJsonObject("tail").get("name").getAsString(), list.getAdapter().getItem(1));
    }

    @Test
    public void myThreadsListTheUsersThreadsAndReplies() {
        MeForumActivity screen = OldScreens.open(MeForumActivity.class);
        ListView threads = screen.findViewById(R.id.forum1_lv_1);
        ListView replies = screen.findViewById(R.id.forum2_lv_1);
        // Both tabs load together; the wait ends only once threads has 3 rows and replies has 1.
        assertTrue(OldScreens.waitFor(() -> rows(threads) == 3 && rows(replies) == 1));
        // Position 1 of the replies adapter holds the thread title the reply was made under.
        assertEquals("Portrait mode on the front camera",
                ((TextView) replies.getAdapter().getView(1, null, replies).findViewById(R.id.item_tv_4)).getText().toString());
    }

    @Test
    public void myThreadsAndRepliesLoadMoreAgainAfterARefresh() {
        MeForumActivity screen = OldScreens.open(MeForumActivity.class);
        XListView threads = screen.findViewById(R.id.forum1_lv_1);
        XListView replies = screen.findViewById(R.id.forum2_lv_1);
        assertTrue(OldScreens.waitFor(() -> rows(threads) == 3 && rows(replies) == 1));
        // page 2 is empty: each list ends with its "no more" footer, which a refresh takes away again
        View[] before = {footer(threads), footer(replies)};
        // Page 2 is empty, so load-more on each list should swap in its "no more" footer.
        threads.startLoadMore();
        replies.startLoadMore();
        assertTrue(OldScreens.waitFor(() -> footer(threads) != before[0] && footer(replies) != before[1]));
        View[] noMore = {footer(threads), footer(replies)};
        // A refresh should swap that footer out again so loading more works once more.
        threads.startRefresh();
        replies.startRefresh();
        assertTrue(OldScreens.waitFor(() -> footer(threads) != noMore[0] && footer(replies) != noMore[1]));
        // Refresh reloads page 1 in place of the old rows: 3 rows, not 3 added to the 3 already
        // there.
        assertEquals(3, rows(threads));
    }

    /** The list's last footer, null when it has none. */
    static View footer(ListView list) {
        // With no footers the method returns null; otherwise the footer is the adapter's last
        // position.
        int footers = list.getFooterViewsCount();
        return footers == 0 ? null : list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    @Test
    public void aUsersInfoPageFollowsAndUnfollowsThem() {
        MeShowUserInfoActivity page = OldScreens.open(MeShowUserInfoActivity.class, new Intent().putExtra("OtherId", "3"));
        TextView follow = page.findViewById(R.id.otherin1_tv_1);
        // The rank text shows the profile has loaded, so the follow click acts on a loaded page.
        assertTrue(OldScreens.waitFor(() -> ((TextView) page.findViewById(R.id.show_user_tv_rank)).getText().toString().equals("新手上路")));
        follow.performClick();
        assertTrue(OldScreens.waitFor(() -> follow.getText().toString().equals("已关注")));
        // The follow is checked in the server data once the button reads "已关注".
        assertTrue(OldScreens.server.data().getAsJsonObject("users").getAsJsonObject("1").getAsJsonArray("follows").contains(new JsonPrimitive("3")));
        follow.performClick();
        // A second click undoes the follow, so "3" must leave the follows list again.
        assertTrue(OldScreens.waitFor(() -> !OldScreens.server.data().getAsJsonObject("users").getAsJsonObject("1")
                .getAsJsonArray("follows").contains(new JsonPrimitive("3"))));
    }

    @Test
    public void favouritesShowTheirThreadsReplyCounts() {
        ListView list = OldScreens.open(MeCollectActivity.class).findViewById(R.id.collect_lv);
        assertTrue(OldScreens.waitFor(() -> rows(list) == 2));
        // The wrapped adapter holds the raw result objects; position 0 is the first favourite.
        Object first = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
        // The reply count is held as a string, so "2" is compared and not the number 2.
        assertEquals("2", ((MeCollectBean.Result) first).replies);
    }

    @Test
    public void privateConversationsAreListed() {
        ListView list = OldScreens.open(MeMsgprivateActivity.class).findViewById(R.id.msg_private_lv);
        assertTrue(OldScreens.waitFor(() -> rows(list) == 2));
    }

    @Test
    public void deletingAnAdministratorsMessageAfterMarkingAnotherReadDropsTheOneDeleted() {
        // A deep copy keeps the new properties off the original message; with its own gpmid and
        // title it becomes a second administrator message.
        com.google.gson.JsonObject second = OldScreens.profile().getAsJsonArray("messages").get(0).getAsJsonObject().deepCopy();
        second.addProperty("gpmid", "53");
        second.addProperty("title", "Forum rules updated");
        OldScreens.profile().getAsJsonArray("messages").add(second);
        MeMsgAdminActivity screen = OldScreens.open(MeMsgAdminActivity.class);
        ListView list = screen.findViewById(R.id.admin_lv);
        assertTrue(OldScreens.waitFor(() -> rows(list) == 2));
        // the first one marked read, then the second one deleted
        screen.findViewById(R.id.title_tv_edit).performClick();
        screen.findViewById(R.id.admin_tv_gl_yd).performClick();
        // The result is ignored; this call is made only for the waiting it does between the two
        // steps.
        OldScreens.waitFor(() -> true);
        list.performItemClick(null, 1, 0);
        screen.findViewById(R.id.admin_tv_set_type).performClick();
        // Edit mode again, now "delete", then position 2 (the second message) and confirm.
        screen.findViewById(R.id.title_tv_edit).performClick();
        screen.findViewById(R.id.admin_tv_gl_dle).performClick();
        OldScreens.waitFor(() -> true);
        list.performItemClick(null, 2, 0);
        screen.findViewById(R.id.admin_tv_set_type).performClick();
        // The profile's messages go from three to two: the copy is deleted and the marked one
        // stays.
        assertTrue(OldScreens.waitFor(() -> OldScreens.profile().getAsJsonArray("messages").size() == 2));
        // The remaining row is the original message "51", showing the delete hit the selected row,
        // not the one marked before.
        assertEquals("51", ((AdminListBean.List) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0)).gpmid);
        assertEquals(1, rows(list));
    }

    @Test
    public void deletingAllAdministratorsMessagesRemovesThemOnTheServer() {
        MeMsgAdminActivity screen = OldScreens.open(MeMsgAdminActivity.class);
        ListView list = screen.findViewById(R.id.admin_lv);
        assertTrue(OldScreens.waitFor(() -> rows(list) == 1));
        // Clicks in order: edit mode, delete mode, select all, confirm; each click needs the mode
        // set by the one before.
        for (int id : new int[]{R.id.title_tv_edit, R.id.admin_tv_gl_dle, R.id.admin_tv_all, R.id.admin_tv_set_type}) {
            screen.findViewById(id).performClick();
        }
        // The profile keeps one message after all administrator messages go, so one message in it
        // is not listed on this screen.
        assertTrue(OldScreens.waitFor(() -> OldScreens.profile().getAsJsonArray("messages").size() == 1));
    }

    @Test
    public void deletingBothFavouritesOneAfterTheOtherLeavesNoneShown() {
        MeCollectActivity screen = OldScreens.open(MeCollectActivity.class);
        ListView list = screen.findViewById(R.id.collect_lv);
        assertTrue(OldScreens.waitFor(() -> rows(list) == 2));
        // The delete control puts the list in delete mode, so each item click deletes that
        // favourite.
        screen.findViewById(R.id.collect_iv_del).performClick();
        list.performItemClick(null, 1, 0);
        // Position 2 is clicked right after position 1, so the second delete runs without waiting
        // for the first to finish.
        list.performItemClick(null, 2, 0);
        assertTrue(OldScreens.waitFor(() -> OldScreens.profile().getAsJsonArray("favorites").size() == 0));
        // The result is ignored so that the assertEquals below reports the actual row count if it
        // is wrong.
        OldScreens.waitFor(() -> rows(list) == 0);
        assertEquals(0, rows(list));
    }

    @Test
    public void deletingASystemMessageAfterMarkingAnotherReadDropsTheOneDeleted() {
        // This copies the profile's second message, the one this screen lists, and gives it gpmid
        // "53".
        com.google.gson.JsonObject second = OldScreens.profile().getAsJsonArray("messages").get(1).getAsJsonObject().deepCopy();
        second.addProperty("gpmid", "53");
        second.addProperty("title", "Maintenance finished");
        OldScreens.profile().getAsJsonArray("messages").add(second);
        MeMsgSysActivity screen = OldScreens.open(MeMsgSysActivity.class);
        ListView list = screen.findViewById(R.id.msg_sys_lv);
        assertTrue(OldScreens.waitFor(() -> rows(list) == 2));
        // the first one marked read, then the second one deleted
        screen.findViewById(R.id.msg_sys_tv_edit).performClick();
        screen.findViewById(R.id.msg_sys_tv_gl_yd).performClick();
        OldScreens.waitFor(() -> true);
        list.performItemClick(null, 1, 0);
        screen.findViewById(R.id.msg_sys_tv_set_type).performClick();
        screen.findViewById(R.id.msg_sys_tv_edit).performClick();
        screen.findViewById(R.id.msg_sys_tv_gl_dle).performClick();
        OldScreens.waitFor(() -> true);
        list.performItemClick(null, 2, 0);
        screen.findViewById(R.id.msg_sys_tv_set_type).performClick();
        // As with the administrator messages, three entries become two.
        assertTrue(OldScreens.waitFor(() -> OldScreens.profile().getAsJsonArray("messages").size() == 2));
        assertEquals(1, rows(list));
        // The remaining row is "52", the message marked read and kept, not the deleted copy "53".
        assertEquals("52", ((MsgSysBean.List) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0)).gpmid);
    }
}
