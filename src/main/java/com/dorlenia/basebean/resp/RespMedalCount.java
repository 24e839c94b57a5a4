/*
 * Carries a medal count as three values with plain accessors: a title string and two ints,
 * possessing and total.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A user's medal count: title, medals held and total.
 */
public class RespMedalCount implements Serializable {
    private String title;
    /**
     * Reads 0 when never set, as int fields default to zero; the class sets no bound between
     * possessing and total.
     */
    private int possessing;
    private int total;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPossessing() {
        return possessing;
    }

    public void setPossessing(int possessing) {
        this.possessing = possessing;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
