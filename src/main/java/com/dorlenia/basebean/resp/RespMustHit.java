/*
 * Holds seven values, three ints and four Strings, with no derived fields. total_heat sits beside
 * total_heat_txt and both are Strings, so neither is parsed and nothing here keeps the two
 * consistent.
 */
package com.dorlenia.basebean.resp;

public class RespMustHit {

    /**
     * start_status and is_publish are plain ints rather than enums or booleans, so any integer is
     * accepted; an unset one reads 0, the same as a value explicitly set to 0.
     */
    private int start_status;
    private String total_heat;
    private String total_heat_txt;
    private String user_rank_txt;
    private String over_user_note;
    private int count_user_rank;
    private int is_publish;
    public int getCount_user_rank() {
        return count_user_rank;
    }

    public int getIs_publish() {
        return is_publish;
    }

    public String getOver_user_note() {
        return over_user_note;
    }

    public int getStart_status() {
        return start_status;
    }

    public String getTotal_heat() {
        return total_heat;
    }

    public String getTotal_heat_txt() {
        return total_heat_txt;
    }

    public String getUser_rank_txt() {
        return user_rank_txt;
    }

    public void setCount_user_rank(int count_user_rank) {
        this.count_user_rank = count_user_rank;
    }

    public void setIs_publish(int is_publish) {
        this.is_publish = is_publish;
    }

    public void setOver_user_note(String over_user_note) {
        this.over_user_note = over_user_note;
    }

    public void setStart_status(int start_status) {
        this.start_status = start_status;
    }

    public void setTotal_heat(String total_heat) {
        this.total_heat = total_heat;
    }

    public void setTotal_heat_txt(String total_heat_txt) {
        this.total_heat_txt = total_heat_txt;
    }

    public void setUser_rank_txt(String user_rank_txt) {
        this.user_rank_txt = user_rank_txt;
    }
}
