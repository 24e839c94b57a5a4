/*
 * Holds one task entry as private fields with plain accessors and a short toString. type and five
 * flag fields are ints, the rest are Strings, and every setter stores its argument unchanged.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can go through Java object serialization; all its fields
 * are Strings or ints, which serialize as well.
 */
public class RespActiveTaskList implements Serializable {
    /**
     * type : 6
     * title : 所有者分数
     * desc : 现有电池207%
     * score : 7
     * count_score : 6654
     * average_score : 平均分
     */

    private int type;
    private String title;
    private String desc;
    private String note;
    /**
     * score and count_score are Strings; the sample has score "7" and count_score "6654". Any sum
     * or comparison needs them parsed first, with empty or non-numeric text handled separately.
     */
    private String score;
    private String count_score;
    private String average_score;
    private String warn_text;
    private String topic_id;
    private String task_img;

    /**
     * link_type is a String while jump_type below is an int; the two are stored independently and
     * never checked against each other.
     */
    private String link_type;

    private String url;

    private String compare_aid;
    /**
     * is_publish_comparison, is_have_comment, flag, jump_type and is_denominator are primitive
     * ints, so a missing value reads as 0, with no way to tell it from an explicit 0.
     */
    private int is_publish_comparison;
    private String product_id;
    private String group_id;
    private int is_have_comment;
    private int flag;
    private int jump_type;
    private int is_denominator;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCount_score() {
        return count_score;
    }

    public void setCount_score(String count_score) {
        this.count_score = count_score;
    }

    public String getAverage_score() {
        return average_score;
    }

    public void setAverage_score(String average_score) {
        this.average_score = average_score;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTask_img() {
        return task_img;
    }

    public void setTask_img(String task_img) {
        this.task_img = task_img;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCompare_aid() {
        return compare_aid;
    }

    public void setCompare_aid(String compare_aid) {
        this.compare_aid = compare_aid;
    }

    public int getIs_publish_comparison() {
        return is_publish_comparison;
    }

    public void setIs_publish_comparison(int is_publish_comparison) {
        this.is_publish_comparison = is_publish_comparison;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getIs_have_comment() {
        return is_have_comment;
    }

    public void setIs_have_comment(int is_have_comment) {
        this.is_have_comment = is_have_comment;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public int getIs_denominator() {
        return is_denominator;
    }

    public void setIs_denominator(int is_denominator) {
        this.is_denominator = is_denominator;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getWarn_text() {
        return warn_text;
    }

    public void setWarn_text(String warn_text) {
        this.warn_text = warn_text;
    }

    @Override
    public String toString() {
        // Prints only score, count_score, type, average_score, title and desc, in that order;
        // note, url and the other fields are left out. For the sample above the output starts
        // ActiveTaskBean{score='7', count_score='6654', type=6, with ints unquoted and a null
        // String printed as 'null'.
        return "ActiveTaskBean{" +
                "score='" + score + '\'' +
                ", count_score='" + count_score + '\'' +
                ", type=" + type +
                ", average_score='" + average_score + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
