/*
 * Holds a token reply. expires_in is an int, and every other field is a string.
 */
package cn.dradaria.bbs.bean;

/**
 * 微信token
 */

public class TokenWXbean {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
