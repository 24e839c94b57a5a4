/*
 * Plain holder for a cid string and three ints, user_level, score and level_icon, with getters and
 * setters and no logic. An int that is never set reads as 0.
 */
package com.dorlenia.basebean.resp;

public class RespForward {

    private String  cid;
    private int user_level;
    private int score;
    private int level_icon;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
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
}
