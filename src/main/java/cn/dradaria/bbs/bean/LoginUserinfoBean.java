/*
 * Wraps a login reply: a numeric errCode and errMsg plus a UserInfoBean whose avatar field points
 * at the sibling AvatarBean, which holds four image variants.
 */
package cn.dradaria.bbs.bean;

public class LoginUserinfoBean {

    public UserInfoBean userInfo;
    public int errCode;
    public String errMsg;

    public class UserInfoBean {

        public int uid;
        public String username;
        public String token;
        public AvatarBean avatar;
        public String email;
        public String mobile;
        public String verified;
        public String area;
        public String userno;


    }

    public class AvatarBean {

        public String big;
        public String middle;
        public String small;
        public String real;


    }
}
