/*
 * Holds the reply to a phone code request. All four fields, including the expiry stamp and the
 * code, are strings.
 */
package cn.dradaria.bbs.bean;

/**
 * 用户手机验证码请求后返回值的bean
 */
public class UserMobileCodeBean {

    //    errcode": "0",
    //    "errmsg"
    //    expire_time": "20171229110000",
    //    code": "3721"
    public String errcode;
    public String errmsg;
    public String expire_time;

    public String code;
}
