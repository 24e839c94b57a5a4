/*
 * Carries an int errCode, a message and a status string.
 */
package cn.dradaria.bbs.bean;

public class AuthenticationBean {
    public String errmsg;
    public String status;
    public int errCode;
}
