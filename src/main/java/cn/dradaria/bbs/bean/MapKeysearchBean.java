/*
 * Holds text errcode and errmsg and one Mapkeybean result whose lng, lat, formatted_address and
 * village_id are all strings.
 */
package cn.dradaria.bbs.bean;

public class MapKeysearchBean {

    public String errcode;
    public String errmsg;
    public Mapkeybean result;

    public class Mapkeybean {

        public String lng;
        public String lat;
        public String formatted_address;
        public String village_id;
    }
}
