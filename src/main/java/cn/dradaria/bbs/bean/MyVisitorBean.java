/*
 * Holds visitor paging data like MeFansBean but adds an int dTag, and each VisitorBean carries
 * author_vip as a boolean instead of a string.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 获取看过我的
 * MyVisitorBean
 */

public class MyVisitorBean {

    public int errCode;
    public String errMsg;
    public String totalPage;
    public String totalVisitNum;
    public String todayVisitNum;
    public int dTag; //网页跳转的标志
    public List<VisitorBean> visitor;

    public class VisitorBean {
        public String uid;
        public String username;
        public String avatar;
        public String visittime;
        public String isfollow;
        public boolean author_vip; //是否vip
    }
}
