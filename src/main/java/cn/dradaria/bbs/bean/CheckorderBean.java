/*
 * Holds one order record under string error fields. OrderBean and ImgsBean are static nested
 * classes, so they can be created without an outer instance.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class CheckorderBean {
    public OrderBean result;
    public String errmsg;
    public String errcode;

    public static class OrderBean {
        public String address;
        public String bank_no;
        public String bene_bank;
        public String bene_mobile;
        public String beneficiary;

        public static class ImgsBean {
            public String origin;
            public String show;
        }

        /**
         * Contract images, each with an origin string and a show string.
         */
        public List<ImgsBean> contracts_imgs;
        /**
         * The amounts, times, ids and counts in this record are all Strings; convert them before
         * doing arithmetic or comparisons.
         */
        public String deposit;
        public String end_time;
        public String h_price;
        public String id;
        public String order_no;
        public String order_status;
        public String origin;
        public String other_cost;
        public String region_id;
        public String region_name;
        public String rental;
        public String rooms_type;
        public String service_charge;
        public String start_time;
        public String total_cost;
        public String update_time;
        public String user_mobile;
        public String user_name;
        public String watch_num;
    }
}
