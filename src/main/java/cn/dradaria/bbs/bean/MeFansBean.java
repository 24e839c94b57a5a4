/*
 * Holds paged visitor data: errCode, errMsg, visit counts, a VisitorBean list and totalPage as
 * text, so totalPage must be parsed before it can be compared with page numbers.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 根据用户id获取粉丝列表-分页
 */

public class MeFansBean {

    public int errCode;
    public String errMsg;
    public String totalVisitNum;
    public String todayVisitNum;
    public List<VisitorBean> visitor;
    public String totalPage;

    public class VisitorBean {

        public String uid;
        public String username;
        public String avatar;
        public String visittime;
        public String isfollow;
    }
}
