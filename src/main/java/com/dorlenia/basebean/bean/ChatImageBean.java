/*
 * Describes one chat image by its path and by its width and height as floats.
 */
package com.dorlenia.basebean.bean;

public class ChatImageBean {
    // 图片高
    private float h;

    // 图片路径
    private String url;

    // 图片宽
    private float w;

    public float getH() {
        return h;
    }

    public String getUrl() {
        return url;
    }

    public float getW() {
        return w;
    }

    public void setH(float h) {
        this.h = h;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(float w) {
        this.w = w;
    }
}
