/*
 * Holds a numeric errCode, errMsg, visit totals and totalPage as strings, and a visitor list. Its
 * fields match MeFansBean, yet the two types are distinct and not interchangeable.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 根据用户id获取粉丝列表2
 */

public class MeFans2Bean {

    public int errCode;
    public String errMsg;
    public String totalVisitNum;
    public String todayVisitNum;
    public String totalPage;
    public List<VisitorBean> visitor;

    public class VisitorBean {

        public String uid;
        public String username;
        public String avatar;
        public String visittime;
        public String isfollow;
    }

}
