/*
 * Holds a list of subway lines, each a code and name pair, with errcode and errmsg both as
 * strings.
 */
package cn.dradaria.bbs.bean;

import java.util.ArrayList;

public class SubwayBean {

    /**
     * errcode : 0
     * errmsg : success
     * result : [{"line_code":"22","line_name":"5号线/环中线"},{"line_code":"30","line_name":"龙华有轨电车"},{"line_code":"28","line_name":"7号线/8号线"},{"line_code":"26","line_name":"6号线/6号线支线"},{"line_code":"24","line_name":"5号线/环中线"},{"line_code":"20","line_name":"4号线/4号线-西延线"},{"line_code":"18","line_name":"3号线/3号线-东延线"},{"line_code":"12","line_name":"1号线/罗宝线"},{"line_code":"14","line_name":"2号线/2号线-东延线"},{"line_code":"32","line_name":"9号线"},{"line_code":"10","line_name":"11号线/机场线"}]
     */

    public String errcode;
    public String errmsg;
    /**
     * Declared as ArrayList, not List, so whatever fills it must produce that concrete type.
     */
    public ArrayList<ListBean> result;

    public class ListBean {
        /**
         * line_code : 22
         * line_name : 5号线/环中线
         */

        public String line_code;
        /**
         * In the sample above, two codes share one name, so the code, not the name, tells lines
         * apart.
         */
        public String line_name;

    }
}
