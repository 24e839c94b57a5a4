/*
 * Holds a thread's share data (author, link, picture URL, text) and its counters under an int
 * errCode. toString nests the toString of both inner objects.
 */
package cn.dradaria.bbs.bean;

public class ForumCommonBean {
    public int errCode;
    public String errmsg;
    public ShareInfo shareInfo;
    public ThreadInfo threadInfo;

    /**
     * An inner class, so creating one in code needs a ForumCommonBean instance.
     */
    public class ShareInfo {
        public String author;
        public String link;
        public String picUrl;
        public String text;

        public String toString() {
            return "ShareInfo{text='" + this.text + '\'' + ", link='" + this.link + '\'' + ", picUrl='" + this.picUrl + '\'' + ", author='" + this.author + '\'' + '}';
        }
    }

    /**
     * is_common, recommend_add and replies are Strings; parse them before comparing as numbers.
     */
    public class ThreadInfo {
        public String is_common;
        public String recommend_add;
        public String replies;

        public String toString() {
            return "ThreadInfo{replies='" + this.replies + '\'' + ", recommend_add='" + this.recommend_add + '\'' + ", is_common='" + this.is_common + '\'' + '}';
        }
    }

    public String toString() {
        return "ForumCommonBean{errCode=" + this.errCode + ", errmsg='" + this.errmsg + '\'' + ", threadInfo=" + this.threadInfo + ", shareInfo=" + this.shareInfo + '}';
    }
}
