/*
 * Exercises the OAuth SDK's web sign-in: a host activity asks OAuthManager for a code or an
 * implicit token, and the intent that request starts is used to build WebOAuthActivity. The test
 * then acts as the browser by passing redirect URLs to the page's WebViewClient. Tokens and errors
 * reach the results list through the callback, in the order they arrive. A last test checks the
 * codes that the JSON answer parsers give for empty, broken and unexpected input.
 */
package cn.dradaria.oauthsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import cn.dradaria.oauthsdk.api.NetResponse;
import cn.dradaria.oauthsdk.response.OAuthTokenCallBack;
import cn.dradaria.oauthsdk.ui.WebOAuthActivity;
import com.dorlenia.login.bean.LoginResult2;

/** The OAuth web sign-in: the SDK opens the authorize page and reads the code or error from the redirect. */
@RunWith(RobolectricTestRunner.class)
public class WebOAuthActivityTest {
    /**
     * Holds every token or error the callback reports; JUnit makes a new test instance per test,
     * so each test starts with an empty list.
     */
    private final List<Object> results = new ArrayList<>();

    private WebOAuthActivity start() {
        return start(false);
    }

    /**
     * The state s1 and the redirect URI set here are what the later redirect URLs echo back. The
     * sign-in activity is configured only through the intent recorded on the host's shadow.
     */
    private WebOAuthActivity start(boolean implicit) {
        OAuthInfo info = new OAuthInfo.Builder().setClientId("client-1").setRedirectUri("https://app.example/cb")
                .setState("s1").build();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // no account app here, so the code request goes to the web sign-in
        OAuthTokenCallBack callBack = new OAuthTokenCallBack() {
            @Override
            public void onSuccess(OAuthToken token) {
                results.add(token);
            }

            @Override
            public void onError(OAuthError error) {
                results.add(error);
            }
        };
        if (implicit) {
            new OAuthManager(host, info).webOAuthImplicitToken(callBack, host);
        } else {
            new OAuthManager(host, info).webOAuthorizationCode(callBack, host);
        }
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WebOAuthActivity.class, started).setup().get();
    }

    private static WebView webView(Activity activity) {
        // Finds the WebView as the first child of the first child of the content frame, so a
        // layout that wraps the WebView in another view breaks this lookup.
        return (WebView) ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void redirectWithCodeSignsIn() {
        WebOAuthActivity activity = start();
        WebView web = webView(activity);
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        assertTrue(url.contains("/oauth2/authorize?"));
        assertTrue(url.contains("client_id=client-1"));
        assertTrue(url.contains("response_type=code"));

        WebViewClient client = shadow.getWebViewClient();
        // true means the activity handles the redirect itself instead of loading it; the code abc
        // and state s1 are read from the query string.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://app.example/cb?code=abc&state=s1"));
        // Idling the main looper runs anything posted by the redirect handling, such as the
        // callback and finish, before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc", ((OAuthToken) results.get(0)).getCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redirectWithErrorReportsIt() {
        WebOAuthActivity activity = start();
        WebView web = webView(activity);
        // The error is read without idling the looper, so this test expects a query-string error
        // to be reported during shouldOverrideUrlLoading itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://app.example/cb?error=access_denied&error_description=denied&state=s1");
        OAuthError error = (OAuthError) results.get(0);
        assertEquals("access_denied", error.getError());
        assertEquals("denied", error.getErrorDescription());
    }

    @Test
    public void implicitRedirectWithErrorReportsIt() {
        WebOAuthActivity activity = start(true);
        WebView web = webView(activity);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://app.example/cb#error=access_denied&error_description=denied&state=s1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("access_denied", ((OAuthError) results.get(0)).getError());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersParseToCodes() {
        // An empty answer gives code -1 and unparseable text gives -2, while valid JSON with no
        // code field gives null. LoginResult2 takes the OAuth code from the nested response.code.
        assertEquals(-1, NetResponse.parse("").getCode());
        assertEquals(-2, NetResponse.parse("{broken").getCode());
        assertNull(NetResponse.parse("{\"message\":\"x\"}"));
        LoginResult2 ok = LoginResult2.parse("{\"code\":0,\"response\":{\"code\":\"c9\"}}");
        assertEquals("c9", ok.getOAuthCode());
        assertEquals(-2, LoginResult2.parse("oops").getCode());
    }
}
