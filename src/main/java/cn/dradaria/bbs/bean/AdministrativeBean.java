/*
 * Holds AdminBean records, each with an int id, name, int parent_id, int sort and two text times,
 * under string error fields.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class AdministrativeBean {
    public String errcode;
    public String errmsg;
    public List<AdminBean> result;

    public class AdminBean {
        public String create_time;
        public int id;
        public String name;
        public int parent_id;
        public int sort;
        public String update_time;
    }
}
