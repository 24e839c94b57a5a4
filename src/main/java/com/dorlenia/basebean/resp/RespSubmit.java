/*
 * Holds the reply to a submit action as a mutable bean that bundles a score, level values, an id
 * and nested reward objects. The accessors only read or assign fields.
 */
package com.dorlenia.basebean.resp;

public class RespSubmit {

    private RespAirdrop airdrop;
    private int score;
    private int user_level;
    private int level_icon;
    private String cid;
    private RespLotteryProduct lottery_product;
    /**
     * energy_prize is public and has no getter or setter, so callers read and write it directly;
     * it stays null unless something assigns it.
     */
    public RespAirEnergy energy_prize;

    public RespAirdrop getAirdrop() {
        return airdrop;
    }

    public String getCid() {
        return cid;
    }

    public int getLevel_icon() {
        return level_icon;
    }

    public RespLotteryProduct getLottery_product() {
        return lottery_product;
    }

    public int getScore() {
        return score;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setAirdrop(RespAirdrop airdrop) {
        this.airdrop = airdrop;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setLevel_icon(int level_icon) {
        this.level_icon = level_icon;
    }

    public void setLottery_product(RespLotteryProduct lottery_product) {
        this.lottery_product = lottery_product;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }
}
