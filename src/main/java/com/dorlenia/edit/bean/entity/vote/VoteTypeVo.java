package com.dorlenia.edit.bean.entity.vote;

/**
 * A choice of vote type (single or multiple) with its label and server value.
 */
public class VoteTypeVo {
    public String option;
    public String value;
    public boolean checked;

    public VoteTypeVo(String option, boolean checked) {
        this(option, null, checked);
    }

    public VoteTypeVo(String option, String value, boolean checked) {
        this.option = option;
        this.value = value;
        this.checked = checked;
    }
}
