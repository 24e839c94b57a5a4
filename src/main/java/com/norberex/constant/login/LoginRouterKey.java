/*
 * String keys for extras passed to and read by the login routes. Sender and receiver must share
 * the same constant because lookups match the exact string, and KEY_LOGIN_TYPE holds
 * key_login_find_type, not a string derived from its name.
 */
package com.norberex.constant.login;

public interface LoginRouterKey {
    //登录  类型
    String KEY_LOGIN_TYPE = "key_login_find_type";
    String KEY_LOGIN_AUTH_TYPE = "key_login_auth_type";
    String KEY_LOGIN_AUTH_ID = "key_login_auth_id";
    String KEY_LOGIN_AUTH_TOKEN = "key_login_auth_token";
    String KEY_LOGIN_BIND_MAP = "key_login_bind_map";
    //重置密码
    String KEY_LOGIN_RESET_TYPE = "key_login_reset_type";
    String KEY_LOGIN_RESET_ACCOUNT="key_login_reset_account";
    String KEY_LOGIN_RESET_CODE="key_login_reset_code";
    //手机
    String KEY_LOGIN_PHONE = "key_login_phone";
    //手机注册和短信登录
    String KEY_LOGIN_PATH = "key_login_path";
    //第三方登录，用来判别是否有其他登录方式
    String KEY_LOGIN_HAS_OTHER = "key_login_has_other";
    String KEY_HOME_TAB_INDEX = "key_home_tab_index";

    /**
     * Path and bundle use two distinct keys, so each needs its own put and get.
     */
    String KEY_NAVIGATION_PATH = "key_navigation_path";
    String KEY_NAVIGATION_BUNDLE = "key_navigation_bundle";
    String KEY_LOGIN_FROM_SYSTEM = "key_login_from_system";
    String KEY_PUSH_DATA = "key_push_data";
    String KEY_LOGIN_MAIN_TAB_INDEX = "key_login_main_tab_index";


}
