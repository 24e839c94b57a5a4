/*
 * Holds a list of site entries, each a code and name pair, with errcode and errmsg both as
 * strings.
 */
package cn.dradaria.bbs.bean;

import java.util.ArrayList;

public class Subwaysub2Bean {

    /**
     * errcode : 0
     * errmsg :
     * result : [{"site_code":"2101","site_name":"唐朗"},{"site_code":"2102","site_name":"岗厦北"},{"site_code":"2103","site_name":"岗厦"},{"site_code":"2104","site_name":"会展中心"},{"site_code":"2105","site_name":"购物公园"},{"site_code":"2106","site_name":"香梅"},{"site_code":"2107","site_name":"农林"},{"site_code":"2108","site_name":"香蜜湖"},{"site_code":"2109","site_name":"车公庙"},{"site_code":"2110","site_name":"竹子林"}]
     */

    public String errcode;
    public String errmsg;
    public ArrayList<ListBean> result;

    public class ListBean {
        /**
         * site_code : 2101
         * site_name : 唐朗
         */

        public String site_code;
        /**
         * site_code is text, so a code like "2101" is compared as a string unless the caller
         * parses it.
         */
        public String site_name;

    }
}
