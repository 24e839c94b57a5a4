/*
 * Holds a uid, an access_token, an int flag, and an area_code and mobile pair, each stored and
 * returned unchanged by its getter and setter with no validation.
 */
package com.dorlenia.basebean.resp;

/**
 * 绑定手机号 标记
 */

public class RespBindFlag {

    private String uid;
    private String access_token;
    /**
     * flag is an int, so a record that never had it set reads 0, which is indistinguishable from
     * an explicit 0.
     */
    private int flag;
    private String area_code;
    private String mobile;

    public String getAccess_token() {
        return access_token;
    }

    public String getArea_code() {
        return area_code;
    }

    public int getFlag() {
        return flag;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUid() {
        return uid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
