/*
 * Holds a paged list of comment notices: totalPage and curPage are strings while dTag is an int.
 * Each CommentBean carries poster, thread and comment details plus an href. Both classes override
 * toString so the whole reply can be logged.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 消息提醒——评论对我的
 */

public class MsgCommentBean {

    public int errCode;
    public String errMsg;
    public String totalPage;
    public String curPage;
    public int dTag; //强制网页跳转的flag 0不跳 1跳 并把 href的链接传回去
    public List<CommentBean> result;

    public class CommentBean {

        public String username;
        public String avatar;
        public String dateline;
        public String tid;
        public String pid;
        public String subject;
        public String thumb;
        public String message;
        public String isnew;
        public String comment;
        public String href;

        /**
         * Renders all eleven fields in declaration order, each as name='value' in single quotes.
         */
        @Override
        public String toString() {
            return "CommentBean{" +
                    "username='" + username + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", dateline='" + dateline + '\'' +
                    ", tid='" + tid + '\'' +
                    ", pid='" + pid + '\'' +
                    ", subject='" + subject + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", message='" + message + '\'' +
                    ", isnew='" + isnew + '\'' +
                    ", comment='" + comment + '\'' +
                    ", href='" + href + '\'' +
                    '}';
        }
    }

    /**
     * errCode and dTag print unquoted as numbers. result is rendered through List.toString, which
     * calls CommentBean.toString for each entry, so errCode 0, dTag 1 and an empty list end in
     * ..., dTag=1, result=[]}.
     */
    @Override
    public String toString() {
        return "MsgCommentBean{" +
                "errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", totalPage='" + totalPage + '\'' +
                ", curPage='" + curPage + '\'' +
                ", dTag=" + dTag +
                ", result=" + result +
                '}';
    }
}
