/*
 * Nests two levels deep: the result infoBean holds a total_num string and a list of infoBean2
 * rows.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 房源信息
 */

public class MapInfoBean {

    public String errcode;
    public String errmsg;
    public infoBean result;


    public class infoBean {

        public String total_num;
        public List<infoBean2> data;

        public class infoBean2 {

            public int id;
            public String apart_store;
            public String village_name;
            public String rooms_type;
            public String main_pic;
            public String h_rent_type;
            public String h_area;
            public String h_price;
            public String h_floor;
            public String h_type;
            /**
             * The only numeric time in the row, held as a long, while area, price and floor stay
             * as strings.
             */
            public long h_check_in_time;
        }
    }


}
