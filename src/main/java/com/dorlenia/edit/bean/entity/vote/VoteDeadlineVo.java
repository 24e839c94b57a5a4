package com.dorlenia.edit.bean.entity.vote;

/**
 * A choice of how many days a vote stays open (-1 permanent).
 */
public class VoteDeadlineVo {
    public String option;
    public boolean checked;
    public int days;

    public VoteDeadlineVo(String option, boolean checked, int days) {
        this.option = option;
        this.checked = checked;
        this.days = days;
    }
}
