/*
 * Opens the notice screens (follows, comments, system, likes), the recommended-user fragment and
 * the block screens against an ApiServer, signed in as user 1. Each test builds an activity or
 * hosts a fragment, waits with NewsTestHost.await until its adapter or view shows the server's
 * data, then checks the rows and, after a tap, what the server stored. The refresh test drives
 * each list's SmartRefreshLayout through a pull and a load-more, and runs the looper with its
 * clock moving so the layout's animations can finish. Some tests change the shared ApiClient
 * header to act as another user.
 */
package com.dorlenia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.common.api.PolicyApi;
import com.dorlenia.common.base.BaseRefreshActivity;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.news.activity.AddBlackActivity;
import com.dorlenia.news.activity.CommentActivity;
import com.dorlenia.news.activity.FollowMeActivity;
import com.dorlenia.news.activity.PraiseMeActivity;
import com.dorlenia.news.activity.SysNotificationActivity;
import com.dorlenia.news.fragment.RecommendUserFragment;
import com.dorlenia.user.activity.MyBlackActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** The notice screens (comments, system, follows), recommended users and the black list, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = NewsTestHost.startServer("token-1");
        // Same ARouter setup as the chat screen tests.
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void followNoticesListTheNewFollower() throws Exception {
        FollowMeActivity activity = Robolectric.buildActivity(FollowMeActivity.class).setup().get();
        NewsTestHost.await(() -> activity.adapter.getItemCount() > 0);
        // As user 1, the follow notices start with Tomas's.
        assertEquals("Tomas followed you", activity.adapter.getData().get(0).content);
    }

    @Test
    public void aFollowLeavesTheFollowedUserANoticeWithItsTime() throws Exception {
        // User 1 follows user 6 through the API and blocks until it is done; the test then acts as
        // user 6 to read the notice.
        ApiClient.getInstance().create(PolicyApi.class).follow(6, 0, 0).blockingFirst();
        ApiClient.getInstance().addHeader("accesstoken", "token-6");
        FollowMeActivity activity = Robolectric.buildActivity(FollowMeActivity.class).setup().get();
        NewsTestHost.await(() -> activity.adapter.getItemCount() > 0);
        assertEquals("Forum admin", ((TextView) activity.findViewById(R.id.like_user_name)).getText().toString());
        // The row's time has the shape of four digits, dash, two, dash, two, a space, then two
        // digits, a colon and two digits.
        assertTrue(((TextView) activity.findViewById(R.id.tv_like_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void commentNoticesShowTheComment() throws Exception {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        NewsTestHost.await(() -> activity.adapter.getItemCount() > 0);
        assertEquals("Nice shot!", ((TextView) activity.findViewById(R.id.comment_content)).getText().toString());
        assertEquals("Mira", ((TextView) activity.findViewById(R.id.another_nickname)).getText().toString());
    }

    @Test
    public void systemNoticesListTheWelcome() throws Exception {
        SysNotificationActivity activity = Robolectric.buildActivity(SysNotificationActivity.class).setup().get();
        NewsTestHost.await(() -> activity.adapter.getItemCount() > 0);
        assertEquals("Welcome to the community!", activity.adapter.getData().get(0).content);
        // The title view shows Welcome, while the list row holds the full text.
        assertEquals("Welcome", ((TextView) activity.findViewById(R.id.m_title_txt)).getText().toString());
    }

    @Test
    public void theNoticeListsStopTheirSpinnersWhenARefreshOrANextPageComesBack() throws Exception {
        // Each of the four screens first waits for its page 1, then runs the same pull and scroll
        // checks.
        FollowMeActivity follows = Robolectric.buildActivity(FollowMeActivity.class).setup().get();
        NewsTestHost.await(() -> follows.adapter.getItemCount() > 0);
        pullAndLoadMore(follows);
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class).setup().get();
        NewsTestHost.await(() -> comments.adapter.getItemCount() > 0);
        pullAndLoadMore(comments);
        SysNotificationActivity system = Robolectric.buildActivity(SysNotificationActivity.class).setup().get();
        NewsTestHost.await(() -> system.adapter.getItemCount() > 0);
        pullAndLoadMore(system);
        PraiseMeActivity likes = Robolectric.buildActivity(PraiseMeActivity.class).setup().get();
        NewsTestHost.await(() -> likes.adapter.getItemCount() > 0);
        pullAndLoadMore(likes);
    }

    /** Pulls the screen's list down (page 1 comes back), then scrolls it to its end (page 2, empty); neither leaves its spinner turning. */
    private static void pullAndLoadMore(BaseRefreshActivity<?, ?> screen) throws Exception {
        // Every BaseRefreshActivity has refreshBinding, so one helper serves all four screens.
        SmartRefreshLayout layout = screen.refreshBinding.refreshLayout;
        // The class name prefixes each assertion message, so a failure names its screen.
        String name = screen.getClass().getSimpleName();
        // The flag autoRefresh returns must be true, meaning the pull was started.
        assertTrue(name, layout.autoRefresh());
        animate(() -> layout.getState() == RefreshState.Refreshing);
        // While refreshing, the screen has gone back to page 1.
        assertEquals(name, 1, screen.getPage());
        // A refresh left turning keeps this loop running until animate gives up after four
        // seconds, and the next assertion then fails with the screen's name.
        animate(() -> layout.getState() == RefreshState.None);
        assertEquals(name + " after a pull", RefreshState.None, layout.getState());
        // With page 1 back, scrolling to the end asks for page 2; the data holds nothing there,
        // and the spinner must still stop.
        assertTrue(name, layout.autoLoadMore());
        animate(() -> layout.getState() == RefreshState.Loading);
        assertEquals(name, 2, screen.getPage());
        animate(() -> layout.getState() == RefreshState.None);
        assertEquals(name + " after a next page", RefreshState.None, layout.getState());
    }

    /** Runs the main looper, its clock going on (the layout's animations), until done holds, at most four seconds. */
    private static void animate(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 20 ms make the four seconds; idleFor moves the paused looper's clock
        // forward so delayed animation frames run, while the sleep gives the request threads real
        // time to answer. Running out of time returns without error, so callers assert the state
        // afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void recommendedUsersAreFollowedAllAtOnce() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendUserFragment fragment = new RecommendUserFragment();
        Bundle args = new Bundle();
        // The first test passes an argument under key_news_recommend_user; the second passes an
        // empty Bundle and still gets its list.
        args.putString("key_news_recommend_user", "People to follow");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        NewsTestHost.await(() -> !fragment.userList.isEmpty());
        // User 5 is left out of the recommendations and user 6 is among them; the list itself is
        // the failure message.
        assertFalse(fragment.userList.toString(), uids(fragment).contains("5"));
        assertTrue(uids(fragment).contains("6"));

        TextView followAll = host.findViewById(R.id.follow_all_button);
        // followedCount reaches the list size only once every follow has been answered.
        followAll.performClick();
        NewsTestHost.await(() -> fragment.followedCount == fragment.userList.size());
        // The button is disabled once everyone is followed, and the server lists user 6 among user
        // 1's follows.
        assertFalse(followAll.isEnabled());
        assertTrue(server.data().getAsJsonObject("users").getAsJsonObject("1").getAsJsonArray("follows").toString().contains("\"6\""));
    }

    @Test
    public void twoQuickFollowsEachMarkTheirOwnRecommendedUser() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendUserFragment fragment = new RecommendUserFragment();
        fragment.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        NewsTestHost.await(() -> fragment.userList.size() > 1);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // The uids are read before the taps, in whatever order the server gave them.
        String first = fragment.userList.get(0).getUid();
        String second = fragment.userList.get(1).getUid();
        // the second tap comes before the first reply
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m_user_followed).performClick();
        // Both taps happen before the looper runs, so both replies come back after the second tap;
        // each reply must mark its own row, not the row tapped last.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.m_user_followed).performClick();
        NewsTestHost.await(() -> fragment.followedCount == 2);
        String follows = server.data().getAsJsonObject("users").getAsJsonObject("1").getAsJsonArray("follows").toString();
        assertTrue(follows, follows.contains("\"" + first + "\"") && follows.contains("\"" + second + "\""));
        assertEquals(1, fragment.userList.get(0).getIsFollow());
        assertEquals(1, fragment.userList.get(1).getIsFollow());
        assertEquals(2, fragment.followedCount);
    }

    /**
     * Joins the uids with a comma after each, for the contains checks and as a readable failure
     * message.
     */
    private static String uids(RecommendUserFragment fragment) {
        StringBuilder out = new StringBuilder();
        for (RespUserFollowList user : fragment.userList) out.append(user.getUid()).append(',');
        return out.toString();
    }

    @Test
    public void blockingAUserAfterConfirming() throws Exception {
        // Opens the block screen for user 6, whose nickname in the data is Tomas.
        Intent intent = new Intent(NewsTestHost.context(), AddBlackActivity.class).putExtra("key_chat_another_uid", "6");
        AddBlackActivity activity = Robolectric.buildActivity(AddBlackActivity.class, intent).setup().get();
        TextView nickname = activity.findViewById(R.id.nickname_text);
        // contentEquals compares the CharSequence the TextView holds, and the wait ends once user
        // 6's info is shown.
        NewsTestHost.await(() -> "Tomas".contentEquals(nickname.getText()));
        // The switch asks for confirmation, and the dialog's right button confirms.
        activity.findViewById(R.id.block_switch).performClick();
        TwoOptionDialog dialog = (TwoOptionDialog) ShadowDialog.getLatestDialog();
        dialog.rightButton.performClick();
        // the server makes the user's (empty) block list before it adds to it
        NewsTestHost.await(() -> server.data().getAsJsonObject("user_center").getAsJsonObject("blocks").has("1")
                && server.data().getAsJsonObject("user_center").getAsJsonObject("blocks").getAsJsonArray("1").size() > 0);
        // User 1's block list now holds user 6.
        assertTrue(server.data().getAsJsonObject("user_center").getAsJsonObject("blocks").getAsJsonArray("1").toString().contains("\"6\""));
        // Settings' block list shows the user blocked from the chat
        MyBlackActivity list = Robolectric.buildActivity(MyBlackActivity.class).setup().get();
        // MyBlackActivity reads the same server, so its first row is the user just blocked.
        NewsTestHost.await(() -> list.blackAdapter.getData().size() > 0);
        assertEquals("Tomas", list.blackAdapter.getData().get(0).getNickname());
    }
}
