/*
 * Holds the result of a praise: score, level icon and user level, an energy value with its
 * description, a prise_score flag and a nested RespAirdrop. The accessors only store and return
 * fields.
 */
package com.dorlenia.basebean.resp;

/**
 * 点赞信息
 */
public class RespContentPraise {


    /**
     * score : 0
     * level_icon : 0
     * user_level : 0
     */

    private int score;
    private int level_icon;
    private int user_level;
    private String energy_desc;
    private int prise_score;//是否点过赞
    private int energy;//活跃值
    /**
     * Null until set, so callers check it before reading its contents.
     */
    private RespAirdrop airdrop;

    public String getEnergy_desc() {
        return energy_desc;
    }

    public void setEnergy_desc(String energy_desc) {
        this.energy_desc = energy_desc;
    }

    public int getPrise_score() {
        return prise_score;
    }

    public void setPrise_score(int prise_score) {
        this.prise_score = prise_score;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public RespAirdrop getAirdrop() {
        return airdrop;
    }

    public void setAirdrop(RespAirdrop airdrop) {
        this.airdrop = airdrop;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel_icon() {
        return level_icon;
    }

    public void setLevel_icon(int level_icon) {
        this.level_icon = level_icon;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    /**
     * Prints as "ZanBean{...}" with only score, level_icon and user_level; energy, energy_desc,
     * prise_score and airdrop are left out.
     */
    @Override
    public String toString() {
        return "ZanBean{" +
                "score=" + score +
                ", level_icon=" + level_icon +
                ", user_level=" + user_level +
                '}';
    }
}
