package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 版块列表javaBean
 */

public class SectionListBean {

    //    errCode": 0,
//    errMsg": "",
//    resultSection
//    resultMySection: [ ]

    public int errCode;
    public String errMsg;
    /**
     * resultSection holds groups that each nest a sub list of sections. resultMySection is a flat
     * list with no nesting.
     */
    public List<ListResultSectionBean> resultSection;
    public List<MySectionBean> resultMySection;

    public class ListResultSectionBean {
//        fid: "60",
//        name: "热门会议",
//        sub: [ {
//            type: "forum",
//                    fid: "48",
//                    name: "Nubia X",
//                    sub_section: "1",
//        },
//        {
//                type: "group",
//                fid: "364",
//                name: "SIM 问吧",
//                sub_section: "0",
//        } ]
//
        public String fid;
        public String name;
        public String type;
        public List<SectionBean> sub;

    }

    //            type: "group"
//            fid: "996"
//            name: "牛粉报料区"
//            icon: "0_996_58f39c8c264f0.png"
//            sub_section: "1"

    public class SectionBean {
        public String type;
        public String fid;
        public String name;
        public String icon;
        /**
         * sub_section arrives as text such as "1" or "0", so compare it as a string.
         */
        public String sub_section;
        /**
         * Only SectionBean carries collection. MySectionBean has no such field.
         */
        public String collection;

    }

    public class MySectionBean {
        public String type;
        public String fid;
        public String name;
        public String icon;
        public String sub_section;
    }
}
