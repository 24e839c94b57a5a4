/*
 * Holds a title and a list of cover strings; getCover hands back the same list reference given to
 * setCover, so every holder of that list sees changes made through any of them.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespMasterAndUserRank {

    private String title;
    private List<String> cover;


    public List<String> getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(List<String> cover) {
        this.cover = cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
