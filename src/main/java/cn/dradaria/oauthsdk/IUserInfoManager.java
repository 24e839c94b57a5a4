/*
 * Contract for fetching a user's open profile, delivered asynchronously to the given callback.
 */
package cn.dradaria.oauthsdk;

import cn.dradaria.oauthsdk.response.OAuthUseInfoCallBack;

public interface IUserInfoManager {

    /**
     * 获取用户的open信息
     */
    void getUserOpenInfo(String client_id, String accessToken, OAuthUseInfoCallBack callBack);
}
