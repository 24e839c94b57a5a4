/*
 * Holds a numeric errCode, errMsg, a titleStyle string and a list of title, image and href
 * entries.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 论坛viewpager
 *
 */

public class MainViewpagerBean {

    public int errCode;
    public String errMsg;
    public String titleStyle;
    public List<ViewpagerBean> result;

    public class ViewpagerBean {

        public String title;
        public String image;
        public String href;
    }
}
