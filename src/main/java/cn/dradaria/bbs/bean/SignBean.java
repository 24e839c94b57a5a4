/*
 * Holds a sign-in reply: an int error code, a message and one SignedBean whose rewards, level, day
 * counts and time all arrive as strings, so any arithmetic on them needs parsing.
 */
package cn.dradaria.bbs.bean;

/**
 * 签到
 */

public class SignBean {

    public int errCode;
    public String errMsg;
    public SignedBean result;

    public

    class SignedBean {
        public String reward;
        public String avatar;
        public String level;
        public String lasted;
        public String userName;
        public String time;
        public String randomReward;
        public String days;
        public String mdays;
        public String lastedReward;
    }

}
