/*
 * Holds a RespWinLotteryCode object and a lotteryCode string side by side. The two are set
 * independently, and nothing here keeps them consistent or checks either for null.
 */
package com.dorlenia.basebean.resp;

public class RespWinLottery {
    private RespWinLotteryCode lottery;
    private String lotteryCode;

    public RespWinLotteryCode getLottery() {
        return lottery;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public void setLottery(RespWinLotteryCode lottery) {
        this.lottery = lottery;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }
}
