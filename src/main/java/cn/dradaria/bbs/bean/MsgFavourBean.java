/*
 * Holds a paged like-notice reply: errCode and dTag are ints and the page counters are strings.
 * Each Result row carries username, avatar, thread fields, isnew and href.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 消息提醒——赞
 */

public class MsgFavourBean {

    public int errCode;
    public String errMsg;
    public String totalPage;
    public String curPage;
    public int dTag; //是否跳转界面
    public List<Result> result;

    public class Result {

        public String username;
        public String avatar;
        public String dateline;
        public String tid;
        public String subject;
        public String thumb;
        public String message;
        public String isnew;
        public String href;
    }
}
