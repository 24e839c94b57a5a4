/*
 * Covers the recommended-users screen, the interests dialog and the loading screen that carries
 * third-party sign-in, mostly against a local API server. The class setup adds a user with uid 2
 * to the server's data, so the recommendations have someone to show. Tests that sign in through
 * LoadingActivity.dispatchLogin wait for the screen to finish. They then read the stored token or
 * the next started activity.
 */
package com.dorlenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.bean.RespRecommendFriend;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.login.adapter.RecommendFriendAdapter;
import com.dorlenia.login.activity.BindPhoneActivity;
import com.dorlenia.login.activity.HomeRecommendUserActivity;
import com.dorlenia.login.activity.LoadingActivity;
import com.dorlenia.login.view.InterestedDialog;
import com.google.gson.JsonObject;
import com.norberex.basecore.util.SpHelper;
import com.norberex.thirdlibs.login.ThirdLoginUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;
import stubserver.LoginEndpoints;

/** The users recommended after sign-up, the interests dialog, and the third-party sign-in's loading screen. */
@RunWith(RobolectricTestRunner.class)
public class RecommendAndLoadingTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
        // Added directly into the server's live user data. recommendedUsersAreTheOthers expects
        // this nickname in its list.
        JsonObject other = new JsonObject();
        other.addProperty("uid", "2");
        other.addProperty("nickname", "Keen reader");
        other.addProperty("token", "token-2");
        server.data().getAsJsonObject("users").add("2", other);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void recommendedUsersAreTheOthers() throws Exception {
        SpHelper.getInstance().put("is_login", 1);
        // Requests go out with the token-1 header, as a signed-in user's would. The list must
        // contain the added user but not Forum admin.
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
        HomeRecommendUserActivity screen = Robolectric.buildActivity(HomeRecommendUserActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test waits for the adapter to hold at least one
        // item.
        SignInServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> shown = new ArrayList<>();
        for (RespRecommendFriend friend : ((RecommendFriendAdapter) list.getAdapter()).getData()) {
            shown.add(friend.getNickname());
        }
        assertTrue(shown.contains("Keen reader"));
        assertFalse(shown.contains("Forum admin"));

        // Closing finishes the screen and records in preferences that the recommendations were
        // shown.
        screen.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(SpHelper.getInstance().getBoolean("key_sp_show_recommend_user", false));
    }

    @Test
    public void aGuestIsRecommendedTheUsersNotFollowed() throws Exception {
        // The previous test may have added this header, and JUnit does not fix test order, so it
        // is removed to make this request a guest's.
        ApiClient.getInstance().removeHeader("accesstoken");
        HomeRecommendUserActivity screen = Robolectric.buildActivity(HomeRecommendUserActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        SignInServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (RespRecommendFriend friend : ((RecommendFriendAdapter) list.getAdapter()).getData()) {
            // Every user in the list must be unfollowed.
            assertFalse(friend.isFollow());
        }
    }

    @Test
    public void theInterestsDialogOpensOverAScreenAndStartClosesIt() {
        // A plain FragmentActivity is enough to host the dialog.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array gives the lambda somewhere to store the tapped view, because a
        // captured local variable must be effectively final.
        View[] tapped = new View[1];
        InterestedDialog dialog = new InterestedDialog(screen);
        dialog.setListener(v -> tapped[0] = v);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.start_btn).performClick();
        // The start button both dismisses the dialog and passes itself to the listener.
        assertFalse(dialog.isShowing());
        assertEquals(R.id.start_btn, tapped[0].getId());
    }

    @Test
    public void thirdPartySignInWithoutItsAppCloses() {
        // Initialised first so the QQ branch runs with third-party sign-in set up. With no QQ app
        // installed, the screen still finishes.
        ThirdLoginUtil.initThirdLogin(RuntimeEnvironment.getApplication());
        Intent qq = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class).putExtra("type", "QQ");
        LoadingActivity screen = Robolectric.buildActivity(LoadingActivity.class, qq).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void boundThirdPartyAccountSignsIn() throws Exception {
        // The account service binds this QQ union id to a phone beforehand, so the dispatch signs
        // straight in as that phone's user.
        LoginEndpoints.accountOf(server).thirdBindings.put("0:qq-union-7", "13900000041");
        LoadingActivity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Called directly with a type, token and union id, without going through the third-party
        // app.
        LoadingActivity.dispatchLogin(screen, "QQ", "qq-token-7", "qq-union-7");
        SignInServer.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(SignInServer.userOf(server, "13900000041").get("token").getAsString(),
                SpHelper.getInstance().getString("accesstoken", ""));
    }

    @Test
    public void unboundThirdPartyAccountGoesToBindAPhone() throws Exception {
        LoadingActivity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // No binding exists for this union id, so the screen hands off to binding a phone.
        LoadingActivity.dispatchLogin(screen, "SINA", "wb-token-8", "wb-union-8");
        SignInServer.waitFor(screen::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wb-union-8", next.getStringExtra("key_login_auth_id"));
        // A SINA dispatch is expected to arrive as auth type 1.
        assertEquals(1, next.getIntExtra("key_login_auth_type", -1));
    }
}
