/*
 * Fetches a user's public profile for a client id and access token through NetApis and hands the
 * result to an OAuthUseInfoCallBack. getUserOpenInfo validates both strings, throwing
 * IllegalArgumentException when either is null or empty; openInfo then builds the request map and
 * registers a listener. The listener turns a null response into network_error, a nonzero response
 * code into an OAuthError carrying that code and message, and code 0 into a UserInfo filled from
 * the response fields. userInfo follows the same pattern against a different endpoint and field
 * set.
 */
package cn.dradaria.oauthsdk;

import android.text.TextUtils;

import cn.dradaria.oauthsdk.api.NetApis;
import cn.dradaria.oauthsdk.api.NetResponse;
import cn.dradaria.oauthsdk.api.NetResponseListener;
import cn.dradaria.oauthsdk.response.OAuthUseInfoCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserManagerProxy implements IUserInfoManager {

    /**
     * TextUtils.isEmpty treats null and "" alike, so either value throws before any request is
     * sent.
     */
    private void checkUserParams(String client_id, String accessToken) {
        if (TextUtils.isEmpty(client_id)) {
            throw new IllegalArgumentException("client_id is null");
        }
        if (TextUtils.isEmpty(accessToken)) {
            throw new IllegalArgumentException("accesstoken is null");
        }
    }
    /**
     * Bad arguments throw here; every outcome after validation reaches callBack, never a return
     * value.
     */
    @Override
    public void getUserOpenInfo(final String client_id, final String accessToken, final OAuthUseInfoCallBack callBack) {
        checkUserParams(client_id, accessToken);
        openInfo(client_id, accessToken, callBack);
    }

    private void openInfo(String client_id, String accessToken, final OAuthUseInfoCallBack callBack) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("client_id", client_id);
        params.put("access_token", accessToken);
        // The listener comes first and params second; NetApis calls onResult with the response for
        // this request.
        NetApis.getInstance().getUserProfile(new NetResponseListener<NetResponse>() {
            @Override
            public void onResult(NetResponse netResponse) {
                // A null response is reported as network_error and nothing further is parsed.
                if (netResponse == null) {
                    OAuthError error = new OAuthError("network_error", "network_error");
                    callBack.onError(error);
                    return;
                }
                int code = netResponse.getCode();
                //判断是否请求成功
                if (netResponse.getCode() != 0) {
                    String msg = netResponse.getMessage();
                    OAuthError error = new OAuthError(String.valueOf(code), msg);
                    callBack.onError(error);
                } else {
                    // Each field is cast to String; a value of another type throws
                    // ClassCastException, which is caught below and reported as json exception.
                    try {
                        UserInfo info = new UserInfo();
                        // Reads open_id in snake_case, unlike userInfo, which reads openId.
                        info.setOpenId((String) netResponse.get("open_id"));
                        info.setNickName((String) netResponse.get("nickname"));
                        info.setAvatar((String) netResponse.get("avatar"));
                        info.setGender((String) netResponse.get("gender"));
                        info.setLocation((String) netResponse.get("location"));
                        info.setBirthday((String) netResponse.get("birthday"));
                        callBack.onUserInfo(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        OAuthError error = new OAuthError("json exception", "json exception");
                        callBack.onError(error);
                    }
                }
            }
        }, params);
    }

    /**
     * Same flow as openInfo, but calls NetApis.getUserInfo and fills openId, nickname, avatar,
     * email and mobile instead of gender, location and birthday.
     */
    private void userInfo(String client_id, String accessToken, final OAuthUseInfoCallBack callBack) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("client_id", client_id);
        params.put("access_token", accessToken);
        NetApis.getInstance().getUserInfo(new NetResponseListener<NetResponse>() {
            @Override
            public void onResult(NetResponse netResponse) {
                if (netResponse == null) {
                    OAuthError error = new OAuthError("network_error", "network_error");
                    callBack.onError(error);
                    return;
                }
                int code = netResponse.getCode();
                // Same success test as openInfo: only code 0 is parsed into a UserInfo.
                if (netResponse.getCode() != 0) {
                    String msg = netResponse.getMessage();
                    OAuthError error = new OAuthError(String.valueOf(code), msg);
                    callBack.onError(error);
                } else {
                    try {
                        UserInfo info = new UserInfo();
                        info.setOpenId((String) netResponse.get("openId"));
                        info.setNickName((String) netResponse.get("nickname"));
                        info.setAvatar((String) netResponse.get("avatar"));
                        info.setEmail((String) netResponse.get("email"));
                        info.setMobile((String) netResponse.get("mobile"));
                        callBack.onUserInfo(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        OAuthError error = new OAuthError("json exception", "json exception");
                        callBack.onError(error);
                    }
                }
            }
        }, params);
    }
}
