/*
 * Holds a comment list, the ids of special comments and two text fields as plain data, with
 * accessors that store and return them unchanged.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;

public class RespCommentBean {
    private ArrayList<RespCommentInfo> comment;
    private ArrayList<String> special_comment_ids;
    private String introducer;
    private String energy_desc;

    public String getEnergy_desc() {
        return energy_desc;
    }

    public String getIntroducer() {
        return introducer;
    }

    /**
     * The getter and setter for the comment field are named getList and setList. JavaBeans
     * introspection therefore calls this property list while the field itself is comment, so tools
     * that read fields and tools that read accessors see different names.
     */
    public ArrayList<RespCommentInfo> getList() {
        return comment;
    }

    public ArrayList<String> getSpecial_comment_ids() {
        return special_comment_ids;
    }

    public void setEnergy_desc(String energy_desc) {
        this.energy_desc = energy_desc;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    public void setList(ArrayList<RespCommentInfo> comment) {
        this.comment = comment;
    }

    public void setSpecial_comment_ids(ArrayList<String> special_comment_ids) {
        this.special_comment_ids = special_comment_ids;
    }
}
