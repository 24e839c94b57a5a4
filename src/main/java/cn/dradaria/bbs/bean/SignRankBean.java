/*
 * Holds a sign-in ranking reply: a list of RankBean rows plus one UserInfoBean for the current
 * user, with an error code and message.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 签到排行的bean
 */
public class SignRankBean {


    public int errCode;
    public String errMsg;
    public List<RankBean> resultRank;
    public UserInfoBean resultUserInfo;

    public class RankBean {
        public String lastreward;
        public String avatar;
        public String username;
        public String time;
        public String uid;
        public Boolean author_vip;

    }

    /**
     * This nested UserInfoBean is a different type from the top-level UserInfoBean in this
     * package. Inside this class, the name refers to the nested one.
     */
    public class UserInfoBean {
        public String lastReward;
        public Boolean author_vip;
        public String avatar;
        public String rank;
        public String userName;
    }
}
