/*
 * Holds a user's home page reply: an int error code, a message and one HomeBean with profile,
 * follow and credit fields. Each toString prints every field, with HomeBean's text nested in the
 * outer text, so a null userInfo shows as userInfo=null.
 */
package cn.dradaria.bbs.bean;

/**
 * 用户主页信息bean
 */

public class UserHomeBean {

    public int errCode;
    public String errMsg;
    public HomeBean userInfo;

    @Override
    public String toString() {
        return "UserHomeBean{" +
                "errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    public class HomeBean {
        //       username": "用户名",
//        avatar": "https://xxx.com/xxx.jpg"(当不存在时返回空），
//        verified": "2"(制定值为-1检查),
//        follower": "关注我的数量",
//        following": "我关注的数量",
//        is_follwing": "0":"我未关注Ta" "1":"我关注了Ta”
//        author_vip": 0(是否企业号/企业认证 为1当是企业号的时候，下面才有attach_text,grouptitle可能为头衔信息)
//        nubia_credits": "牛币",
//        nubia_num": "牛粉经验",
//        expen_num": "消费数",
//        grouptitle": "头衔"
        public String username;
        public String avatar;
        /**
         * verified is a string. The note above says a check compares it with "-1", so use equals
         * rather than ==.
         */
        public String verified;
        public String follower;
        public String following;
        public String is_follw;
        /**
         * A primitive boolean, so when nothing sets it, it reads as false.
         */
        public boolean author_vip;
        /**
         * The credit, experience and spending values are strings, so they need parsing before
         * comparison or arithmetic.
         */
        public String nubia_credits;
        public String nubia_num;
        public String expen_num;
        public String grouptitle;

        @Override
        public String toString() {
            return "HomeBean{" +
                    "username='" + username + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", verified='" + verified + '\'' +
                    ", follower='" + follower + '\'' +
                    ", following='" + following + '\'' +
                    ", is_follw='" + is_follw + '\'' +
                    ", author_vip=" + author_vip +
                    ", nubia_credits='" + nubia_credits + '\'' +
                    ", nubia_num='" + nubia_num + '\'' +
                    ", expen_num='" + expen_num + '\'' +
                    ", grouptitle='" + grouptitle + '\'' +
                    '}';
        }
    }

}
