/*
 * Key strings that name the values handed between edit screens: picture edits, dynamic posts,
 * drafts, comment publishing, covers and clock-in. A screen reading a value must ask for it with
 * the same key its sender used.
 */
package com.norberex.constant.edit;

public interface EditRouterKey {

    /**
     * Picture edit keys carry the picture data, the picture list and positions within that list.
     */
    String KEY_EDIT_PICTURE_DATA = "key_edit_picture_data";
    String KEY_EDIT_PICTURE_POSITION = "key_edit_picture_position";
    String KEY_EDIT_PICTURE_STAMP_POSITION = "key_edit_picture_stamp_position";
    String KEY_EDIT_PICTURE_LIST = "key_edit_picture_list";
    String KEY_EDIT_PICTURE_FROM_EDIT = "key_edit_picture_from_edit";
    String KEY_FILTER_PICTURE_SHOW = "key_filter_picture_show";

    /**
     * Keys for sending a dynamic post, giving its source type and a topic activity or circle by id
     * and name.
     */
    String KEY_SEND_DYNAMIC_FROM_TYPE = "key_send_dynamic_from_type";
    String KEY_SEND_DYNAMIC_TOPIC_ACTIVITY = "key_send_dynamic_topic_activity";
    String KEY_SEND_DYNAMIC_TOPIC_ACTIVITY_ID = "key_send_dynamic_topic_activity_id";
    String KEY_SEND_DYNAMIC_CIRCLE_ID = "key_send_dynamic_circle_id";
    String KEY_SEND_DYNAMIC_CIRCLE_NAME = "key_send_dynamic_circle_name";

    String KEY_SEND_DYNAMIC_SUB_COLUMN = "key_send_dynamic_sub_column";

    String KEY_EDIT_DYNAMIC_PRODUCT_TYPE = "key_edit_dynamic_product_type";
    String KEY_EDIT_DYNAMIC_PRODUCT_DATA = "key_edit_dynamic_product_data";
    String KEY_EDIT_DYNAMIC_TIPS = "key_edit_dynamic_tips";

    String KEY_EDIT_DYNAMIC_ACTIVITY_LIST = "key_edit_dynamic_activity_list";
    String KEY_ACTIVITY_PRODUCT_ID = "key_activity_product_id";

    /**
     * Draft keys: one holds the draft data and the other holds whether a submit started from a
     * draft.
     */
    String KEY_EDIT_DRAFT_DATA = "key_edit_draft_data";
    String KEY_EDIT_SUBMIT_FROM_DRAFT = "key_edit_submit_from_draft";

    // 评论 编辑 相关

    String KEY_HOME_PUBLISH_COMMENTS_PRODUCT_ID = "key_home_publish_comments_product_id";

    String KEY_HOME_PUBLISH_COMMENTS_EQUIPMENT = "key_home_publish_comments_equipment";
    String KEY_HOME_PUBLISH_COMMENTS_PLATFORM = "key_home_publish_comments_platform";

    /**
     * Keys used when a published comment is opened again for modification; the review id
     * identifies which comment is being modified.
     */
    String KEY_EDIT_PUBLISH_COMMENTS_MODIFY = "key_edit_publish_comments_modify";
    String KEY_EDIT_PUBLISH_COMMENTS_MODIFY_REVIEW_ID = "key_edit_publish_comments_modify_review_id";
    String KEY_EDIT_PUBLISH_COMMENTS_LOT_FLAG = "key_edit_publish_comments_lot_flag";
    String KEY_EDIT_PUBLISH_COMMENTS_IS_HAVE = "key_edit_publish_comments_is_have";
    String KEY_EDIT_PUBLISH_COMMENTS_TALK = "key_edit_publish_comments_talk";

    /**
     * Keys for the comment editor's cache use and for showing its description, topic and activity
     * parts.
     */
    String KEY_EDIT_PUBLISH_COMMENTS_USE_CACHE = "key_edit_publish_comments_use_cache";
    String KEY_EDIT_PUBLISH_COMMENTS_SHOW_DESC = "key_edit_publish_comments_show_desc";
    String KEY_EDIT_PUBLISH_COMMENTS_SHOW_TOPIC = "key_edit_publish_comments_show_topic";
    String KEY_EDIT_PUBLISH_COMMENTS_SHOW_ACT = "key_edit_publish_comments_show_act";

    String KEY_EDIT_PUBLISH_COMMENTS_ADD_E = "key_edit_publish_comments_add_e";
    String KEY_EDIT_PUBLISH_COMMENTS_ADD_E_L = "key_edit_publish_comments_add_e_l";

    // 作品封面
    String KEY_HOME_EDIT_VIDEO_COVER = "key_home_edit_video_cover";

    /**
     * Clock-in keys: one marks clock-in editing and the other holds the test clock id.
     */
    String KEY_EDIT_IS_CLOCK_IN = "key_edit_is_clock_in";
    String KEY_EDIT_TEST_CLOCK_ID = "key_edit_test_clock_id";

    String KEY_UPDATE_POSITION="key_update_position";
    String KEY_PRODUCT_HAS_LOTTERY = "key_product_has_lottery";
    /**
     * A lookup matches the string key_edit_poi_item, not the constant name.
     */
    String KEY_EDIT_SELECTED_POI_ITEM = "key_edit_poi_item";
    String KEY_BOTTOM_SELECTOR = "key_bottom_selector";

}
