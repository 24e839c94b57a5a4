/*
 * Holds a reply with text errcode and errmsg and an ArrayList of ListBean rows. Each row's id is
 * an int, while area, price and the other details stay as strings.
 */
package cn.dradaria.bbs.bean;

import java.util.ArrayList;

/**
 * 完美生活首页
 */


public class MainRecommendListBean {

    public String errcode;
    public String errmsg;
    public ArrayList<ListBean> result;

    public class ListBean {

        public int id;
        public String village_name;
        public String main_pic;
        public String rent_type_str;
        public String second_area_name;
        public String in_time_str;
        public String rooms_type;
        public String h_area;
        public String h_price;
        public String user_avatar;
        public String h_video;
    }
}
