/*
 * Plain holder for one tab: an int code, an int count and a title, each with a getter and setter
 * and no checks.
 */
package com.dorlenia.basebean.resp;

public class RespReviewTab {

    private int tab_code;
    /**
     * An int count, so it reads 0 when never set.
     */
    private int tab_count;
    private String title;

    public int getTab_code() {
        return tab_code;
    }

    public int getTab_count() {
        return tab_count;
    }

    public String getTitle() {
        return title;
    }

    public void setTab_code(int tab_code) {
        this.tab_code = tab_code;
    }

    public void setTab_count(int tab_count) {
        this.tab_count = tab_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
