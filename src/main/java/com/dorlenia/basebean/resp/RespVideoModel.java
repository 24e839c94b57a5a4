/*
 * Holds two ints (appID, exper) and four strings (fileID, t, us, sign), each set and read through
 * its own setter and getter with no checks or conversion. The ints start at 0 and the Strings at
 * null until set. The class defines no toString, so logging an instance prints only the default
 * Object text.
 */
package com.dorlenia.basebean.resp;

public class RespVideoModel {

    private int appID;
    private String fileID;
    private int exper;
    private String t;
    private String us;
    private String sign;

    public int getAppID() {
        return appID;
    }

    public int getExper() {
        return exper;
    }

    public String getFileID() {
        return fileID;
    }

    public String getSign() {
        return sign;
    }

    public String getT() {
        return t;
    }

    public String getUs() {
        return us;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public void setExper(int exper) {
        this.exper = exper;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setUs(String us) {
        this.us = us;
    }
}
