package com.norberex.constant.app;

/**
 * INFO: 本地SharedPreferences 缓存键值对
 */

public interface CacheKey {
    //缓存应用信息
    String KEY_PREFERENCES_APP_INFO = "key_preferences_app_info";
    //缓存首页搜索历史
    String KEY_PREFERENCES_HOME_SEARCH_HISTORY = "key_preferences_home_search_history";
    //缓存商品搜索历史
    String KEY_PREFERENCES_PRODUCT_SEARCH_HISTORY = "key_preferences_product_search_history";
    //缓存登录用户信息
    String KEY_PREFERENCES_USER_INFO = "key_preferences_user_info";
    // ===================== 网络数据缓存 =====================
    // 发现tab 缓存 弹框统计数（评论、回复、点赞我的、@我的）
    String KEY_CACHE_APP_BADGE_NUMBER = "key_cache_app_badge_number";
    // 发现tab 缓存 发布状态
    String KEY_CACHE_APP_PUBLISH_STATUS = "key_cache_app_publish_status";
    // 首页 开机屏
    String KEY_SPLASH_BANNER = "splash_banner";
    // 首页 关注动态
    String KEY_DYNAMIC_CACHE = "key_dynamic_cache";
    // 考勤
    String KEY_ATTENDANCE_CACHE = "key_attendance_cache";
    // 添加器材列表
    String KEY_ADD_EQUIPMENT = "key_add_equipment";
    //评论列表
    String KEY_COMMENTS_CONTENT = "key_comments_content";
    //评论编辑页
    String KEY_COMMENTS_CONTENT_E = "key_comments_content_e";
    //评论取消点击点赞气泡提示
    String KEY_SHOW_PRAISE_BUBBLE = "key_show_praise_bubble";
    //评论取消点击点赞气泡提示时间
    String KEY_SHOW_PRAISE_BUBBLE_TIME = "key_show_praise_bubble_time";
    //评论取消能量特权气泡提示
    String KEY_SHOW_COMMENT_BUBBLE = "key_show_comment_bubble";
    //首页窗口广告id
    String KEY_SHOW_HOME_WINDOW_ID = "key_show_home_window_id";
    //评论获得能量特权弹框是否显示
    String KEY_SHOW_COMMENT_ENERGY_STATUS = "key_show_comment_energy_status";
    //评论获得能量特权弹框是否显示时间
    String KEY_SHOW_COMMENT_ENERGY_TIME = "key_show_comment_energy_time";
    //点赞气泡 设置选择的坐标
    String KEY_SHOW_PRAISE_POSITION = "key_show_praise_position";
    //缓存手机登陆点击时间
    String KEY_CLICK_LAST_LOGIN = "key_click_last_login";
    //搜索页键值
    String KEY_SEARCH_CONTENT = "search_content";

    //用户登录状态下读取缓存信息
    String KEY_CACHE_USER_INFO = "key_cache_user_info";
    //登陆起始注册时间
    String KEY_LOGIN_CREATE_TIME = "key_login_create_time";

}
