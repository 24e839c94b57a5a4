/*
 * Holds one entry made of an int flag and two strings, sub and value. It implements Serializable
 * so instances can go through Java serialization; its fields are an int and Strings, so nothing
 * inside blocks that.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespUserThirdPartyList implements Serializable {

    private int flag;
    private String sub;
    private String value;

    public int getFlag() {
        return flag;
    }

    public String getSub() {
        return sub;
    }

    public String getValue() {
        return value;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public void setValue(String value) {
        this.value = value;
    }


    @Override
    public String toString() {
        // Prints under the label OtherCountBean, with flag unquoted and the two strings in single
        // quotes.
        return "OtherCountBean{" +
                "flag=" + flag +
                ", sub='" + sub + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
