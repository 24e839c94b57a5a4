/*
 * Holds one DetailBean record plus an error code and message. Every detail field is a String,
 * including id, sort, status and total_num, so numeric use needs parsing.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class ApartmentDetailBean {
    public DetailBean result;
    public String errmsg;
    public String errcode;

    public class DetailBean {
        public String area;
        public String area_show;
        public String create_time;
        public String describe;
        public String id;
        /**
         * Image references are kept as a list of plain strings.
         */
        public List<String> imgs;
        public String logo;
        public String name;
        public String remark;
        public String slogan;
        public String sort;
        public String status;
        public String total_num;
        public String update_time;
    }
}
