/*
 * Holds a parsed private message response: an error code and text, plus one entry per conversation
 * with its last message.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 消息提醒-私信
 */
public class MsgPrivateBean {

    public int errCode;
    public String errMsg;
    public List<PrivateBean> result;

    public class PrivateBean {
        public String plid;
        public String username;
        public String avatar;
        public String lastmessage;
        public String dateline;
        public String isnew;

        /**
         * Lets a caller change a conversation's new flag after loading.
         */
        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }
    }
}
