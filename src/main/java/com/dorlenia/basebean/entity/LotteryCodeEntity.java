package com.dorlenia.basebean.entity;

/** One lottery code slot: its code and state (0 not yet obtained, 1 obtained, 2 won). */
public class LotteryCodeEntity {
    private String code;
    private int codeType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }
}
