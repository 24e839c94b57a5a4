/*
 * Holds a user-profile reply: errCode, errMsg and one CenterBean whose counts, credits and sign-in
 * fields are strings, except vip and unread_num, which are ints. Both classes override toString so
 * the nested profile prints inside the outer one.
 */
package cn.dradaria.bbs.bean;

/**
 * 获取用户信息
 */

public class PersonalCenterBean {

    public int errCode;
    public String errMsg;
    public CenterBean result;

    public class CenterBean {

        public String uid;
        public String username;
        public String avatar;
        public String grouptitle;
        public String follower;
        public String following;
        public String extcredits1;
        public String extcredits2;
        public String credits;
        public String isSign;
        public String signDays;
        public int vip;
        public int unread_num;
        public String verified;
        public String posts;
        public String visitors;

        /**
         * Lists all sixteen fields in declaration order. Strings are wrapped in single quotes
         * while vip and unread_num appear bare, so a null string shows as 'null' but an unset int
         * shows as 0.
         */
        @Override
        public String toString() {
            return "CenterBean{" +
                    "uid='" + uid + '\'' +
                    ", username='" + username + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", grouptitle='" + grouptitle + '\'' +
                    ", follower='" + follower + '\'' +
                    ", following='" + following + '\'' +
                    ", extcredits1='" + extcredits1 + '\'' +
                    ", extcredits2='" + extcredits2 + '\'' +
                    ", credits='" + credits + '\'' +
                    ", isSign='" + isSign + '\'' +
                    ", signDays='" + signDays + '\'' +
                    ", vip=" + vip +
                    ", unread_num=" + unread_num +
                    ", verified='" + verified + '\'' +
                    ", posts='" + posts + '\'' +
                    ", visitors='" + visitors + '\'' +
                    '}';
        }
    }

    /**
     * Concatenating result calls CenterBean.toString, or prints null if result is unset, giving
     * PersonalCenterBean{errCode=0, errMsg='ok', result=null}.
     */
    @Override
    public String toString() {
        return "PersonalCenterBean{" +
                "errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", result=" + result +
                '}';
    }
}
