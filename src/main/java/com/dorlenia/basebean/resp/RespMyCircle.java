/*
 * Stores fifteen values, four ints and eleven Strings, with plain accessors and a toString that
 * lists them. Count-like values such as users_count, void_users_count and count_num are Strings,
 * so they must be parsed before arithmetic, while num and end_id are ints whose getters hand them
 * back as Object.
 */
package com.dorlenia.basebean.resp;

/**
 * describe: 我的圈子
 */
public class RespMyCircle {

    private String group_id;
    private int num;
    private int end_id;
    private String name;
    private String summary;
    private String background_image;
    private String advert;
    private String users_count;
    private String void_users_count;
    private int statua;
    private String id;
    private String red_spot;
    private String count_num;
    /**
     * isMember is the only camelCase field, so its accessors are getIsMember/setIsMember and a
     * name-based mapper sees isMember, not is_member.
     */
    private int isMember;
    private String topic_type;


    public String getAdvert() {
        return advert;
    }

    public String getBackground_image() {
        return background_image;
    }

    public String getCount_num() {
        return count_num;
    }

    /**
     * Returns the int boxed to Integer under the Object type, so callers need a cast such as
     * (Integer) getEnd_id() to get the number back, while setEnd_id still takes an int.
     */
    public Object getEnd_id() {
        return end_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getName() {
        return name;
    }

    /**
     * Same boxing as getEnd_id: num set to 5 comes back as an Integer 5 typed as Object.
     */
    public Object getNum() {
        return num;
    }

    public String getRed_spot() {
        return red_spot;
    }

    public int getStatua() {
        return statua;
    }

    public String getSummary() {
        return summary;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public String getUsers_count() {
        return users_count;
    }

    public String getVoid_users_count() {
        return void_users_count;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setCount_num(String count_num) {
        this.count_num = count_num;
    }

    public void setEnd_id(int end_id) {
        this.end_id = end_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRed_spot(String red_spot) {
        this.red_spot = red_spot;
    }

    public void setStatua(int statua) {
        this.statua = statua;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public void setUsers_count(String users_count) {
        this.users_count = users_count;
    }

    public void setVoid_users_count(String void_users_count) {
        this.void_users_count = void_users_count;
    }

    /**
     * Prints fields in declaration order from group_id through isMember, quoting Strings except
     * count_num, and leaves out topic_type; for example num=3 appears as ", num=3".
     */
    @Override
    public String toString() {
        return "MyCircleData{" +
                "group_id='" + group_id + '\'' +
                ", num=" + num +
                ", end_id=" + end_id +
                ", name='" + name + '\'' +
                ", summary='" + summary + '\'' +
                ", background_image='" + background_image + '\'' +
                ", advert='" + advert + '\'' +
                ", users_count='" + users_count + '\'' +
                ", void_users_count='" + void_users_count + '\'' +
                ", statua=" + statua +
                ", id='" + id + '\'' +
                ", red_spot='" + red_spot + '\'' +
                ", count_num=" + count_num +
                ", isMember=" + isMember +
                '}';
    }
}
