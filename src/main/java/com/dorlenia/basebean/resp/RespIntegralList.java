package com.dorlenia.basebean.resp;

/** What claiming an activity's prize gave: the points added and the user's total. */
public class RespIntegralList {
    private int integral;
    private int total;

    public int getIntegral() {
        return integral;
    }

    public int getTotal() {
        return total;
    }
}
