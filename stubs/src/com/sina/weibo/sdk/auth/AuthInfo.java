/* Stand-in for the Weibo SDK: not served by the registry; holds the app's sign-in settings. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public final String appKey;
    public final String redirectUrl;
    public final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
