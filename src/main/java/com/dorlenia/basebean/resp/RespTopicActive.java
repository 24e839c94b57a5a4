/*
 * Groups the parts of one topic activity: its content, prize and share data, a vote, the topic,
 * and two lists for switches and winners. Setters store the references they get and getters return
 * them unchanged, so a list read back is the same object that was set and edits to it show here.
 * Any part never set reads as null.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespTopicActive {
    private RespActiveContent active;//活动内容
    private RespTopicActivePrizeInfo prize_info;//奖品信息
    private RespTopicActiveShareInfo share_info;//分享内容
    private List<RespTopicActiveDynamicSwitch> switch_list;//显示动态列表
    private RespActiveTopicInfo topic_info;//话题信息
    private RespContentVote vote_data;//投票数据
    /**
     * Null rather than empty when never set, so iterating it needs a null check first.
     */
    private List<RespTopicActiveWinnerList> winner_list;//中奖列表

    public RespActiveContent getActive() {
        return active;
    }

    public RespTopicActivePrizeInfo getPrize_info() {
        return prize_info;
    }

    public RespTopicActiveShareInfo getShare_info() {
        return share_info;
    }

    public List<RespTopicActiveDynamicSwitch> getSwitch_list() {
        return switch_list;
    }

    public RespActiveTopicInfo getTopic_info() {
        return topic_info;
    }

    public RespContentVote getVote_data() {
        return vote_data;
    }

    public List<RespTopicActiveWinnerList> getWinner_list() {
        return winner_list;
    }

    public void setActive(RespActiveContent active) {
        this.active = active;
    }

    public void setPrize_info(RespTopicActivePrizeInfo prize_info) {
        this.prize_info = prize_info;
    }

    public void setShare_info(RespTopicActiveShareInfo share_info) {
        this.share_info = share_info;
    }

    public void setSwitch_list(List<RespTopicActiveDynamicSwitch> switch_list) {
        this.switch_list = switch_list;
    }

    public void setTopic_info(RespActiveTopicInfo topic_info) {
        this.topic_info = topic_info;
    }

    public void setVote_data(RespContentVote vote_data) {
        this.vote_data = vote_data;
    }

    public void setWinner_list(List<RespTopicActiveWinnerList> winner_list) {
        this.winner_list = winner_list;
    }
}
