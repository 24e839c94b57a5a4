/*
 * String keys for extras handed to the review routes, read back only under the exact string the
 * sender used. KEY_CONTENT_ID holds the same value as ShopRouteKey.KEY_CONTENT_ID, so either
 * constant reaches the same extra.
 */
package com.norberex.constant.review;

public interface ReviewRouterKey {
    //横评  类型
    String KEY_CONTENT_ID = "key_content_id";
    String KEY_TOPIC_ID = "key_topic_id";//横评ID
    String KEY_TOPIC_NAME = "key_topic_name";//横评Name
    String KEY_HENGPING_FORM_TYPE = "key_hengping_form_type";
    String KEY_HENGPING_ID = "key_hengping_id";
    String KEY_HENG_PING_ACTIVE_STATUS = "key_heng_ping_active_status";
    String KEY_LOTTERY_TYPE = "key_lottery_type";
    String KEY_REVIEW_CONTENT_FROM = "key_review_content_from";
    String KEY_HOME_FIND_RANK_INFO_TYPE = "key_home_find_rank_info_type";
    String KEY_HOME_FIND_RANK_INFO_TYPE_SEL = "key_home_find_rank_info_type_sel";
    String KEY_HOME_FIND_RANK_ID = "key_home_find_rank_id";
    String KEY_HOME_FIND_RANK_ID_SEL = "key_home_find_rank_id_sel";
    String KEY_HOME_FIND_TAB_ID = "key_home_find_tab_id";
    String KEY_ACTIVE_TYPE="key_active_type";
    String KEY_ENABLE_SEL_BETA_ACTIVE="key_enable_sel_beta_active";
    String KEY_ACTIVE_CENTER_SELECT_TYPE="key_active_center_select_type";
    /**
     * Its value is upper case, unlike the lower-case keys above, and string keys match
     * case-sensitively, so key_activity_type_attr would not find it.
     */
    String KEY_ACTIVITY_TYPE_ATTR="KEY_ACTIVITY_TYPE_ATTR";
}
