/*
 * Holds errCode, errMsg and a list of PrivateinBean messages, each with pmid, username, avatar,
 * message and dateline as strings.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 用户收到私信获取
 */

public class MsgPrivateinBean {

    public int errCode;
    public String errMsg;
    public List<PrivateinBean> result;

    public class PrivateinBean {

        public String pmid;
        public String username;
        public String avatar;
        public String message;
        public String dateline;
    }
}
