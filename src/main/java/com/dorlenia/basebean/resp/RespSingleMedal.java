/*
 * Holds the details of a single medal as a plain mutable bean of twelve String fields. Each field
 * is read and assigned through its own getter and setter, with no conversion or validation. Values
 * that look numeric, such as quantity, stay text, so callers parse them themselves.
 */
package com.dorlenia.basebean.resp;

public class RespSingleMedal {

    private String level_desc;
    private String nickname;
    private String background_image;
    /**
     * quantity is a String, so comparing it without parsing is textual; for example "10" sorts
     * before "9".
     */
    private String quantity;
    private String share_url;
    private String up_time_desc;
    private String profile_image;
    private String content;
    private String title;
    private String benefit_title;
    private String benefit;
    private String cover_2;

    public String getBackground_image() {
        return background_image;
    }

    public String getBenefit() {
        return benefit;
    }

    public String getBenefit_title() {
        return benefit_title;
    }

    public String getContent() {
        return content;
    }

    /**
     * The accessor pair is named Cover2 while the field is cover_2. Binding through JavaBean
     * properties therefore sees a property called cover2, while binding fields directly sees
     * cover_2.
     */
    public String getCover2() {
        return cover_2;
    }

    public String getLevel_desc() {
        return level_desc;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUp_time_desc() {
        return up_time_desc;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public void setBenefit_title(String benefit_title) {
        this.benefit_title = benefit_title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover2(String cover_2) {
        this.cover_2 = cover_2;
    }

    public void setLevel_desc(String level_desc) {
        this.level_desc = level_desc;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUp_time_desc(String up_time_desc) {
        this.up_time_desc = up_time_desc;
    }
}
