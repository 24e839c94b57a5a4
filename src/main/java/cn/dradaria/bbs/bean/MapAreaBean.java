/*
 * Holds text errcode and errmsg with a list of Mapbean areas, each carrying id, area_name, v_cord,
 * city, region and num as strings.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class MapAreaBean {

    public String errcode;
    public String errmsg;
    public List<Mapbean> result;

    public class Mapbean {

        public String id;
        public String area_name;
        public String v_cord;
        public String h_city;
        public String h_region;
        public String num;
    }


}
