/*
 * Holds the scrolling notice bar reply: an error code and message as strings, and a list of
 * entries that pair a link with its text.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 本类用于解析公告滚动栏的javabean
 */

public class RollBoardBean {

    public String errCode;
    public String errMsg;

    public List<BoardBean> result;

    public class BoardBean {
//         content": "测试乌乌乌乌呜呜",
//        href": "www.baidu.com"

        public String href;
        public String content;

    }
}
