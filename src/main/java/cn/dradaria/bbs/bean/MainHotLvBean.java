/*
 * Carries a hot-thread list: errCode, errMsg and a List of HotListBean rows. Each row keeps its
 * counters, flags and times as strings, and keeps attachment as a list of strings. Both classes
 * override toString so a whole reply prints in one call, and the outer output embeds the list's
 * own rendering of each row.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class MainHotLvBean {

    public int errCode;
    public String errMsg;

    public List<HotListBean> result;

    public class HotListBean {

        public String fid;
        public String tid;
        public String typeid;
        public String subject;
        public String dateline;
        public String uid;
        public String author;
        public String stamp;
        public String views;
        public String replies;
        public String recommend_add;
        public String is_top;
        public String is_up;
        public String top_time;
        public String up_time;
        public String groupid;
        public String avatar;
        public String message;
        public String pid;
        public String set_red_grouptitle; //颜色等级
        public List<String> attachment;
        public String verified_realname;

        /**
         * Prints each field as name='value' in single quotes, except attachment, which is appended
         * through the list's own toString. Attachment also comes before set_red_grouptitle here,
         * although it is declared after it.
         */
        @Override
        public String toString() {
            return "HotListBean{" +
                    "fid='" + fid + '\'' +
                    ", tid='" + tid + '\'' +
                    ", typeid='" + typeid + '\'' +
                    ", subject='" + subject + '\'' +
                    ", dateline='" + dateline + '\'' +
                    ", uid='" + uid + '\'' +
                    ", author='" + author + '\'' +
                    ", stamp='" + stamp + '\'' +
                    ", views='" + views + '\'' +
                    ", replies='" + replies + '\'' +
                    ", recommend_add='" + recommend_add + '\'' +
                    ", is_top='" + is_top + '\'' +
                    ", is_up='" + is_up + '\'' +
                    ", top_time='" + top_time + '\'' +
                    ", up_time='" + up_time + '\'' +
                    ", groupid='" + groupid + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", message='" + message + '\'' +
                    ", pid='" + pid + '\'' +
                    ", attachment=" + attachment +
                    ", set_red_grouptitle='" + set_red_grouptitle + '\'' +
                    ", verified_realname='" + verified_realname + '\'' +
                    '}';
        }
    }

    /**
     * Relies on List.toString to render result, which calls HotListBean.toString for each row. For
     * errCode 0, errMsg "ok" and a null result it yields MainHotLvBean{errCode=0, errMsg='ok',
     * result=null}.
     */
    @Override
    public String toString() {
        return "MainHotLvBean{" +
                "errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", result=" + result +
                '}';
    }
}
