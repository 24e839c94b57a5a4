/*
 * Plain Serializable record of an id, a category name and a sort value, with a toString for
 * logging.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Any change to the
 * fields makes older serialized forms unreadable.
 */
public class RespReportList implements Serializable {

    private int id;
    private String cate_name;
    private int sort;

    public String getCate_name() {
        return cate_name;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // Output is labelled ReportBean rather than the class name, e.g. ReportBean{id=3,
        // cate_name='x', sort=1}.
        return "ReportBean{" +
                "id=" + id +
                ", cate_name='" + cate_name + '\'' +
                ", sort=" + sort +
                '}';
    }
}
