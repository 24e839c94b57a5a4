/*
 * Callback for a user-info query: the profile or an OAuthError.
 */
package cn.dradaria.oauthsdk.response;

import cn.dradaria.oauthsdk.OAuthError;
import cn.dradaria.oauthsdk.UserInfo;

public interface OAuthUseInfoCallBack {
    void onUserInfo(UserInfo userInfo);

    void onError(OAuthError error);
}
