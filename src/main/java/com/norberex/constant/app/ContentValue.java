/*
 * Holds case-sensitive login-channel tags, where the phone tag is lowercase "mobile" and the rest
 * are uppercase, plus the "1" and "0" flags that show or hide third-party login.
 */
package com.norberex.constant.app;

/**
 * INFO: 与内容相关的常量值定义
 */

public interface ContentValue {
    //判断登入方式的标识符
    String VALUE_TAG_QQ = "QQ";
    String VALUE_TAG_WEIBO = "SINA";
    //第三方微信登入
    String VALUE_TAG_WEIXIN = "WECHAT";
    //第三方微信朋友圈登陆
    String VALUE_TAG_WEIXIN_FRIEND = "WECHAT_FRIEND";
    //第三方手机登入
    String VALUE_TAG_THIRD_PHONE = "mobile";
    //显示第三方登入
    String VALUE_SHOW_THIRD_VISIBLE = "1";
    //隐藏第三方登入
    String VALUE_SHOW_THIRD_GONE = "0";
}
