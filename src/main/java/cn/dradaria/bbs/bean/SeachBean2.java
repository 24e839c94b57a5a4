package cn.dradaria.bbs.bean;

import java.util.List;

public class SeachBean2 {

    /**
     * errcode : 0
     * errmsg : success
     * result : [{"key":"房源","type":"1","type_name":"houselist","num":"1001","apart_id":0,"latlng":"22.543663,114.062533","map_zoom":"16","region":"福田区","second_area_id":"776","village_id":"10617802"}]
     */

    public long errcode;
    public String errmsg;
    public List<houselist> result;

    public class houselist {
        /**
         * key : 房源
         * type":"1", 显示楼盘
         * type": "2", 显示房源筛选的小区
         * type": "3", 显示楼盘且小区已经被采购但没上架房源
         * "type": "4"	这个是房源类信息(关键词搜索，最后显示的是人车)
         * type": "5",	结果搜索不到 当做房源 匹配地图
         * type_name":"houselist",	保留字段
         * 1: {
         * num:房源,{type:1},
         * apart_id:{type:1}
         * }
         * 2: {
         * num:房源,{type:2},
         * apart_id:{type:2}
         * }
         * 3: {
         * num:小区,{type:3},
         * }
         * 4: {
         * num:人车,{type:4}
         * }
         * num": "1001", 房源图标显示number
         * apart_id":0,	是房源的时候，以这个keyWord跳转房源搜索列表页的keyWord
         * latlng": "22.543663,114.062533",跳转地图房源列表利用这个经纬度进行附近搜索并适应缩放级别
         * map_zoom": "16",
         * region": "福田区",
         * second_area_id": "776",
         * village_id": "10617802" 如果有这个字段就说明跳转的小区
         */

        public String key;
        /**
         * type is one of the text codes "1" to "5" described above, so compare it as a string.
         */
        public String type;
        public String type_name;
        public String num;
        /**
         * apart_id is an int and defaults to 0 when the key is absent.
         */
        public int apart_id;
        /**
         * Both values share one string separated by a comma. In "22.543663,114.062533" the second
         * value cannot be a latitude, since it exceeds 90.
         */
        public String latlng;
        public String map_zoom;
        public String region;
        public String second_area_id;
        public String village_id;
    }
}
