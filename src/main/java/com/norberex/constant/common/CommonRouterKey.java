/*
 * String keys for values passed along when routing to shared screens such as the web page, app
 * upgrade, chat and forward views. The sending and receiving sides must use the same constant.
 */
package com.norberex.constant.common;

public interface CommonRouterKey {
    //========== web ==========

    String KEY_COMMON_WEB_TITLE = "common_web_title";
    String KEY_COMMON_WEB_URL = "common_web_url";
    // 是否允许返回
    String KEY_COMMON_WEB_BACK = "common_web_back";

    // web 来源类型
    String WEB_FROM_TYPE = "web_from_type";
    // web 延时打开
    String KEY_COMMON_WEB_DELAYED = "common_web_delayed";
    //========== app 升级 ==========
    String KEY_COMMON_APP_UPGRADE = "key_common_app_upgrade";

    //========== IM ==========
    String KEY_CHAT_URL_DATA = "key_chat_url_data";

    //========== 转发 ==========
    String KEY_COMMON_FORWARD_INFO = "key_common_forward_info";
    String KEY_COMMON_WEB_SHOW_WISH_AID = "key_common_web_show_wish_aid";
    /**
     * A lookup matches the string value key_common_web_show_wish_id, not the constant name.
     */
    String KEY_COMMON_WEB_SHOW_WISH_CARD_ID = "key_common_web_show_wish_id";
    //========== 空气能量 ==========
    String KEY_COMMON_AIR_ENERGY = "key_common_air_energy";

    //==========用户等级页面==========
    String KEY_COMMON_USER_LEVEL = "/common/userLevel";

    // 任务管理
    String KEY_COMMON_WEB_SHOW_TASK = "key_common_web_show_task";

}
