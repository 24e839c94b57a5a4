/*
 * Holds text errcode and errmsg and an ArrayList of second_area_id and second_area_name pairs.
 */
package cn.dradaria.bbs.bean;

import java.util.ArrayList;

public class Regionsub2Bean {

    public String errcode;
    public String errmsg;
    public ArrayList<ListBean> result;

    public class ListBean {

        public int second_area_id;
        public String second_area_name;
    }
}
