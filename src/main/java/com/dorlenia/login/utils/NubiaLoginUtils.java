package com.dorlenia.login.utils;

import android.content.Context;

import com.norberex.basecore.util.ResourceUtils;

import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.request.RequestConfig;
import cn.dradaria.oauthsdk.OAuthInfo;
import cn.dradaria.oauthsdk.OAuthManager;
import cn.dradaria.oauthsdk.api.NetConfig;

/**
 * The vendor account's entry points: the sign-in client (codes, sign-in, binding, password reset,
 * through the account SDK) and the OAuth manager of the system account's sign-in.
 * The account service's address follows the app's one API setting, the system property
 * "bbs.api.base"; without it, the account SDK's own domain.
 */
public class NubiaLoginUtils {
    public static final String APP_ID = "YOUR_ACCOUNT_APP_ID";
    public static final String APP_SECRET = "YOUR_ACCOUNT_APP_SECRET";
    public static final String OAUTH_CLIENT_ID = "YOUR_OAUTH_CLIENT_ID";
    public static final String OAUTH_REDIRECT_URI = "https://bbs.community.example/oauth/callback";

    private static NubiaLoginClient fullClient;

    public static String getAccountBaseUrl() {
        String base = System.getProperty("bbs.api.base", NetConfig.getURLDOMAIN());
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** The account SDK, set up once; each request reads the account service's address anew. */
    public static AccountApi getAccountApi(Context context) {
        RequestConfig config = new RequestConfig(getAccountBaseUrl(), 1) {
            @Override
            public String getBaseUrl() {
                return getAccountBaseUrl();
            }
        };
        return AccountApi.init(context, APP_ID, APP_SECRET, config, 10000, false, "bbs");
    }

    public static synchronized NubiaLoginClient getFullClient() {
        if (fullClient == null) {
            fullClient = new NubiaLoginClient(getAccountApi(ResourceUtils.getContext()));
        }
        return fullClient;
    }

    public static OAuthManager getAuthManager(Context context) {
        OAuthInfo info = new OAuthInfo.Builder().setClientId(OAUTH_CLIENT_ID)
                .setRedirectUri(OAUTH_REDIRECT_URI).build();
        return new OAuthManager(context, info);
    }
}
