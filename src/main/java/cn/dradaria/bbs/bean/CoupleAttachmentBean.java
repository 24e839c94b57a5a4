/*
 * Plain data holder for a reply: an error code, a message, and a nested result of string fields.
 */
package cn.dradaria.bbs.bean;

public class CoupleAttachmentBean {
    public int errcode;
    public String errmsg;
    public Result result;
    /**
     * Non-static inner class, so each Result needs an enclosing CoupleAttachmentBean instance.
     */
    public class Result{
        public String name;
        public String host;
        public String attachment;
        public String file_size;
    }

}
