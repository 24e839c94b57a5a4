package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 种子板块的bean解析类
 */
public class SeedForumBean {
// "result": [
//         {
//         "fid": "26",
//         "name": "测试",
//         "type": "group",
//         "icon": "26_588a7b37c20cd"
//         }

    public String errCode;
    /**
     * errCode is a String here, so compare it as text, not as a number.
     */
    public String errMsg;
    public List<Result> result;

    public class Result {

        public String fid;
        public String name;
        public String type;
        /**
         * As the sample shows, icon can come without a file extension.
         */
        public String icon;
    }

}
