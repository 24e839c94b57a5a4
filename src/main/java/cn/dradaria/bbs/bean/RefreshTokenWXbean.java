/*
 * Holds token strings, openid, scope and an int expires_in.
 */
package cn.dradaria.bbs.bean;

/**
 * 刷新微信token后的数据结构
 *
 */

public class RefreshTokenWXbean {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
}
