/*
 * Holds text errcode and errmsg and an ArrayList of int id and name pairs.
 */
package cn.dradaria.bbs.bean;

import java.util.ArrayList;

/*轻应用地区获取市级*/
public class RegionBean {

    public String errcode;
    public String errmsg;
    public ArrayList<ListBean> result;

    public class ListBean {

        public int id;
        public String name;
    }
}
