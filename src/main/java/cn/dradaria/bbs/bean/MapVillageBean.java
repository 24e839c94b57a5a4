/*
 * Holds text errcode and errmsg and a list of villagebean rows with id, village_name, village_id,
 * v_cord and num, all as strings.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class MapVillageBean {

    public String errcode;
    public String errmsg;
    public List<villagebean> result;

    public class villagebean {

        public String id;
        public String village_name;
        public String village_id;
        public String v_cord;
        public String num;

    }


}
