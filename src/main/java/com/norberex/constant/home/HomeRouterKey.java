/*
 * Key strings for values passed when routing to home screens. They cover ids for details, users
 * and products, search settings, comment positioning, share-forward data and video position.
 * Senders and readers must use the same constant.
 */
package com.norberex.constant.home;

public interface HomeRouterKey {
    // dynamic 详情
    String KEY_DETAIL_ID = "key_detail_id";
    // 用户的id
    String KEY_PERSONAL_ID = "key_personal_id";
    String KEY_PRODUCT_ID = "key_product_id";
    /**
     * The value is key_orderType with a capital T, and string keys match case-sensitively.
     */
    String KEY_ORDER_TYPE = "key_orderType";
    // H5地址
    String KEY_HOME_WEB_URL = "key_home_web_url";

    String KEY_CONTENT_ID = "key_content_id";
    String KEY_CONTENT_STATUS = "key_content_status";
    String KEY_CONTENT_EID = "key_content_eid";
    String KEY_IS_COMMENT = "key_is_comment";
    String KEY_FROM_TYPE = "key_from_type";
    String KEY_VOTE_COMMENT_ID = "key_vote_comment_id";
    String KEY_VOTE_ANONYMOUS_CHECK = "key_vote_anonymous_check";

    String KEY_NEWS_ANOTHER_ID = "key_news_another_id";

    /**
     * Unlike its neighbours, this value is upper case (KEY_TAB_TYPE), so a reader must use this
     * constant rather than retype a lowercase key.
     */
    String KEY_TAB_TYPE = "KEY_TAB_TYPE";
    String KEY_TAB_CODE = "key_tab_code";

    String KEY_HOME_SEARCH_CATEGORY = "key_home_search_category";
    String KEY_HOME_SEARCH_RESULT = "key_home_search_result";
    String KEY_HOME_SEARCH_TYPE = "key_home_search_type";

    // 评论 最终定位 用
    String KEY_COMMENTS_NUM = "key_comments_num";
    String KEY_SUB_ID = "key_sub_id";
    String KEY_HENG_PING_ID = "key_heng_ping_id";

    // 用户标识 1创作中心
    String KEY_FROM_UID = "key_from_uid";
    String KEY_FOCUS_FROM = "key_focus_from";
    // 关注用户的uid
    String KEY_FOCUS_USER_ID = "key_focus_user_id";
    String KEY_FROM_COMMENTS = "key_from_comments";

    /**
     * Share-forward keys describe the shared item's title, name, image, time and parent id.
     */
    String KEY_SHARE_FORWARD_TITLE = "key_share_forward_title";
    String KEY_SHARE_FORWARD_NAME = "key_share_forward_name";
    String KEY_SHARE_FORWARD_IMAGE = "key_share_forward_image";
    String KEY_SHARE_FORWARD_TIME = "key_share_forward_time";
    String KEY_SHARE_FORWARD_PARENT_ID = "key_share_forward_parent_id";
    /**
     * The value is key_cateId_id, so lookups must go through this constant.
     */
    String KEY_CATEID = "key_cateId_id";
    String KEY_IS_FORWARD = "key_is_forward";

    String KEY_TYPE = "key_type";
    String KEY_TASK_TYPE = "key_task_type";

    String KEY_VIDEO_PROGRESS = "key_video_progress";
    String KEY_VIDEO_DURATION = "key_video_duration";

    String KEY_HOME_VIDEO_PLAY_URL = "key_home_video_play_url";

    // 跳转，0默认，1直播用户中心
    String KEY_REPORT_TYPE = "key_report_type";
}
