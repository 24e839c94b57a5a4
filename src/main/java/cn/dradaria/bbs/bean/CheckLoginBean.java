/*
 * Holds a LoginBean user record with an int uid and a token, plus an AvatarBean of four image
 * strings (big, middle, real, small), under an int errCode.
 */
package cn.dradaria.bbs.bean;

public class CheckLoginBean {
    public int errCode;
    public String errMsg;
    public LoginBean userInfo;

    public class AvatarBean {
        public String big;
        public String middle;
        public String real;
        public String small;
    }

    public class LoginBean {
        public String area;
        public AvatarBean avatar;
        public String email;
        public String mobile;
        public String nickname;
        public String token;
        public int uid;
        public String username;
        public String userno;
    }
}
