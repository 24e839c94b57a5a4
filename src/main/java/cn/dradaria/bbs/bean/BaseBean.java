/*
 * A minimal result with a string errCode and errMsg; toString prints both.
 */
package cn.dradaria.bbs.bean;

public class BaseBean {
    public String errCode;
    public String errMsg;

    public String toString() {
        return "BaseBean{errCode='" + this.errCode + '\'' + ", errMsg='" + this.errMsg + '\'' + '}';
    }
}
