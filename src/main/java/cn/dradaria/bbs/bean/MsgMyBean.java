/*
 * Follows the same paging layout as MsgFavourBean, with errCode and dTag as ints and totalPage and
 * curPage as strings. Each MyBean row also carries a pid.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 消息提醒——我的主题
 */

public class MsgMyBean {

    public int errCode;
    public String errMsg;
    public String totalPage;
    public String curPage;
    public int dTag; //是否跳转界面
    public List<MyBean> result;

    public class MyBean {

        public String username;
        public String avatar;
        public String dateline;
        public String tid;
        public String subject;
        public String thumb;
        public String message;
        public String isnew;
        public String href;
        public String pid;
    }
}
