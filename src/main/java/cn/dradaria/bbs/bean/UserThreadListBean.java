/*
 * Holds one page of a user's topics: an int error code, a message, the page count as a string and
 * a list of ThreadListBean rows. Every row field is a string except attachment, which is a list of
 * strings. The toString methods print every field and nest each row's text inside the list text.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 用户主题列表bean
 */

public class UserThreadListBean {

    //     errCode": 0,
    //     errMsg": ""
    //     totalPage": "2"
    //    threadList
    public int errCode;
    public String errMsg;
    /**
     * Unlike the int totalPage in ResultSearchBean1, this one is a string, so a paging loop must
     * parse it first.
     */
    public String totalPage;
    public List<ThreadListBean> threadList;

    @Override
    public String toString() {
        return "UserThreadListBean{" +
                "errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", totalPage='" + totalPage + '\'' +
                ", threadList=" + threadList +
                '}';
    }

    public class ThreadListBean {
        //         dateline": "1505891210",
        //         tid": "680212",
        //         subject": "来啊 造作"
        //         author": 作者名
        //         authorid": 作者id
        //         posttableid": "70",
        //         avatar":"https://xxx.com/xxx.jpg",
        //        stamp" "5"表示推荐
        //        "attachment": [

        // 		],
        //         views": "170"
        //         replies": ""
        //         recommend_add": ""

        public String dateline;
        public String tid;
        public String subject;
        public String author;
        public String authorid;
        public String posttableid;
        public String avatar;
        /**
         * stamp is text. The note above marks "5" as recommended, so test it with
         * "5".equals(stamp), which also copes with null.
         */
        public String stamp;
        /**
         * If nothing sets the list, it stays null, so check it before iterating.
         */
        public List<String> attachment;
        public String views;
        public String replies;
        public String recommend_add;

        @Override
        public String toString() {
            // A null field prints inside the quotes, e.g. subject='null', so this text cannot tell
            // a null apart from the literal string "null".
            return "ThreadListBean{" +
                    "dateline='" + dateline + '\'' +
                    ", tid='" + tid + '\'' +
                    ", subject='" + subject + '\'' +
                    ", author='" + author + '\'' +
                    ", authorid='" + authorid + '\'' +
                    ", posttableid='" + posttableid + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", stamp='" + stamp + '\'' +
                    ", attachment=" + attachment +
                    ", views='" + views + '\'' +
                    ", replies='" + replies + '\'' +
                    ", recommend_add='" + recommend_add + '\'' +
                    '}';
        }
    }

}
