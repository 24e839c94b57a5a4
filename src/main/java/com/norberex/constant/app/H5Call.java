package com.norberex.constant.app;

/**
 * INFO: 原生与H5交互 原生请求 Call
 */

public interface H5Call {
    /**
     * token
     */
    String CALL_CHANGE_TOKEN = "changeToken";
    /**
     * 设置状态栏颜色
     */
    String CALL_CHANGE_STYLE_INFO = "changeStyleInfo";
    /**
     * 个人钱包信息
     */
    String CALL_WALLET_USER_INFO = "walletUserInfo";
    /**
     * 推广完成任务
     */
    String CALL_TRANSFER_POST_INFO = "transferPostInfo";
    /**
     * JS桥调用
     */
    String CALL_JS_BRIDGE = "jsBridgeCall";

    //创建活动通知成功
    String CALL_CREATE_SET_ACTIVITY_NOTICE_SUCCESS = "CREATE_SET_ACTIVITY_NOTICE_SUCCESS";
}
