/*
 * Holds a login reply: errcode and errmsg as strings, plus a token and an int user_id under
 * result.
 */
package cn.dradaria.bbs.bean;

public class UserLoginBean {

    public String errcode;
    public String errmsg;
    public Loginbean result;

    public class Loginbean {
        //         token
//        user_id": 123456
        public String token;
        public int user_id;
    }
}
