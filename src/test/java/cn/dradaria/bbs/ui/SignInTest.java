/*
 * Drives the older sign-in screens against a local server and checks what ends up in the app's
 * preferences. Each test starts from a freshly started server and reads the stored uid and token
 * through PrefsUtil. Some tests then compare those values with the server's own user data.
 * Asynchronous work is awaited with OldScreens.waitFor, whose boolean result is asserted wherever
 * the outcome matters. Screen-to-screen hand-offs are followed through Robolectric's record of
 * started activities: plain starts, starts for a result, and results fed back by hand.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.dradaria.accounts.AccountIntroActivity;
import cn.dradaria.accounts.login.SelectLoginActivity;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.login.LoginEmailregisterActivity;
import cn.dradaria.bbs.ui.activity.me.MeSettingActivity;
import cn.dradaria.bbs.utils.PrefsUtil;
import stubserver.LoginEndpoints;

/**
 * The older screens' own sign-in (the account's unique code exchanged for the forum's uid and token), the sign-in through
 * the phone's account app (its session's token id, exchanged the same way) and sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Runs before every test, so each test talks to a server started just for it.
     */
    @Before
    public void start() throws Exception {
        OldScreens.startServer();
    }

    /**
     * JUnit runs this even when the test fails, so a failed test still stops its server.
     */
    @After
    public void stop() {
        OldScreens.stopServer();
    }

    @Test
    public void theConfirmedAccountSignsInAsItsForumUser() {
        // The returned screen is kept so its next started activity can be checked below.
        LoginEmailregisterActivity screen = OldScreens.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // An empty default means a missing key reads as "" and fails the comparison instead of
        // throwing.
        assertEquals("1", PrefsUtil.getString2(app, "nubia_uid", ""));
        // The stored token must match the token the server holds for user "1", so the app kept the
        // one the server issued.
        assertEquals(OldScreens.server.data().getAsJsonObject("users").getAsJsonObject("1").get("token").getAsString(),
                PrefsUtil.getString2(app, "nubia_token", ""));
        // A one-slot array lets the lambda hand the intent out, because a lambda may only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(OldScreens.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(NavActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void theHomeTabConfirmsTheSignInAndListsTheThreads() {
        OldScreens.signIn();
        NavActivity home = OldScreens.open(NavActivity.class);
        ListView threads = home.findViewById(R.id.new_main_lv);
        // The ListView wraps its adapter in a HeaderViewListAdapter once a header is added. The
        // instanceof test comes before the cast, and the null test before getCount, so an early
        // poll returns false instead of throwing. The check passes once five thread rows sit
        // behind the header.
        assertTrue(OldScreens.waitFor(() -> threads.getAdapter() instanceof HeaderViewListAdapter && ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter() != null
                && ((HeaderViewListAdapter) threads.getAdapter()).getWrappedAdapter().getCount() == 5));
        assertEquals("1", PrefsUtil.getString2(home, "nubia_uid", ""));
    }

    @Test
    public void theMeTabSignsInThroughThePhonesAccountApp() {
        NavActivity nav = OldScreens.open(NavActivity.class);
        nav.findViewById(R.id.nav_rb_me).performClick();
        // The condition is already true, so the result is ignored. The call is there only for the
        // work waitFor does on its way, which lets the tab switch settle before the name view is
        // clicked.
        OldScreens.waitFor(() -> true);
        nav.findViewById(R.id.me_tv_1).performClick();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The Me tab starts the account chooser for a result, so the check uses the for-result
        // record rather than getNextStartedActivity.
        assertTrue(OldScreens.waitFor(() -> (asked[0] = shadowOf(nav).getNextStartedActivityForResult()) != null));
        assertEquals(SelectLoginActivity.class.getName(), asked[0].intent.getComponent().getClassName());
        // The chooser is built from the exact intent the host asked with, so it sees the same
        // extras.
        SelectLoginActivity choice = Robolectric.buildActivity(SelectLoginActivity.class, asked[0].intent).setup().get();
        choice.findViewById(android.R.id.button1).performClick();
        // Robolectric does not deliver activity results by itself. The chooser's result code and
        // intent are handed back so the host's result handling runs as if the system had returned
        // them.
        shadowOf(nav).receiveResult(asked[0].intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        TextView name = nav.findViewById(R.id.me_tv_1);
        // The name label changes only after the token id has been exchanged for a forum user, so
        // this waits for that exchange to finish.
        assertTrue(OldScreens.waitFor(() -> name.getText().toString().equals("admin")));
        assertEquals("1", PrefsUtil.getString2(nav, "nubia_uid", ""));
    }

    @Test
    public void withNoAccountOnThePhoneTheAccountAppsIntroOpensAndBackLeavesNobodySignedIn() {
        // Clearing the server's system account makes the phone look as if it has no account. The
        // tap then starts a plain activity instead of asking for a result.
        LoginEndpoints.accountOf(OldScreens.server).systemAccount = null;
        NavActivity nav = OldScreens.open(NavActivity.class);
        nav.findViewById(R.id.nav_rb_me).performClick();
        OldScreens.waitFor(() -> true);
        nav.findViewById(R.id.me_tv_1).performClick();
        Intent[] asked = new Intent[1];
        assertTrue(OldScreens.waitFor(() -> (asked[0] = shadowOf(nav).getNextStartedActivity()) != null));
        // A non-null resolve shows the intent names a screen that the app's manifest can start.
        assertNotNull(nav.getPackageManager().resolveActivity(asked[0], 0));
        AccountIntroActivity intro = Robolectric.buildActivity(AccountIntroActivity.class, asked[0]).setup().get();
        intro.onBackPressed();
        assertTrue(intro.isFinishing());
        // No uid was stored, so backing out of the intro leaves nobody signed in.
        assertEquals("", PrefsUtil.getString2(nav, "nubia_uid", ""));
    }

    @Test
    public void signingOutInTheSettingsEndsTheToken() {
        OldScreens.signIn();
        String token = PrefsUtil.getString2(RuntimeEnvironment.getApplication(), "nubia_token", "");
        // from the tab host's Me tab: the home tab it left behind hears the sign-out too
        OldScreens.open(NavActivity.class).findViewById(R.id.nav_rb_me).performClick();
        // The settings screen is opened while the tab host opened above is still alive, so both
        // see the sign-out.
        MeSettingActivity settings = OldScreens.open(MeSettingActivity.class);
        settings.findViewById(R.id.set_tv_6).performClick();
        // The latest dialog is the sign-out confirmation opened by set_tv_6, and pop_rl_2 is the
        // option that confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_rl_2).performClick();
        assertTrue(OldScreens.waitFor(() -> PrefsUtil.getString2(settings, "nubia_token", "").isEmpty()));
        // The server's token for user "1" no longer equals the one the app held, so the old token
        // ended on the server as well as on the phone.
        assertNotEquals(token, OldScreens.server.data().getAsJsonObject("users").getAsJsonObject("1").get("token").getAsString());
    }

    @Test
    public void aWrongPasswordSignsNobodyIn() {
        // The screen reads the account from its "email" and "password" extras; here the password
        // does not match.
        Intent account = new Intent().putExtra("email", OldScreens.ACCOUNT).putExtra("password", "wrong");
        OldScreens.open(LoginEmailregisterActivity.class, account).findViewById(R.id.re2_tv_hasverfied).performClick();
        // Any toast text is accepted; the test only needs the failure to have been reported before
        // the token is checked.
        assertTrue(OldScreens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("", PrefsUtil.getString2(RuntimeEnvironment.getApplication(), "nubia_token", ""));
    }

    @Test
    public void theEmailScreensBackButtonLeavesIt() {
        Intent account = new Intent().putExtra("email", OldScreens.ACCOUNT).putExtra("password", OldScreens.PASSWORD);
        LoginEmailregisterActivity screen = OldScreens.open(LoginEmailregisterActivity.class, account);
        screen.findViewById(R.id.title_iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theEmailScreensResendLabelCountsDownASecondAtATime() {
        Intent account = new Intent().putExtra("email", OldScreens.ACCOUNT).putExtra("password", OldScreens.PASSWORD);
        TextView resend = OldScreens.open(LoginEmailregisterActivity.class, account).findViewById(R.id.email_tv_2);
        // idleFor moves the main looper's clock forward and runs the delayed posts that fall due.
        // Ten seconds in, the suffix reads 49s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("重新发送验证邮件49s...", resend.getText().toString());
        // Sixty seconds have now passed in total, so the countdown is over and the label is back
        // to its plain text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals("重新发送验证邮件", resend.getText().toString());
    }
}
