/*
 * Six String fields plus a list of RespMedalList entries, stored and returned as given with no
 * checks. getList returns the same reference passed to setList, so if that list is also held
 * elsewhere, such as by a RespMedalType, a change made through one holder shows in the other.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespMedalShare {
    private String content;
    private String possessing;
    private String background_image;
    private String profile_image;
    private String nickname;
    /**
     * Stored as a plain String and not parsed as a URI, so any text is kept unchanged until some
     * reader parses it.
     */
    private String share_url;
    private List<RespMedalList> list;

    public String getBackground_image() {
        return background_image;
    }

    public String getContent() {
        return content;
    }

    public List<RespMedalList> getList() {
        return list;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPossessing() {
        return possessing;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setList(List<RespMedalList> list) {
        this.list = list;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPossessing(String possessing) {
        this.possessing = possessing;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
