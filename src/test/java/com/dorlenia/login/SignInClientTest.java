/*
 * Calls the full sign-in client's callback methods against the account service on a local server.
 * It then exchanges what the client returns for a forum session through AccountApi on the same
 * server. The await helper turns each callback call into a return value by polling. The account
 * service's sentCodes map supplies the verification codes a user would receive. ResourceUtils is
 * initialised with the Robolectric application before each test.
 */
package com.dorlenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.common.callback.ResultCallback;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.login.api.AccountApi;
import com.dorlenia.login.bean.BindResult;
import com.dorlenia.login.bean.LoginResult;
import com.dorlenia.login.bean.LoginResult2;
import com.dorlenia.login.utils.NubiaLoginClient;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.norberex.basecore.util.ResourceUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import cn.dradaria.accounts.stub.AccountServer;
import stubserver.ApiServer;
import stubserver.LoginEndpoints;

/** The sign-in client against the account service and the app's sign-in endpoints, both on the API stand-in's address. */
@RunWith(RobolectricTestRunner.class)
public class SignInClientTest {
    static ApiServer server;
    static AccountServer account;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        account = LoginEndpoints.accountOf(server);
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        ResourceUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the call with a callback that stores its result, then polls up to 200 times, sleeping
     * 20 ms and idling the main looper each round. If nothing arrives within about four seconds it
     * returns null, and a later getCode then throws NullPointerException.
     */
    static <T> T await(Consumer<ResultCallback<T>> call) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        // The AtomicReference gives the callback a settable holder and makes the value visible to
        // this thread whichever thread sets it.
        call.accept(result::set);
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    static NubiaLoginClient client() {
        return NubiaLoginUtils.getFullClient();
    }

    @Test
    public void phoneCodeSignInBecomesAForumSession() throws Exception {
        LoginResult sent = await(cb -> client().sendVerificationCode("13900000001", NubiaLoginClient.CODE_LOGIN, cb));
        assertEquals(0, sent.getCode());
        String code = account.sentCodes.get("13900000001");
        // Signs in with the code, with the password argument left empty. The result carries an
        // authorization code for the forum.
        LoginResult2 signedIn = await(cb -> client().loginByAccount("13900000001", "", code, "", cb));
        assertEquals(0, signedIn.getCode());

        AccountApi api = ApiClient.getInstance().create(AccountApi.class);
        // blockingFirst waits on the Observable, so no looper idling is needed for the exchange.
        RespLoginVisitor user = api.visitorLogin(signedIn.getAuthCode()).blockingFirst().getData();
        assertEquals("13900000001", user.getMobile());
        assertNotNull(user.getToken());
        // an authorization code signs in once
        assertEquals(400, api.visitorLogin(signedIn.getAuthCode()).blockingFirst().getStatus());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        SignInClientTest.<LoginResult>await(cb -> client().sendVerificationCode("13900000002", NubiaLoginClient.CODE_LOGIN, cb));
        LoginResult2 result = await(cb -> client().loginByAccount("13900000002", "", "000000x", "", cb));
        // A wrong code gets 1003 and no authorization code.
        assertEquals(1003, result.getCode());
        assertNull(result.getAuthCode());
    }

    @Test
    public void thirdPartyAccountSignsInOnceBoundToAPhone() throws Exception {
        // Before any bind, QQ sign-in with union id qq-1 answers 21001.
        assertEquals(21001, SignInClientTest.<LoginResult2>await(cb -> client().login("qq-token", "qq-1", 0, "", cb)).getCode());
        // Sent with type 14, not CODE_LOGIN, for the bind that follows.
        SignInClientTest.<LoginResult>await(cb -> client().sendVerificationCode("13900000003", 14, cb));
        String code = account.sentCodes.get("13900000003");
        BindResult bound = await(cb -> client().bindPhone("qq-token", "qq-1", 0, "13900000003", "", code, "", cb));
        assertEquals(0, bound.getCode());

        // bindApply turns the token from the bind into a forum session for the bound phone.
        BaseResponse<RespLoginVisitor> session = ApiClient.getInstance().create(AccountApi.class)
                .bindApply(bound.getToken(), 0).blockingFirst();
        assertEquals("13900000003", session.getData().getMobile());
        // After binding, the same QQ sign-in now answers 0.
        assertEquals(0, SignInClientTest.<LoginResult2>await(cb -> client().login("qq-token", "qq-1", 0, "", cb)).getCode());

        // another QQ account on the same phone: refused, then replaced through bindAuthAccount
        assertEquals(21002, SignInClientTest.<BindResult>await(cb -> client().bindPhone("t2", "qq-2", 0, "13900000003", "", code, "", cb)).getCode());
        // bindAuthAccount succeeds where bindPhone was refused. Afterwards qq-1 answers 21001
        // again, so the phone now holds qq-2 instead.
        assertEquals(0, SignInClientTest.<BindResult>await(cb -> client().bindAuthAccount("t2", "qq-2", 0, "13900000003", "", code, "", cb)).getCode());
        assertEquals(21001, SignInClientTest.<LoginResult2>await(cb -> client().login("qq-token", "qq-1", 0, "", cb)).getCode());
    }

    @Test
    public void resetPasswordThenSignInWithIt() throws Exception {
        // Uses sendVerifyCode with CODE_RESET, not the login code path.
        SignInClientTest.<LoginResult>await(cb -> client().sendVerifyCode("13900000004", NubiaLoginClient.CODE_RESET, cb));
        String code = account.sentCodes.get("13900000004");
        assertEquals(0, SignInClientTest.<LoginResult>await(cb -> client().resetPassword("13900000004", code, "secret-1", cb)).getCode());
        // The wrong password gets 1004, and the new one signs in, so the reset took effect.
        assertEquals(1004, SignInClientTest.<LoginResult2>await(cb -> client().loginByAccount("13900000004", "wrong", "", "", cb)).getCode());
        assertEquals(0, SignInClientTest.<LoginResult2>await(cb -> client().loginByAccount("13900000004", "secret-1", "", "", cb)).getCode());
    }

    @Test
    public void answersForAClosedScreenAreDropped() throws Exception {
        AtomicReference<LoginResult> result = new AtomicReference<>();
        client().sendVerificationCode("13900000005", NubiaLoginClient.CODE_LOGIN, result::set);
        // Cancelled straight after the call. The request still reaches the service, but its answer
        // must never reach the callback.
        client().cancelPending();
        // Waits up to five seconds for the service to record the code. The looper is not idled
        // inside the loop, so the single idle afterwards gives any posted answer its one chance to
        // run.
        for (int i = 0; i < 50 && account.sentCodes.get("13900000005") == null; i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result.get());
        assertNotNull(account.sentCodes.get("13900000005"));
    }
}
