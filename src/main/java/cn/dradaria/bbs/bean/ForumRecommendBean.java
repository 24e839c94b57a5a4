/*
 * Carries an int errCode and message; toString prints both.
 */
package cn.dradaria.bbs.bean;

public class ForumRecommendBean {
    public int errCode;
    public String errMsg;

    public String toString() {
        return "ForumRecommendBean{errCode=" + this.errCode + ", errMsg='" + this.errMsg + '\'' + '}';
    }
}
