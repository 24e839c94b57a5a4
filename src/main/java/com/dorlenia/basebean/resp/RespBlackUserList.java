/*
 * Holds one entry pairing uid with other_uid, along with block_type, block_status, timestamps, and
 * display data such as nickname, profile_image, score, level and praiseNum, each passed through
 * unchanged by its getter and setter. The class implements Serializable, and every field is a
 * String or an int, so the whole object goes through Java serialization. No serialVersionUID is
 * declared, so the JVM derives one from the class shape. Changing its fields or methods changes
 * that value and stops copies serialized earlier from being read back.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * 黑名单
 */

public class RespBlackUserList implements Serializable {

    private String id;
    private String uid;
    private String other_uid;
    private String block_type;
    private String block_status;
    /**
     * is_replay is a String, not a boolean or an int, so any flag check on it compares text.
     */
    private String is_replay;
    private String created_at;
    private String updated_at;
    private String num;
    private String nickname;
    private String profile_image;
    private String score;
    /**
     * level is the only int field; every other field, including score, num and praiseNum, is a
     * String and needs parsing before arithmetic.
     */
    private int level;
    /**
     * praiseNum is camelCase while every other field uses underscores; its accessors are
     * getPraiseNum and setPraiseNum.
     */
    private String praiseNum;


    public String getBlock_status() {
        return block_status;
    }

    public String getBlock_type() {
        return block_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getIs_replay() {
        return is_replay;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNum() {
        return num;
    }

    public String getOther_uid() {
        return other_uid;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getScore() {
        return score;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setBlock_status(String block_status) {
        this.block_status = block_status;
    }

    public void setBlock_type(String block_type) {
        this.block_type = block_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_replay(String is_replay) {
        this.is_replay = is_replay;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOther_uid(String other_uid) {
        this.other_uid = other_uid;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public String toString() {
        // Uses the label BlackUserBean and prints profile_image under the key profile_name. It
        // also wraps the int level in quotes like the String fields, so not every key in the
        // output matches a field name or type.
        return "BlackUserBean{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", other_uid='" + other_uid + '\'' +
                ", block_type='" + block_type + '\'' +
                ", block_status='" + block_status + '\'' +
                ", is_replay='" + is_replay + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", num='" + num + '\'' +
                ", nickname='" + nickname + '\'' +
                ", profile_name='" + profile_image + '\'' +
                ", score='" + score + '\'' +
                ", level='" + level + '\'' +
                ", praiseNum='" + praiseNum + '\'' +
                '}';
    }
}
