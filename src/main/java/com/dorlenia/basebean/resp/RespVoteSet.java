/*
 * Holds two separate lists of RespVote, is_single and period_term. Each getter returns the stored
 * list itself, not a copy, and each is null until its setter runs.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespVoteSet {
    private List<RespVote> is_single;
    private List<RespVote> period_term;

    public List<RespVote> getIs_single() {
        return is_single;
    }

    public List<RespVote> getPeriod_term() {
        return period_term;
    }

    public void setIs_single(List<RespVote> is_single) {
        this.is_single = is_single;
    }

    public void setPeriod_term(List<RespVote> period_term) {
        this.period_term = period_term;
    }
}
