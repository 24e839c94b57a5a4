/*
 * Key strings for values passed between screens; the writer and the reader of a value must use the
 * same constant. KEY_TOPIC_DETAIL_TYPE's text keeps the key_ prefix, while KEY_TOPIC_DETAIL_ID's
 * text does not.
 */
package com.norberex.constant.active;

public interface ActiveRouterKey {
    String KEY_TOPIC_DETAIL_TYPE = "key_topic_detail_type";
    String KEY_TOPIC_DETAIL_ID = "topic_detail_id";
    String KEY_CIRCLE_ACT_STATUS = "act_status";
    String KEY_ACTIVE_H5_CONTENT = "active_h5_content";
    String KEY_ACTIVE_WINNER_CONTENT = "key_active_winner_content";
    String ALL_CONTENT_COUNT = "all_content_count";
    String KEY_ACTIVITY_USER_TYPE = "key_activity_user_type";
    String RULE_CONTENT_FROM_TYPE = "rule_content_from_type";
    String RULE_CONTENT = "rule_content";
    String KEY_CIRCLE_WINNING_USER = "winning_user";
    String KEY_CIRCLE_ACTIVE_FROM_H5 = "key_circle_active_from_h5";//活动参与底部界面隐藏
}
