/*
 * Holds a list of StickBean thread summaries under an int errCode. StickBean has the same fields
 * as ForumThreadListBean.ThreadListBean but is a separate type with no toString, so moving between
 * them needs a field-by-field copy.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class ForumMoreStickBean {
    public int errCode;
    public String errMsg;
    public List<StickBean> result;

    public class StickBean {
        /**
         * author_vip is the only boolean; counts such as views and replies are Strings.
         */
        public List<String> attachment;
        public String author;
        public boolean author_vip;
        public String avatar;
        public String dateline;
        public String fid;
        public String grouptitle;
        public String recommend_add;
        public String replies;
        public String set_red_grouptitle;
        public String stamp;
        public String subject;
        public String tid;
        public String type;
        public String uid;
        public String verified_realname;
        public String views;
    }
}
