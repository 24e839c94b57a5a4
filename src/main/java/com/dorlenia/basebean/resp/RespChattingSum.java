/*
 * Holds three int values, count, momentsNum and isRegister, each 0 until set and passed through
 * unchanged. The class is Serializable with no serialVersionUID, so its stream form depends on
 * these field names and types.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * 聊天总数量
 */

public class RespChattingSum implements Serializable {

    private int count;
    private int momentsNum;
    private int isRegister;

    public int getCount() {
        return count;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public int getMomentsNum() {
        return momentsNum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public void setMomentsNum(int momentsNum) {
        this.momentsNum = momentsNum;
    }
}
