/*
 * Carries two ints, code and errCode, plus a message; toString prints all three.
 */
package cn.dradaria.bbs.bean;

public class ForumCollectionBean {
    public int code;
    public int errCode;
    public String errmsg;

    public String toString() {
        return "ForumCollectionBean{errCode=" + this.errCode + ", errmsg='" + this.errmsg + '\'' + ", code=" + this.code + '}';
    }
}
