/*
 * Runs the user centre's presenters and the 'me' tab against an ApiServer that serves and edits
 * the JSON in stubs/server/data.json. The server starts once per class, and its base URL goes into
 * the bbs.api.base system property. Before each test the data is reloaded from the file, a bare
 * host activity is built, and token-1 is set as the access token on ApiClient. Each presenter is
 * attached to a small view class that records what it is shown. settle then runs the main looper
 * until replies are in, and the test checks the recorded calls or the server's data.
 */
package com.dorlenia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.dorlenia.active.activity.ActiveCenterActivity;
import com.dorlenia.active.fragment.ActiveListFragment;
import com.dorlenia.basebean.resp.RespBlackUserList;
import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.basebean.resp.RespUserCenterTabNav;
import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.basebean.resp.RespUserRecommendAct;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.topic.PartHost;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MyBlackContract;
import com.dorlenia.user.contract.MyFansContract;
import com.dorlenia.user.presenter.MyBlackPresenter;
import com.dorlenia.user.presenter.MyEditInfoPresenter;
import com.dorlenia.user.presenter.MyFansPresenter;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** The user centre's presenters against the stand-in API: the profile, the city edit, fans and blocks. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * Shared by every test; user and follows read its live data, so edits the app makes through
     * requests are visible to assertions.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        // Points bbs.api.base at this server; editingTheRegionSendsItsStateAndCity switches it to
        // its own server for one call and restores it afterwards.
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    Activity host;

    @Before
    public void signIn() throws Exception {
        // each test starts from the data file
        JsonObject fresh;
        // The file is read anew for each test rather than copied once, so no test's edits reach
        // the next.
        try (java.io.Reader r = java.nio.file.Files.newBufferedReader(java.nio.file.Paths.get("stubs/server/data.json"))) {
            fresh = com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
        }
        // The keys are copied into a list first because removing them while iterating keySet would
        // throw ConcurrentModificationException. The file's entries are then added back into the
        // same object the server holds.
        new ArrayList<>(server.data().keySet()).forEach(server.data()::remove);
        fresh.entrySet().forEach(e -> server.data().add(e.getKey(), e.getValue()));
        // This host activity provides the context and lifecycle that every view class below passes
        // to its presenter.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // what the app does at start
        com.norberex.basecore.util.ResourceUtils.init(host.getApplication());
        // SpHelper is set up only if it isn't already, since the same process runs many tests.
        if (!SpHelper.isInitialized()) {
            SpHelper.init(host.getApplication(), "sp_default");
        }
        // Requests go out with user 1's token-1, the value the sign-out test expects the server to
        // replace.
        ApiClient.getInstance().setHeader("accesstoken", "token-1");
    }

    /** Runs the main looper until the answers have come back. */
    static void settle() {
        // Always runs all 50 rounds: 100 ms of looper time plus a 20 ms real sleep each, about one
        // second of wall time per call. This gives background replies time to post to the main
        // thread, and no round ends the loop early.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    static JsonObject user(String uid) {
        // Returns the live user object, or null when the uid is not in the data, which follows
        // would then fail on.
        return server.data().getAsJsonObject("users").getAsJsonObject(uid);
    }

    static com.google.gson.JsonArray follows(String uid) {
        return user(uid).getAsJsonArray("follows");
    }

    /** The 'me' tab's view as the presenter sees it. */
    class Me implements MyContract.ViewI, LifecycleOwner {
        /**
         * Each showUserInfo call is appended, so the size counts how many profiles the presenter
         * delivered.
         */
        final List<RespGetUserInfo> shown = new ArrayList<>();

        @Override
        public void showRecommendActs(List<RespUserRecommendAct> acts) {
        }

        @Override
        public void showUserInfo(RespGetUserInfo info) {
            shown.add(info);
        }

        @Override
        public void showTabNav(RespUserCenterTabNav nav) {
        }

        @Override
        public Context getContext() {
            // Both getContext and getLifecycle come from the host activity built in signIn.
            return host;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return ((LifecycleOwner) host).getLifecycle();
        }
    }

    <P extends com.norberex.basecore.base.BasePresenter<V>, V extends com.norberex.basecore.mvp.MvpView> P attach(P p, V view) {
        // The lifecycle owner is set before attachView, the order every test here uses. The type
        // bounds tie each presenter to its view type, so attach returns the presenter typed as
        // given.
        p.setLifecycleOwner((LifecycleOwner) host);
        p.attachView(view);
        return p;
    }

    @Test
    public void meTabShowsTheSignedInUsersProfileWithCounts() {
        Me view = new Me();
        MyPresenter presenter = attach(new MyPresenter(), view);
        // An empty uid loads the signed-in user's own profile, Forum admin.
        presenter.loadUserInfo("");
        settle();
        // Exactly one profile is delivered, and getUserInfo keeps the same object that was shown.
        assertEquals(1, view.shown.size());
        RespGetUserInfo info = view.shown.get(0);
        assertEquals("Forum admin", info.getNickname());
        assertEquals("1", info.getFansCount());
        assertEquals("2", info.getFollowCount());
        assertEquals(info, presenter.getUserInfo());
    }

    @Test
    public void meTabShowsTheSignedInUsersNameAndCounts() {
        // The tab reads its sign-in state from SpHelper, so the flag, uid and token are stored
        // before the fragment is added.
        SpHelper.getInstance().putInt("is_login", 1);
        SpHelper.getInstance().putString("user_uid", "1");
        SpHelper.getInstance().putString("accesstoken", "token-1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragmentThird tab = new MyFragmentThird();
        // commitNow attaches the fragment at once, so its bindings exist before settle runs the
        // replies.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        assertEquals("Forum admin", tab.headerBinding.nickname.getText().toString());
        assertEquals("1", tab.profileBinding.fansCount.getText().toString());
        assertEquals("2", tab.profileBinding.followCount.getText().toString());
        // the picture the data gives the user
        assertEquals(server.baseUrl() + "static/avatar/1.png", tab.getPresenter().getUserInfo().getProfile_image());
    }

    @Test
    public void meTabCardsListTheStoredActivitiesOfEachType() throws Exception {
        SpHelper.getInstance().putInt("is_login", 1);
        SpHelper.getInstance().putString("accesstoken", "token-1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragmentThird tab = new MyFragmentThird();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        List<RespUserRecommendAct> cards = tab.mineActiveAdapter.getData();
        // Two cards are expected: the first card's first activity is Photo week in the Phone tips
        // group, and the second card holds three activities.
        assertEquals(2, cards.size());
        assertEquals("Photo week", cards.get(0).getList().get(0).getTitle());
        assertEquals("Phone tips", cards.get(0).getList().get(0).getGroup_info().getName());
        assertEquals(3, cards.get(1).getList().size());
        // the Trials card's More opens the centre on the private betas, the tab just before Trials
        tab.mineActiveAdapter.getRecyclerView().findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_award_more).performClick();
        // Building ActiveCenterActivity from the intent the More click queued opens the centre
        // with the extras the card set.
        Intent started = shadowOf(activity).getNextStartedActivity();
        ActiveCenterActivity centre = Robolectric.buildActivity(ActiveCenterActivity.class, started).setup().get();
        ViewPager pager = centre.findViewById(com.dorlenia.active.R.id.vp_content);
        // PartHost.await polls until the pager has its three tabs, and the assertion fails if it
        // gives up first.
        assertTrue(PartHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        assertEquals("Private betas", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        // tabFragments is indexed like the pager, so the current item picks the fragment of the
        // selected tab.
        ActiveListFragment betas = (ActiveListFragment) centre.tabFragments.get(pager.getCurrentItem());
        assertTrue(PartHost.await(() -> betas.adapter.getData().size() > 0));
        assertEquals(1, betas.adapter.getData().size());
        assertEquals("Tripod private beta", betas.adapter.getData().get(0).getTitle());
    }

    @Test
    public void anotherUsersProfileLeavesTheSignedInUsersTypeAsStored() {
        // Marks uid 1 as the signed-in user, so loading 1 means loading one's own profile.
        SpHelper.getInstance().putString("user_uid", "1");
        Me view = new Me();
        MyPresenter presenter = attach(new MyPresenter(), view);
        presenter.loadUserInfo("1");
        settle();
        // After one's own profile, key_user_type holds 0; the -1 default would show only if
        // nothing had been stored.
        assertEquals(0, SpHelper.getInstance().getIntOrDefault("key_user_type", -1));
        // the community team's account is of another type
        presenter.loadUserInfo("7");
        settle();
        // The second delivered profile, user 7, has type 2, while the stored type still reads 0:
        // another user's type is not written as the signed-in one's.
        assertEquals(2, view.shown.get(1).getUser_type());
        assertEquals(0, SpHelper.getInstance().getIntOrDefault("key_user_type", -1));
    }

    @Test
    public void anUnknownUserLeavesTheViewAsItWas() {
        Me view = new Me();
        MyPresenter presenter = attach(new MyPresenter(), view);
        // The data has no user 99, so nothing is shown and getUserInfo stays null.
        presenter.loadUserInfo("99");
        settle();
        assertTrue(view.shown.isEmpty());
        assertEquals(null, presenter.getUserInfo());
    }

    /**
     * Counts the upload callbacks, so a test can check that each update reported exactly one
     * outcome.
     */
    class Upload implements com.dorlenia.user.contract.UploadUserInfoContract.IView, LifecycleOwner {
        int succeeded;
        int failed;

        @Override
        public void onUploadFailed() {
            failed++;
        }

        @Override
        public void onUploadSuccess() {
            succeeded++;
        }

        @Override
        public Context getContext() {
            return host;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return ((LifecycleOwner) host).getLifecycle();
        }
    }

    @Test
    public void editingTheNameChangesItAndATakenNameIsRefused() {
        Upload view = new Upload();
        com.dorlenia.user.presenter.UploadUserInfoPresenter presenter =
                attach(new com.dorlenia.user.presenter.UploadUserInfoPresenter(), view);
        // Night owl is free, so the server stores it; Photo fan is a name another user already
        // has, so the second call fails and the stored nickname stays Night owl.
        presenter.updateUserField("nickname", "Night owl", "");
        settle();
        assertEquals(1, view.succeeded);
        assertEquals("Night owl", user("1").get("nickname").getAsString());

        presenter.updateUserField("nickname", "Photo fan", "");
        settle();
        assertEquals(1, view.failed);
        assertEquals("Night owl", user("1").get("nickname").getAsString());
    }

    @Test
    public void editingTheRegionStoresItOnTheProfile() {
        MyEditInfoPresenter presenter = new MyEditInfoPresenter(host);
        presenter.setLifecycleOwner((LifecycleOwner) host);
        // The full region string becomes the profile's location, while state and city are sent as
        // separate values, as the next test checks.
        presenter.updateUserInfo("PortugalPortoPorto", "Porto", "Porto");
        settle();
        assertEquals("PortugalPortoPorto", user("1").get("location").getAsString());
    }

    @Test
    public void editingTheRegionSendsItsStateAndCity() throws Exception {
        java.util.Map<String, String> sent = new java.util.HashMap<>();
        // A second server on the same data file, whose handler for user/center/updateInfo copies
        // every query value into sent.
        ApiServer own = ApiServer.start("stubs/server/data.json", 0).on("user/center/updateInfo", (q, d) -> {
            sent.putAll(q);
            return null;
        });
        // The property is switched only for this call; finally restores the shared server's URL
        // and stops this server even if the call throws, so later tests are unaffected.
        System.setProperty("bbs.api.base", own.baseUrl());
        try {
            MyEditInfoPresenter presenter = new MyEditInfoPresenter(host);
            presenter.setLifecycleOwner((LifecycleOwner) host);
            presenter.updateUserInfo("PortugalPortoPorto", "Porto", "Porto");
            settle();
        } finally {
            System.setProperty("bbs.api.base", server.baseUrl());
            own.stop();
        }
        assertEquals("Porto", sent.get("state"));
        assertEquals("Porto", sent.get("city"));
    }

    /** A fans list screen: page 1 of 10. */
    class Fans implements MyFansContract.IView, LifecycleOwner {
        /**
         * Hold the last list shown, whether the empty state was reached and the last follow reply.
         */
        List<RespUserFollowList> list;
        boolean empty;
        BaseResponse followResult;

        @Override
        public void onFollowResult(RespUserFollowList fan, int position, BaseResponse response) {
            followResult = response;
        }

        @Override
        public void showFansEmpty() {
            empty = true;
        }

        @Override
        public void showFansList(List<RespUserFollowList> list) {
            this.list = list;
        }

        @Override
        public int getPage() {
            // The view always asks for page 1 with 10 items.
            return 1;
        }

        @Override
        public int getPageSize() {
            return 10;
        }

        @Override
        public void finishLoading() {
        }

        @Override
        public Context getContext() {
            return host;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return ((LifecycleOwner) host).getLifecycle();
        }
    }

    @Test
    public void unfollowingAFanTakesTheFollowBackOnTheServer() {
        Fans view = new Fans();
        MyFansPresenter presenter = attach(new MyFansPresenter(), view);
        // User 1 has one fan, Photo fan, whom user 1 also follows (isFollow 1).
        presenter.loadFans("1");
        settle();
        assertEquals(1, view.list.size());
        assertEquals("Photo fan", view.list.get(0).getNickname());
        assertEquals(1, view.list.get(0).getIsFollow());

        presenter.followFan(8, 1, 1, view.list.get(0), 0);
        settle();
        assertNotNull(view.followResult);
        // After the follow call the server's follows list for user 1 keeps only 5, so the follow
        // of 8 was taken back.
        assertEquals("[\"5\"]", follows("1").toString());
    }

    @Test
    public void aUserWithNoFansGetsTheEmptyState() {
        // Removing 8 from user 1's follows leaves user 8 with no fans, so loadFans for 8 must
        // reach showFansEmpty.
        follows("1").remove(new com.google.gson.JsonPrimitive("8"));
        Fans view = new Fans();
        MyFansPresenter presenter = attach(new MyFansPresenter(), view);
        presenter.loadFans("8");
        settle();
        assertTrue(view.empty);
    }

    class Product implements com.dorlenia.user.contract.RegisterNewProductContract.IView, LifecycleOwner {
        int succeeded;
        int failed;

        @Override
        public void onRegisterSuccess() {
            succeeded++;
        }

        @Override
        public void showProductTips(String content) {
        }

        @Override
        public void onRegisterFailed() {
            failed++;
        }

        @Override
        public Context getContext() {
            return host;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return ((LifecycleOwner) host).getLifecycle();
        }
    }

    @Test
    public void aProductRegistersOnceAndTheSecondTimeIsRefused() {
        Product view = new Product();
        com.dorlenia.user.presenter.RegisterNewProductPresenter presenter =
                attach(new com.dorlenia.user.presenter.RegisterNewProductPresenter(), view);
        // The first registration adds one entry to user 1's products; the same pair a second time
        // is refused and the list keeps its single entry.
        presenter.registerProduct("860000000000001", "A0000000000001");
        settle();
        assertEquals(1, view.succeeded);
        assertEquals(1, server.data().getAsJsonObject("user_center").getAsJsonObject("products").getAsJsonArray("1").size());

        presenter.registerProduct("860000000000001", "A0000000000001");
        settle();
        assertEquals(1, view.failed);
        assertEquals(1, server.data().getAsJsonObject("user_center").getAsJsonObject("products").getAsJsonArray("1").size());
    }

    class Blacklist implements MyBlackContract.IView, LifecycleOwner {
        List<RespBlackUserList> list;
        BaseResponse result;

        @Override
        public void showBlackList(List<RespBlackUserList> list) {
            this.list = list;
        }

        @Override
        public void onUnblockResult(BaseResponse response) {
            result = response;
        }

        @Override
        public int getPage() {
            return 1;
        }

        @Override
        public int getPageSize() {
            return 10;
        }

        @Override
        public void finishLoading() {
        }

        @Override
        public Context getContext() {
            return host;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return ((LifecycleOwner) host).getLifecycle();
        }
    }

    @Test
    public void blockingAndUnblockingFromTheBlacklistToggleTheBlock() {
        Blacklist view = new Blacklist();
        MyBlackPresenter presenter = attach(new MyBlackPresenter(), view);
        // The call with 1 leaves user 8 on the reloaded list, and the later call with 2 empties
        // it. Each change is followed by a fresh loadBlackList, because the list is only read
        // through it.
        presenter.removeFromBlackList("8", 1);
        settle();
        presenter.loadBlackList(1, 10);
        settle();
        assertEquals(1, view.list.size());
        assertEquals("8", view.list.get(0).getOther_uid());

        presenter.removeFromBlackList("8", 2);
        settle();
        assertNotNull(view.result);
        presenter.loadBlackList(1, 10);
        settle();
        assertTrue(view.list.isEmpty());
    }
}
