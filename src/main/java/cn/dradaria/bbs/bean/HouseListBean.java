/*
 * Holds an ArrayList of house listings under string error fields. In ListBean only id (int) and
 * h_check_in_time (long) are numeric; the price, area and room fields are Strings.
 */
package cn.dradaria.bbs.bean;

import java.util.ArrayList;

public class HouseListBean {
    public ArrayList<ListBean> result;
    public String errmsg;
    public String errcode;

    public class ListBean {
        public String area_name;
        public String h_area;
        public long h_check_in_time;
        public String h_price;
        public String h_rent_rooms;
        public String h_rent_type;
        public int id;
        public String main_pic;
        public String rooms_type;
        public String user_avatar;
        public String village_name;
    }
}
