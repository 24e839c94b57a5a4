/*
 * Holds one vote attached to content: its counts, texts, the viewer's state and a list of
 * RespContentVoteOption entries, reached through getter and setter pairs with no validation. It
 * implements Serializable, so writing it also writes vote_options; RespContentVoteOption is
 * Serializable, and the List held at runtime must be a serializable implementation for that to
 * succeed.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

public class RespContentVote implements Serializable {

    /**
     * vote_user and vote_num are independent ints; nothing here keeps vote_num equal to the sum of
     * the option counts.
     */
    private int vote_user;
    private int is_expire;
    private String button_desc;
    private int is_have_vote;
    /**
     * is_single is a String while the other is_ flags are ints, so compare it as text with equals
     * rather than numerically or with ==.
     */
    private String is_single;
    private String vote_desc;
    private String vote_title;
    private String vote_id;
    private int vote_num;

    /**
     * getVote_options returns this stored list reference, so a caller that adds or removes options
     * changes this vote.
     */
    private List<RespContentVoteOption> vote_options;
    private String user_vote_desc_item;
    private int anonymous_type;

    private String comment_id;

    public int getVote_user() {
        return vote_user;
    }

    public void setVote_user(int vote_user) {
        this.vote_user = vote_user;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }

    public String getButton_desc() {
        return button_desc;
    }

    public void setButton_desc(String button_desc) {
        this.button_desc = button_desc;
    }

    public int getIs_have_vote() {
        return is_have_vote;
    }

    public void setIs_have_vote(int is_have_vote) {
        this.is_have_vote = is_have_vote;
    }

    public String getIs_single() {
        return is_single;
    }

    public void setIs_single(String is_single) {
        this.is_single = is_single;
    }

    public String getVote_desc() {
        return vote_desc;
    }

    public void setVote_desc(String vote_desc) {
        this.vote_desc = vote_desc;
    }

    public String getVote_title() {
        return vote_title;
    }

    public void setVote_title(String vote_title) {
        this.vote_title = vote_title;
    }

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public int getVote_num() {
        return vote_num;
    }

    public void setVote_num(int vote_num) {
        this.vote_num = vote_num;
    }

    public List<RespContentVoteOption> getVote_options() {
        return vote_options;
    }

    public void setVote_options(List<RespContentVoteOption> vote_options) {
        this.vote_options = vote_options;
    }

    public String getUser_vote_desc_item() {
        return user_vote_desc_item;
    }

    public void setUser_vote_desc_item(String user_vote_desc_item) {
        this.user_vote_desc_item = user_vote_desc_item;
    }

    public int getAnonymous_type() {
        return anonymous_type;
    }

    public void setAnonymous_type(int anonymous_type) {
        this.anonymous_type = anonymous_type;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    /**
     * Lists ten fields in an order different from the declarations and leaves out
     * user_vote_desc_item, anonymous_type and comment_id; vote_options prints through each
     * option's own toString, which RespContentVoteOption does not override, so options appear as
     * class name and hash code.
     */
    @Override public String toString() {
        return "VoteBean{" +
                "vote_user=" + vote_user +
                ", is_expire=" + is_expire +
                ", button_desc='" + button_desc + '\'' +
                ", is_have_vote=" + is_have_vote +
                ", is_single='" + is_single + '\'' +
                ", vote_desc='" + vote_desc + '\'' +
                ", vote_title='" + vote_title + '\'' +
                ", vote_id='" + vote_id + '\'' +
                ", vote_options=" + vote_options +
                ", vote_num=" + vote_num +
                '}';
    }
}
