/*
 * Robolectric tests of the account SDK against a local AccountServer that is started once for the
 * class. The server's url goes into the bbs.api.base system property. Each test gets its
 * AccountApi from the login utilities, and await turns the SDK's callbacks into a return value.
 * The tests cover phone sign-in with a sent code, refusal of an empty key, and how JsonResult
 * parses unusable answers.
 */
package cn.dradaria.accountsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import cn.dradaria.accounts.stub.AccountServer;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.ResultCallback;
import cn.dradaria.accountsdk.task.result.JsonResult;
import com.dorlenia.login.utils.NubiaLoginUtils;

/** The account SDK signs, encrypts and sends its calls to the account service stand-in and parses what it answers. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private static AccountServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AccountServer(NubiaLoginUtils.APP_ID, NubiaLoginUtils.APP_SECRET).start();
        // Has to be in place before the first api() call.
        System.setProperty("bbs.api.base", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private AccountApi api() {
        // the app's set-up: one AccountApi for the process, on the address that "bbs.api.base" names
        return NubiaLoginUtils.getAccountApi(RuntimeEnvironment.getApplication());
    }

    private static JsonResult await(java.util.function.Consumer<ResultCallback<JsonResult>> call) throws Exception {
        AtomicReference<JsonResult> result = new AtomicReference<>();
        call.accept(result::set);
        // Waits up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so
        // callbacks posted there can run. A result that is still null then fails assertNotNull.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result.get());
        return result.get();
    }

    @Test
    public void phoneSignInWithTheCodeSent() throws Exception {
        AccountApi api = api();
        JsonResult sent = await(cb -> api.queryByKeyD("13800000000", cb));
        assertEquals(0, sent.getErrorCode());
        // The server records the code it sent for each phone, and the SDK's answer must carry that
        // same value as verify_code.
        String code = server.sentCodes.get("13800000000");
        assertEquals(code, sent.getResponseValue("verify_code"));

        assertEquals(0, await(cb -> api.queryByTwoKeysD("13800000000", code, cb)).getErrorCode());
        // Signing in with another code yields error 1003 together with the server's message.
        JsonResult wrong = await(cb -> api.queryByTwoKeysD("13800000000", "000000x", cb));
        assertEquals(1003, wrong.getErrorCode());
        assertEquals("verification code error", wrong.getMessage());
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyKeyIsRefusedBeforeAnyRequest() {
        // The empty key fails with IllegalArgumentException at the call itself, before any
        // callback or server round trip.
        api().queryByKey("", result -> { });
    }

    @Test
    public void unreadableAnswersParseToLocalCodes() {
        // Unusable answers map to local negative codes, -1 and -2 here. JSON carrying only a
        // message parses to null.
        assertEquals(-1, JsonResult.parse("").getErrorCode());
        assertEquals(-2, JsonResult.parse("not json").getErrorCode());
        assertTrue(JsonResult.parse("{\"message\":\"no code\"}") == null);
    }
}
