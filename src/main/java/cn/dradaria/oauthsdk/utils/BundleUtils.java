package cn.dradaria.oauthsdk.utils;

import android.os.Bundle;

import cn.dradaria.oauthsdk.OAuthInfo;

public class BundleUtils {

    /**
     * The OAuth request as the account app's service reads it, keyed like the web authorize URL.
     */
    public static Bundle genInBundleOAuthInfo(OAuthInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("client_id", info.getClientId());
        bundle.putString("client_key", info.getClientKey());
        bundle.putString("redirect_uri", info.getRedirectUri());
        bundle.putString("response_type", info.getResponseType());
        bundle.putString("scope", info.getScope());
        bundle.putString("state", info.getState());
        bundle.putBoolean("skip_confirm", info.getSkipConfirm());
        return bundle;
    }
}
