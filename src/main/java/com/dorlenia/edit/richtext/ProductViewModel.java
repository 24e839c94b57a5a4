/*
 * Holds the data for a product or app card: an id, a title and an image, all strings and all
 * settable after construction.
 */
package com.dorlenia.edit.richtext;

/**
 * A product (or app) card in an article.
 */
public class ProductViewModel implements SpanModel {
    private String id;
    private String title;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
