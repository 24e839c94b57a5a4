package cn.dradaria.oauthsdk;

import cn.dradaria.oauthsdk.response.OAuthCallBack;

/**
 * The binder callback handed to the account app and the web screen, forwarding to an OAuthCallBack.
 */
public abstract class OAuthCallBackAdapter extends IOAuthCallBack.Stub {
    protected OAuthCallBack mOAuthBack;

    public OAuthCallBackAdapter(OAuthCallBack oAuthCallBack) {
        mOAuthBack = oAuthCallBack;
    }
}
