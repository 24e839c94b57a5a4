/*
 * Holds a page of recommended threads with an int errCode and an int totalPage, while each
 * ListBean keeps its text and counts as strings. Both classes override toString so a whole page
 * can be printed.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 论坛首页推荐列表
 */

public class RecommendListBean {

    public List<ListBean> result;
    public int errCode;
    public String errMsg;
    public int totalPage;

    public class ListBean {

        public String tid;
        public String subject;
        public String author;
        public String views;
        public String recommend_add;
        public String replies;
        public String thumbnail;
        public String avatar;
        public String message;
        public String thumbnail_new;

        /**
         * Prints every field in single quotes but moves thumbnail up beside subject, so the output
         * order differs from the declaration order.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "tid='" + tid + '\'' +
                    ", subject='" + subject + '\'' +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", author='" + author + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", views='" + views + '\'' +
                    ", recommend_add='" + recommend_add + '\'' +
                    ", replies='" + replies + '\'' +
                    ", message='" + message + '\'' +
                    ", thumbnail_new='" + thumbnail_new + '\'' +
                    '}';
        }
    }

    /**
     * Puts result first, rendered through List.toString and ListBean.toString for each entry.
     * errCode and totalPage print unquoted.
     */
    @Override
    public String toString() {
        return "RecommendListBean{" +
                "result=" + result +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", totalPage=" + totalPage +
                '}';
    }
}
