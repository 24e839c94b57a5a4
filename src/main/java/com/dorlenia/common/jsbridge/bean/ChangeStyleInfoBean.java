package com.dorlenia.common.jsbridge.bean;

/**
 * The theme handed to a web page ("changeStyleInfo"): "white" or "black".
 */
public class ChangeStyleInfoBean {
    private String themestyle;

    public String getThemestyle() {
        return themestyle;
    }

    public void setThemestyle(String themestyle) {
        this.themestyle = themestyle;
    }
}
