/*
 * Holds an account lookup result: an error code and message as strings, plus a UserInfo with name,
 * email, mobile and an integer password.
 */
package cn.dradaria.bbs.bean;

public class AccountManagersBean {
    public String errcode;
    public UserInfo userInfo;
    public String errmsg;

    /**
     * A non-static inner class, so code that creates one needs an AccountManagersBean instance;
     * its toString prints every field, password included.
     */
    public class UserInfo {
        public String username;
        public String email;
        public String mobile;
        public int password;

        public String toString() {
            return "UserInfo{username='" + this.username + '\'' + ", email='" + this.email + '\'' + ", mobile='" + this.mobile + '\'' + ", password=" + this.password + '}';
        }
    }

    public String toString() {
        return "AccountManagersBean{errmsg='" + this.errmsg + '\'' + ", userInfo=" + this.userInfo + ", errcode='" + this.errcode + '\'' + '}';
    }
}
