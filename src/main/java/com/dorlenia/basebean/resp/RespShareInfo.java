/*
 * Carries the result of a share request as a mutable bean: scalar values sit on the outer object,
 * while the share-button texts sit two levels down under info.active. All accessors only read or
 * assign fields. InfoBean and ShareActive are non-static inner classes, so each instance needs an
 * enclosing RespShareInfo and is created as outer.new InfoBean() rather than with a plain new.
 */
package com.dorlenia.basebean.resp;

public class RespShareInfo {

    private int energy;
    private String energy_desc;
    private int prise_score;
    private InfoBean info;
    private int score;
    private RespAirdrop airdrop;
    private String url;

    public RespAirdrop getAirdrop() {
        return airdrop;
    }

    public int getEnergy() {
        return energy;
    }

    public String getEnergy_desc() {
        return energy_desc;
    }

    /**
     * Returns null until setInfo has been called, so check it before calling getActive() and
     * reading the ShareActive texts.
     */
    public InfoBean getInfo() {
        return info;
    }

    public int getPrise_score() {
        return prise_score;
    }

    /**
     * score and prise_score are separate ints, and nothing here derives one from the other.
     */
    public int getScore() {
        return score;
    }

    public String getUrl() {
        return url;
    }

    public void setAirdrop(RespAirdrop airdrop) {
        this.airdrop = airdrop;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public void setEnergy_desc(String energy_desc) {
        this.energy_desc = energy_desc;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setPrise_score(int prise_score) {
        this.prise_score = prise_score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public  class InfoBean {

        public ShareActive getActive() {
            return active;
        }

        public void setActive(ShareActive active) {
            this.active = active;
        }

        private ShareActive active;
    }

    /**
     * Holds three display strings, each read and written unchanged; nothing here validates or
     * combines them.
     */
    public class ShareActive {

        public String getAct_share_title() {
            return act_share_title;
        }

        public String getShare_button() {
            return share_button;
        }

        public String getShare_hand_button() {
            return share_hand_button;
        }

        public void setAct_share_title(String act_share_title) {
            this.act_share_title = act_share_title;
        }

        public void setShare_button(String share_button) {
            this.share_button = share_button;
        }

        public void setShare_hand_button(String share_hand_button) {
            this.share_hand_button = share_hand_button;
        }

        private String act_share_title;
        private String share_button;
        private String share_hand_button;
    }
}
