/*
 * Describes one option of a vote, with counts and shares held mostly as strings and read and
 * written only through getters and setters.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespContentVoteOption implements Serializable {

    /**
     * vote_num, percentage and ratio are strings, so any sum or comparison across options needs
     * parsing; vote_flag and single_total_num are the only int fields.
     */
    private String vm_num;
    private String name;
    private String vote_id;
    private String id;
    private int vote_flag;
    private String vote_num;
    private String percentage;

    public String getVm_num() {
        return vm_num;
    }

    public void setVm_num(String vm_num) {
        this.vm_num = vm_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVote_flag() {
        return vote_flag;
    }

    public void setVote_flag(int vote_flag) {
        this.vote_flag = vote_flag;
    }

    public String getVote_num() {
        return vote_num;
    }

    public void setVote_num(String vote_num) {
        this.vote_num = vote_num;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public int getSingle_total_num() {
        return single_total_num;
    }

    public void setSingle_total_num(int single_total_num) {
        this.single_total_num = single_total_num;
    }

    /**
     * Declared after the accessors that use them, which Java allows because methods see all fields
     * of their class regardless of order; ratio starts null and single_total_num starts at 0.
     */
    private String ratio;
    private int single_total_num;

}
