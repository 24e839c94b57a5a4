/*
 * Wraps a RespAirdrop object with value and score, both Strings, each passed through unchanged.
 * Because the class is Serializable, it serializes only if the stored RespAirdrop is null or
 * serializable.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * CircleAirdrop
 */

public class RespCircleAirdrop implements Serializable {

    private RespAirdrop airdrop;    //空投数据
    private String value;
    private String score;

    public RespAirdrop getAirdrop() {
        return airdrop;
    }

    public String getScore() {
        return score;
    }

    public String getValue() {
        return value;
    }

    public void setAirdrop(RespAirdrop airdrop) {
        this.airdrop = airdrop;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
