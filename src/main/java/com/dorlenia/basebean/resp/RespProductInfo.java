/*
 * Keeps a product's cover and title strings with plain accessors; Serializable, so Java
 * serialization can write it whole.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * The product a content item is about.
 */
public class RespProductInfo implements Serializable {
    private String cover;
    private String title;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
