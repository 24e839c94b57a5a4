/*
 * Holds errCode as a long, errMsg and a Result with two string lists, commonBg and userBg.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 获取用户个人中心背景
 *
 */

public class MeRebackgroundBean {

    public long errCode;
    public String errMsg;
    public Result result;

    public class Result {
        public List<String> commonBg;
        public List<String> userBg;
    }
}
