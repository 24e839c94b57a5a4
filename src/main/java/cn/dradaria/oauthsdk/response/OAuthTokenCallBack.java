package cn.dradaria.oauthsdk.response;

import cn.dradaria.oauthsdk.UserInfo;

/**
 * An OAuthCallBack for token and code requests: user info is not part of their result.
 */
public abstract class OAuthTokenCallBack implements OAuthCallBack {

    @Override
    public void onUserInfo(UserInfo userInfo) {
    }
}
