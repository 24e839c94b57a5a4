/*
 * Holds a txt string and an int flag named isRegister. txt stays null and isRegister stays 0 until
 * their setters run.
 */
package com.dorlenia.basebean.resp;

public class RespUserRegister {
    private String txt;
    private int isRegister;

    public int getIsRegister() {
        return isRegister;
    }

    public String getTxt() {
        return txt;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }


}
