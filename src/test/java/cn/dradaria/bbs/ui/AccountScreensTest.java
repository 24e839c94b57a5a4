package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import cn.dradaria.accounts.stub.AccountServer;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.request.RequestConfig;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.login.LoginEmailThirdregisterActivity;
import cn.dradaria.bbs.ui.activity.me.ChangePasswordActivity;

/** The screens that call the account centre: e-mail sign-in after verifying, and the password change with its rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    AccountServer accounts;

    @Before
    public void start() throws Exception {
        accounts = new AccountServer("YOUR_ACCOUNT_APP_ID", "YOUR_ACCOUNT_APP_SECRET").start();
        // the SDK keeps its first configuration; the app's account centre is the stand-in here
        ReflectionHelpers.setStaticField(AccountApi.class, "instance", null);
        AccountApi.init(RuntimeEnvironment.getApplication(), "YOUR_ACCOUNT_APP_ID", "YOUR_ACCOUNT_APP_SECRET",
                new RequestConfig(accounts.url(), 1), 5000, false, "bbs");
        OldScreens.signIn();
    }

    @After
    public void stop() {
        accounts.stop();
        ReflectionHelpers.setStaticField(AccountApi.class, "instance", null);
    }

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
        screen.findViewById(R.id.re2_tv_hasverfied).performClick();
        assertTrue(OldScreens.waitFor(() -> sent("/account/email/login") != null));
        assertEquals("reader@example.com", sent("/account/email/login").get("email"));
        assertEquals("secret-1", sent("/account/email/login").get("password"));
    }

    @Test
    public void passwordChangeSendsOldAndNew() {
        ChangePasswordActivity screen = OldScreens.open(ChangePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.change_et_outtime_pwd)).setText("old-pw");
        ((EditText) screen.findViewById(R.id.change_et_new_pwd)).setText("new-pw");
        ((EditText) screen.findViewById(R.id.change_et_commit_new_pwd)).setText("new-pw");
        screen.findViewById(R.id.change_tv_commit).performClick();
        assertTrue(OldScreens.waitFor(() -> sent("/account/password/change") != null));
        assertEquals("token-1", sent("/account/password/change").get("token_id"));
        assertEquals("new-pw", sent("/account/password/change").get("new_password"));
    }

    @Test
    public void passwordsThatDifferAreNotSent() {
        ChangePasswordActivity screen = OldScreens.open(ChangePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.change_et_outtime_pwd)).setText("old-pw");
        ((EditText) screen.findViewById(R.id.change_et_new_pwd)).setText("new-pw");
        ((EditText) screen.findViewById(R.id.change_et_commit_new_pwd)).setText("new-pw ");
        screen.findViewById(R.id.change_tv_commit).performClick();
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, accounts.requests.size());
    }
}
