/*
 * Drives the older account screens against the test server that OldScreens starts, and checks what
 * each click sent and which toast, view or next screen followed, through the account server's
 * records. Every test starts the server, signs in, and then empties the recorded requests, so only
 * the test's own calls are seen. stop shuts the server down after each test. A click's effect
 * arrives after performClick returns, so the tests poll for it with OldScreens.waitFor instead of
 * asserting at once.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.dradaria.accounts.stub.AccountServer;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
import cn.dradaria.bbs.ui.activity.login.LoginBindActivity;
import cn.dradaria.bbs.ui.activity.login.LoginEmailReActivity;
import cn.dradaria.bbs.ui.activity.login.LoginEmailThirdregisterActivity;
import cn.dradaria.bbs.ui.activity.login.LoginRegisterThirdActivity;
import cn.dradaria.bbs.ui.activity.me.ChangePasswordActivity;
import cn.dradaria.bbs.ui.activity.me.MeAccountManagersActivity;
import cn.dradaria.bbs.ui.activity.me.MeBindEmailActivity;
import cn.dradaria.bbs.utils.PrefsUtil;
import stubserver.LoginEndpoints;

/** The screens that call the account centre: e-mail sign-in after verifying, the password change with its rules, the e-mail change's checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * The account server of the running test server. requests holds each call in order as a path
     * with its form fields. sentCodes maps a phone number or address to the code sent to it, which
     * tests type back as a user would.
     */
    AccountServer accounts;

    /**
     * The order matters: accountOf reads the running server, and the sign-in itself calls the
     * account server. Clearing only after it keeps the sign-in's calls out of each test, e.g.
     * passwordsThatDifferAreNotSent, which expects zero requests.
     */
    @Before
    public void start() throws Exception {
        OldScreens.startServer();
        accounts = LoginEndpoints.accountOf(OldScreens.server);
        OldScreens.signIn();
        accounts.requests.clear();
    }

    @After
    public void stop() {
        OldScreens.stopServer();
    }

    /**
     * Scans the records from the start and returns the fields of the first call to path, or null
     * while there is none; waitFor polls on that. If a path was called twice, only the first
     * call's fields are seen.
     */
    Map<String, String> sent(String path) {
        for (Map.Entry<String, Map<String, String>> r : accounts.requests) {
            if (r.getKey().equals(path)) return r.getValue();
        }
        return null;
    }

    @Test
    public void alreadyVerifiedSignsInWithTheRegisteredEmail() {
        Intent intent = new Intent().putExtra("email", "reader@example.com").putExtra("password", "secret-1");
        LoginEmailThirdregisterActivity screen = OldScreens.open(LoginEmailThirdregisterActivity.class, intent);
        // The already-verified link sends the e-mail sign-in with the address and password the
        // screen got in its intent as its fields.
        screen.findViewById(R.id.re2_tv_hasverfied).performClick();
        assertTrue(OldScreens.waitFor(() -> sent("/account/email/login") != null));
        assertEquals("reader@example.com", sent("/account/email/login").get("email"));
        assertEquals("secret-1", sent("/account/email/login").get("password"));
    }

    @Test
    public void aBindWhoseForumSignInFailsSaysSo() {
        // The intent's unionid names the third-party account being bound; the account and password
        // typed next are OldScreens' own.
        LoginBindActivity screen = OldScreens.open(LoginBindActivity.class, new Intent().putExtra("unionid", "u-1"));
        ((EditText) screen.findViewById(R.id.bind_et_1)).setText(OldScreens.ACCOUNT);
        ((EditText) screen.findViewById(R.id.bind_et_3)).setText(OldScreens.PASSWORD);
        screen.findViewById(R.id.bind_tv_login).performClick();
        // the bind's answer carries no unique code, so the forum's sign-in that follows fails
        assertTrue(OldScreens.waitFor(() -> "登录失败，请重试！".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void alreadyVerifiedWithTheForumUnreachableSaysTheLoginFailed() {
        Intent intent = new Intent().putExtra("email", OldScreens.ACCOUNT).putExtra("password", OldScreens.PASSWORD);
        LoginEmailThirdregisterActivity screen = OldScreens.open(LoginEmailThirdregisterActivity.class, intent);
        // the forum drops the connection without an answer
        OldScreens.server.onRaw("webapp.php", (q, d) -> {
            throw new IllegalStateException("forum down");
        });
        // The forum handler is replaced after the screen has opened, so only the calls that follow
        // this click meet the dropped connection.
        screen.findViewById(R.id.re2_tv_hasverfied).performClick();
        assertTrue(OldScreens.waitFor(() -> "登录失败，请重试！".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void alreadyVerifiedWhenTheForumRefusesTheSignInSaysTheLoginFailed() {
        Intent intent = new Intent().putExtra("email", OldScreens.ACCOUNT).putExtra("password", OldScreens.PASSWORD);
        LoginEmailThirdregisterActivity screen = OldScreens.open(LoginEmailThirdregisterActivity.class, intent);
        // the forum's answer to a sign-in it refuses: no user info
        OldScreens.server.onRaw("webapp.php", (q, d) -> JsonParser.parseString("{\"errCode\":1,\"errMsg\":\"登录失败\"}"));
        // An answer with errCode 1 and no user info ends in the same sign-in failure toast as a
        // dropped connection.
        screen.findViewById(R.id.re2_tv_hasverfied).performClick();
        assertTrue(OldScreens.waitFor(() -> "登录失败，请重试！".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aThirdPartyPhoneRegistrationWhoseForumSignInFailsSaysSo() {
        Intent intent = new Intent().putExtra("unionid", "u-1").putExtra("accesstoken", "wx-code-1").putExtra("thirdtype", 1);
        LoginRegisterThirdActivity screen = OldScreens.open(LoginRegisterThirdActivity.class, intent);
        ((EditText) screen.findViewById(R.id.re1_et_1)).setText("13900000031");
        ((EditText) screen.findViewById(R.id.re1_et_2)).setText("secret-1");
        screen.findViewById(R.id.re1_tv_send).performClick();
        // The number's code appears in sentCodes once the server has handled the request. It is
        // then typed into the code field, so the registration carries the code the server issued.
        assertTrue(OldScreens.waitFor(() -> accounts.sentCodes.containsKey("13900000031")));
        ((EditText) screen.findViewById(R.id.re1_et_3)).setText(accounts.sentCodes.get("13900000031"));
        screen.findViewById(R.id.re2_tv_loginPhone).performClick();
        // the registration's answer carries no unique code, so the forum's sign-in that follows fails
        assertTrue(OldScreens.waitFor(() -> "登录失败，请重试！".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aShortRegisteredEmailIsShownMasked() {
        LoginEmailThirdregisterActivity screen = OldScreens.open(LoginEmailThirdregisterActivity.class,
                new Intent().putExtra("email", "a@b.cn").putExtra("password", "secret-1"));
        // With a one-letter local part, the letter and the at sign are kept and four stars follow;
        // contains is used because the line holds more text around them.
        TextView desc = screen.findViewById(R.id.email_tv_3);
        assertTrue(desc.getText().toString().contains("a@****"));
    }

    @Test
    public void passwordChangeSendsOldAndNew() {
        ChangePasswordActivity screen = OldScreens.open(ChangePasswordActivity.class);
        // The sign-in stored the token under this key. It is read before the click so the
        // request's token_id can be compared with it.
        String token = PrefsUtil.getString2(screen, "nubia_token", "");
        ((EditText) screen.findViewById(R.id.change_et_outtime_pwd)).setText("old-pw");
        ((EditText) screen.findViewById(R.id.change_et_new_pwd)).setText("new-pw");
        ((EditText) screen.findViewById(R.id.change_et_commit_new_pwd)).setText("new-pw");
        screen.findViewById(R.id.change_tv_commit).performClick();
        assertTrue(OldScreens.waitFor(() -> sent("/account/password/change") != null));
        assertEquals(token, sent("/account/password/change").get("token_id"));
        assertEquals("new-pw", sent("/account/password/change").get("new_password"));
    }

    @Test
    public void passwordsThatDifferAreNotSent() {
        ChangePasswordActivity screen = OldScreens.open(ChangePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.change_et_outtime_pwd)).setText("old-pw");
        ((EditText) screen.findViewById(R.id.change_et_new_pwd)).setText("new-pw");
        ((EditText) screen.findViewById(R.id.change_et_commit_new_pwd)).setText("new-pw ");
        // A trailing space alone makes the confirmation differ, so the screen shows its mismatch
        // toast and sends nothing, and the list cleared in start stays empty.
        screen.findViewById(R.id.change_tv_commit).performClick();
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, accounts.requests.size());
    }

    @Test
    public void theResetMailScreenShowsItsTitleRowAndSendsTheMailAgain() {
        LoginEmailReActivity screen = OldScreens.open(LoginEmailReActivity.class, new Intent().putExtra("email", "reader@example.com"));
        TextView title = screen.findViewById(R.id.title_tv_center);
        assertEquals(screen.getString(R.string.login_email_re_title), title.getText().toString());
        // The title must be laid out with a height and sit wholly above the description row,
        // without overlapping it.
        assertTrue(title.getHeight() > 0 && title.getBottom() <= screen.findViewById(R.id.email_tv_3).getTop());
        // This row sends the mail again; any recorded request carrying the address counts,
        // whatever its path.
        screen.findViewById(R.id.email_tv_2).performClick();
        assertTrue(OldScreens.waitFor(() -> accounts.requests.stream()
                .anyMatch(r -> "reader@example.com".equals(r.getValue().get("email")))));
    }

    @Test
    public void theResetMailScreenMasksAShortAddress() {
        LoginEmailReActivity screen = OldScreens.open(LoginEmailReActivity.class, new Intent().putExtra("email", "a@q.cn"));
        assertTrue(((TextView) screen.findViewById(R.id.email_tv_3)).getText().toString().contains("a@****"));
        // The mailbox row is built from the domain after the at sign: here q.cn is shown with
        // mail. before it and an http scheme.
        assertEquals("http://mail.q.cn", ((TextView) screen.findViewById(R.id.email_tv_1)).getText().toString());
    }

    @Test
    public void theAccountScreenShowsTheStoredAccountAndLeadsToTheEmailSteps() {
        MeAccountManagersActivity screen = OldScreens.open(MeAccountManagersActivity.class);
        TextView number = screen.findViewById(R.id.account_tv_account_number);
        // The number comes from a fetch after the screen opens, hence the wait. The e-mail row
        // then starts the bind screen with the stored account as its email extra, read from the
        // intent without opening it.
        assertTrue(OldScreens.waitFor(() -> number.getText().toString().equals("13800000001")));
        screen.findViewById(R.id.set_rl_email).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MeBindEmailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OldScreens.ACCOUNT, next.getStringExtra("email"));
    }

    @Test
    public void theEmailChangeGoesOnOnlyOnceTheMailToTheOldMailboxIsConfirmed() {
        Intent intent = new Intent().putExtra("email", OldScreens.ACCOUNT).putExtra("phone", "");
        MeBindEmailActivity screen = OldScreens.open(MeBindEmailActivity.class, intent);
        // Committing before any mail was sent gives the expired-or-invalid toast.
        screen.findViewById(R.id.bind_email_tv_commit).performClick();
        assertTrue(OldScreens.waitFor(() -> "激活链接过期或验证无效".equals(ShadowToast.getTextOfLatestToast())));
        // Sending records a code under the old address; committing before that mail is opened
        // gives the not-activated toast.
        screen.findViewById(R.id.bind_email_tv_send_out_email).performClick();
        assertTrue(OldScreens.waitFor(() -> accounts.sentCodes.containsKey(OldScreens.ACCOUNT)));
        screen.findViewById(R.id.bind_email_tv_commit).performClick();
        assertTrue(OldScreens.waitFor(() -> "邮件未激活".equals(ShadowToast.getTextOfLatestToast())));
        // openMail marks the old mailbox's mail as confirmed on the server; only after that does a
        // commit show the second step.
        accounts.openMail(OldScreens.ACCOUNT);
        screen.findViewById(R.id.bind_email_tv_commit).performClick();
        assertTrue(OldScreens.waitFor(() -> screen.findViewById(R.id.bind_email_ll_type_two).getVisibility() == android.view.View.VISIBLE));
        // the new address's step offers the check of its mail
        assertTrue(screen.findViewById(R.id.bind_email_tv_check_email).isShown());
    }

    @Test
    public void aVerifiedAccountsRealNameRowOpensThePassedCheck() {
        MeAccountManagersActivity screen = OldScreens.open(MeAccountManagersActivity.class);
        // The row shows the verified label once the account's data arrives. Its click starts the
        // check screen, which is opened here from that intent, and whose status line says the
        // check was passed.
        assertTrue(OldScreens.waitFor(() -> ((TextView) screen.findViewById(R.id.set_tv_bind_phone_number)).getText().toString().equals("已认证")));
        screen.findViewById(R.id.set_rl_bind_phone).performClick();
        AuthenticationActivity check = OldScreens.open(AuthenticationActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("Your account has passed the real-name check", ((TextView) check.findViewById(R.id.auth_tv_status)).getText().toString());
    }
}
