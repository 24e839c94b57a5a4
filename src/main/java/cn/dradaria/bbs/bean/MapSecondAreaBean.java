/*
 * Holds a list of villagebean2 entries, each carrying two coordinate pairs as strings:
 * v_cord_lng/v_cord_lat and lng/lat.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class MapSecondAreaBean {

    public String errcode;
    public String errmsg;

    public List<villagebean2> result;

    public class villagebean2 {

        public String area;
        public String num;
        public String v_cord_lng;
        public String v_cord_lat;
        public String lng; //左上角的经纬度
        public String lat; //左上角的经纬度
    }


}
