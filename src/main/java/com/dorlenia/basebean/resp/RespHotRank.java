/*
 * Plain holder for a ranking response: five strings, a status int, a RespMustHit object and a list
 * of RespRankingUser entries, each reached through a getter and setter that only read or assign.
 * It implements neither Serializable nor Parcelable, so it cannot be put into an Intent or Bundle
 * as it stands.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespHotRank {

    private String activity_copywriting;
    private String activity_copywriting_dark;
    private String join_prise_desc;
    private String lose_prise_desc;
    /**
     * is_prise is a string here, so any yes/no test on it must compare text.
     */
    private String is_prise;
    /**
     * An int, so it reads 0 until set.
     */
    private int act_status;
    private RespMustHit must_hit;
    /**
     * setList keeps the caller's list reference; no copy is made.
     */
    private List<RespRankingUser> list;

    public int getAct_status() {
        return act_status;
    }

    public String getActivity_copywriting() {
        return activity_copywriting;
    }

    public String getActivity_copywriting_dark() {
        return activity_copywriting_dark;
    }


    public String getIs_prise() {
        return is_prise;
    }

    public String getJoin_prise_desc() {
        return join_prise_desc;
    }

    public List<RespRankingUser> getList() {
        return list;
    }

    public String getLose_prise_desc() {
        return lose_prise_desc;
    }

    public RespMustHit getMust_hit() {
        return must_hit;
    }

    public void setAct_status(int act_status) {
        this.act_status = act_status;
    }

    public void setActivity_copywriting(String activity_copywriting) {
        this.activity_copywriting = activity_copywriting;
    }

    public void setActivity_copywriting_dark(String activity_copywriting_dark) {
        this.activity_copywriting_dark = activity_copywriting_dark;
    }

    public void setIs_prise(String is_prise) {
        this.is_prise = is_prise;
    }

    public void setJoin_prise_desc(String join_prise_desc) {
        this.join_prise_desc = join_prise_desc;
    }

    public void setList(List<RespRankingUser> list) {
        this.list = list;
    }

    public void setLose_prise_desc(String lose_prise_desc) {
        this.lose_prise_desc = lose_prise_desc;
    }

    public void setMust_hit(RespMustHit must_hit) {
        this.must_hit = must_hit;
    }
}
