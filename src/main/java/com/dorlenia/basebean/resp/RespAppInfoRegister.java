/*
 * Holds six values behind plain accessors: the ints is_show and act_time, and the strings
 * icon_black, icon_white, act_img and act_title. Nothing is validated, derived or defaulted beyond
 * Java's 0 and null.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespAppInfoRegister implements Serializable {

    /**
     * is_show and act_time read 0 until set, and this class defines no unit or value range for
     * them.
     */
    private int is_show;
    private String icon_black;
    private String icon_white;
    private String act_img;
    private String act_title;
    private int act_time;

    public String getAct_img() {
        return act_img;
    }

    public int getAct_time() {
        return act_time;
    }

    public String getAct_title() {
        return act_title;
    }

    public String getIcon_black() {
        return icon_black;
    }

    public String getIcon_white() {
        return icon_white;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setAct_img(String act_img) {
        this.act_img = act_img;
    }

    public void setAct_time(int act_time) {
        this.act_time = act_time;
    }

    public void setAct_title(String act_title) {
        this.act_title = act_title;
    }

    public void setIcon_black(String icon_black) {
        this.icon_black = icon_black;
    }

    public void setIcon_white(String icon_white) {
        this.icon_white = icon_white;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    @Override
    public String toString() {
        // The printed label is "Register{", not the class name, so log searches must use that
        // label. All six fields are printed, with strings in single quotes.
        return "Register{" +
                "is_show=" + is_show +
                ", icon_black='" + icon_black + '\'' +
                ", icon_white='" + icon_white + '\'' +
                ", act_img='" + act_img + '\'' +
                ", act_title='" + act_title + '\'' +
                ", act_time=" + act_time +
                '}';
    }
}
