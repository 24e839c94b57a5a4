package com.dorlenia.edit.bean.entity.vote;

/**
 * One row of the vote creator's option list: type 0 is an option, -1 the "add option" row.
 */
public class VoteOptionVo {
    public String option;
    public int type;

    public VoteOptionVo(String option) {
        this(option, 0);
    }

    public VoteOptionVo(String option, int type) {
        this.option = option;
        this.type = type;
    }
}
