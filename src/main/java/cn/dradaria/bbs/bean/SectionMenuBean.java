package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 本类用于解析版块列表菜单的javabean
 */

public class SectionMenuBean {

    //    errCode": 0,
    //     errMsg": "",
    //     result
    public int errCode;
    public String errMsg;
    public List<MenuBean> result;

    public class MenuBean {
        //            img": "",
        //          title": "替换访问地址",以HTTP开头
        //         newid": "11",资讯栏目新闻id
        //         href": "sub1"动态数据


        public String img;
        public String title;
        public String newid;
        /**
         * href may hold dynamic data such as "sub1" rather than a URL. Check it before opening it
         * as a link.
         */
        public String href;

    }
}
