/*
 * Holds a page of Friend1Bean entries (avatar, follow count, mutual, uid, username), all Strings,
 * plus a String totalPage.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class FollowFriend1Bean {
    public int errCode;
    public String errMsg;
    public List<Friend1Bean> result;
    public String totalPage;

    public class Friend1Bean {
        public String avatar;
        public String followNum;
        public String mutual;
        public String uid;
        public String username;
    }
}
