/*
 * Holds text errcode and errmsg and a list of houseinfo rows, each with an int id, num,
 * village_name and v_cord.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class RangeBean {

    public String errcode;
    public String errmsg;

    public List<houseinfo> result;

    public class houseinfo {

        public int id;
        public String num;
        public String village_name;
        public String v_cord;
    }


}
