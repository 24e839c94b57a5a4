/*
 * Public-field holder pairing an OAuthToken with system account info.
 */
package cn.dradaria.oauthsdk;

import com.ztemt.account.ZteSystemAccountInfo;

public class OAuthResponseFuse {
    public OAuthToken oAuthToken;
    public ZteSystemAccountInfo zteSystemAccountInfo;
}
