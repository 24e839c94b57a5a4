/*
 * Pairs an int actionType, which reads 0 until set, with a free-form other string in a
 * Serializable bean. toString prints both and quotes other.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespAppInfoPoints implements Serializable {
    private int actionType;
    private String other;

    public int getActionType() {
        return actionType;
    }

    public String getOther() {
        return other;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setOther(String other) {
        this.other = other;
    }

    @Override
    public String toString() {
        return "RespAppInfoPoints{" +
                "actionType=" + actionType +
                ", other='" + other + '\'' +
                '}';
    }
}
