/*
 * Shaped like FollowFriend1Bean, but entries carry followuid and fusername and have no mutual
 * field.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class FollowFriend2Bean {
    public int errCode;
    public String errMsg;
    public List<Friend2Bean> result;
    public String totalPage;

    public class Friend2Bean {
        public String avatar;
        public String followNum;
        public String followuid;
        public String fusername;
    }
}
