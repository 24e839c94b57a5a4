package com.norberex.constant.app;

/**
 * INFO: Http 错误码
 */

public interface HttpCode {
    //成功
    int CODE_HTTP_SUCCESS = 200;
    //无权限
    int CODE_HTTP_NO_PERMISSION = 403;
    //登录失效
    int CODE_HTTP_LOGIN_INVALID = 301;
    //需要更新
    int CODE_HTTP_UPDATE = 506;
    //网络超时
    int CODE_HTTP_TIME_OUT = 408;
    //请求失败
    int CODE_HTTP_FAIL = 400;
    //无法连接到服务器
    int CODE_HTTP_UNKNOW_HOST = 503;
    //数据为空
    int CODE_HTTP_NO_CONTENT = 10006;
    //违规
    int CODE_HTTP_VIOLATION = 1011;
    //更新地址
    String ZTE_UPDATE = "http://update.example/";
}
