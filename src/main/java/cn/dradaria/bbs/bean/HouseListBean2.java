/*
 * Holds a listing reply: errcode and errmsg beside a Result that carries numFound as text, one
 * ApartmentBean describing the apartment and an ArrayList of ListBean rows. Every nested class is
 * a non-static inner class, so an instance can only be created through an enclosing instance.
 */
package cn.dradaria.bbs.bean;

import java.util.ArrayList;
import java.util.List;

public class HouseListBean2 {

    public String errcode;
    public String errmsg;
    public Result result;

    public class Result {

        public String numFound;
        public ApartmentBean apartment;
        public ArrayList<ListBean> list;

        public class ApartmentBean {

            public String id;
            public String name;
            public String sort;
            public String status;
            public String create_time;
            public String update_time;
            public String remark;
            public String total_num;
            public String logo;
            public String area;
            public String slogan;
            public String area_show;
            public String describe;
            public List<String> imgs;
        }

        /**
         * ListBean declares the same fields as MainRecommendListBean.ListBean, but the two are
         * distinct types and cannot be assigned to each other.
         */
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
}
