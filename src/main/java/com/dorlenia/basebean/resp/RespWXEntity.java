package com.dorlenia.basebean.resp;

/**
 * WeChat's answer to the sign-in authorization: its access token and the user's union id.
 */
public class RespWXEntity {
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
