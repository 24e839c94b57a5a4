/*
 * Holds text for sharing a topic activity: two titles and button labels, each a String that stays
 * null until set; there is no other logic.
 */
package com.dorlenia.basebean.resp;

public class RespTopicActiveShareInfo {
    private String act_share_hand_title;
    private String act_share_title;
    private String share_button;
    private String act_share_button;
    private String share_hand_button;

    public String getAct_share_hand_title() {
        return act_share_hand_title;
    }

    public String getAct_share_title() {
        return act_share_title;
    }

    public String getShare_button() {
        return share_button;
    }

    public void setAct_share_hand_title(String act_share_hand_title) {
        this.act_share_hand_title = act_share_hand_title;
    }

    public void setAct_share_title(String act_share_title) {
        this.act_share_title = act_share_title;
    }

    public void setShare_button(String share_button) {
        this.share_button = share_button;
    }
}
