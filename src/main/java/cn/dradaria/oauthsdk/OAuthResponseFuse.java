package cn.dradaria.oauthsdk;

import d1.e_2;

/**
 * Plain holder with public fields. Both stay null until the caller assigns them.
 */
public class OAuthResponseFuse {
    public OAuthToken oAuthToken;
    public e_2 zteSystemAccountInfo;
}
