/*
 * Carries an integer is_others_angle, three display strings, a RespMedal, a RespMedalCount and a
 * list of RespMedalTabBar, all set and read through plain accessors with no logic or defaults
 * beyond Java's.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespMedalIndex {

    /**
     * Held as int rather than boolean, so any integer the caller sets is kept as given; with
     * nothing set it reads 0.
     */
    private int is_others_angle;
    private String background_image;
    private String profile_image;
    private String nickname;
    private RespMedal show_medal;
    private RespMedalCount medal_count;
    /**
     * Same element type as RespMedalDetail.tab_bar, so a list read from one of these beans can be
     * passed to the other's setter without conversion.
     */
    private List<RespMedalTabBar> tab_bar;

    public String getBackground_image() {
        return background_image;
    }

    public int getIs_others_angle() {
        return is_others_angle;
    }

    public RespMedalCount getMedal_count() {
        return medal_count;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public RespMedal getShow_medal() {
        return show_medal;
    }

    public List<RespMedalTabBar> getTab_bar() {
        return tab_bar;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setIs_others_angle(int is_others_angle) {
        this.is_others_angle = is_others_angle;
    }

    public void setMedal_count(RespMedalCount medal_count) {
        this.medal_count = medal_count;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setShow_medal(RespMedal show_medal) {
        this.show_medal = show_medal;
    }

    public void setTab_bar(List<RespMedalTabBar> tab_bar) {
        this.tab_bar = tab_bar;
    }

}
