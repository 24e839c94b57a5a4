package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 启动页面广告位的解析类
 */
public class StartAdBean {
//    errCode": 0,
//    errMsg": "",
//    latestTime": "20171228110130",
//    result

    public int errCode;
    public String errMsg;
    /**
     * latestTime is kept as the 14-digit string the server sends.
     */
    public String latestTime;
    public List<AdBean> result;

    public class AdBean {
//        picture": 图片地址
//        text": "",
//         title": "第一页111",
//         type": "url",
//         href":  或者 103 (text）
//

        public String picture;
        public String title;
        /**
         * Depending on type, href holds a URL or a numeric id such as 103. The sample's text and
         * type keys are not mapped here.
         */
        public String href;

    }
}
