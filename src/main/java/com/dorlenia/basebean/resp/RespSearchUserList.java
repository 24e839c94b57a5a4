/*
 * Holds one user entry of a search result as a plain mutable bean, where each private field has a
 * getter and a setter that only read or assign it, with no checks and no defaults beyond Java's
 * zero and null. Field names keep snake_case, so accessors such as getCount_praise follow them
 * rather than camelCase.
 */
package com.dorlenia.basebean.resp;

public class RespSearchUserList {

    private int uid;
    private String nickname;
    private String profile_image;
    private int num;
    private int count_praise;
    /**
     * score is kept as a String while the other counters are ints, so callers must parse it before
     * comparing or summing.
     */
    private String score;
    private int level;
    private int is_fan;
    private String user_type;

    public int getCount_praise() {
        return count_praise;
    }

    public int getIs_fan() {
        return is_fan;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNum() {
        return num;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getScore() {
        return score;
    }

    public int getUid() {
        return uid;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setCount_praise(int count_praise) {
        this.count_praise = count_praise;
    }

    public void setIs_fan(int is_fan) {
        this.is_fan = is_fan;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    @Override
    public String toString() {
        // Builds a one-line debug text of every field in declaration order; string fields are
        // wrapped in quotes, so a null nickname prints as 'null'.
        return "UserBean{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", profile_image='" + profile_image + '\'' +
                ", num=" + num +
                ", count_praise=" + count_praise +
                ", score='" + score + '\'' +
                ", level=" + level +
                ", is_fan=" + is_fan +
                ", user_type='" + user_type + '\'' +
                '}';
    }
}
