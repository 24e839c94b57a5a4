/*
 * Result callback for an OAuth request: a token on success, an error, or the user's info.
 */
package cn.dradaria.oauthsdk.response;

import cn.dradaria.oauthsdk.OAuthError;
import cn.dradaria.oauthsdk.OAuthToken;
import cn.dradaria.oauthsdk.UserInfo;

public interface OAuthCallBack {
    void onSuccess(OAuthToken token);

    void onError(OAuthError error);

    void onUserInfo(UserInfo userInfo);
}
