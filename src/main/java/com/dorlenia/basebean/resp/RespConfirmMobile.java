/*
 * Carries one int result, isExisted, behind a getter and setter, and prints it as
 * "MobileBean{isExisted=...}".
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespConfirmMobile implements Serializable {

    private int isExisted;

    public int getIsExisted() {
        return isExisted;
    }

    public void setIsExisted(int isExisted) {
        this.isExisted = isExisted;
    }

    @Override
    public String toString() {
        return "MobileBean{" +
                "isExisted=" + isExisted +
                '}';
    }
}
