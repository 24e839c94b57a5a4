/*
 * String keys for extras passed to the shop routes. A value is found only under the identical
 * string it was stored with, so sender and receiver must use the same constant. KEY_CONTENT_ID has
 * the same value as ReviewRouterKey.KEY_CONTENT_ID, so both constants address one extra.
 */
package com.norberex.constant.shop;

public interface ShopRouteKey {
    //话题id
    String KEY_SHOP_TOPIC_ID = "key_shop_topic_id";
    //话题标题
    String KEY_SHOP_TOPIC_TITLE = "key_shop_topic_title";
    //商品id
    String KEY_SHOP_PRODUCT_ID = "key_shop_product_id";
    //商铺搜索key
    String KEY_SHOP_SEARCH_KEY = "key_shop_search_key";
    String KEY_SHOP_POSTER_KEY = "key_shop_poster_key";
    //ID
    String KEY_CONTENT_ID = "key_content_id";
    //话题名字
    String KEY_SHOP_TOPIC_NAME = "key_shop_topic_name";
    //话题封面
    String KEY_SHOP_TOPIC_PHOTO = "key_shop_topic_photo";
    //消息数目
    String KEY_SHOP_TOPIC_UNREAD = "key_shop_topic_unread";
    /**
     * KEY_FROM_LOTTERY and KEY_SHOP_LOTTERY_AIR further down are separate strings, so each
     * lottery-related value is stored under its own key.
     */
    String KEY_LOTTERY_ACTIVE_ID = "key_lottery_active_id";
    String KEY_EQUIP_LIST_IS_MODIFY = "key_equip_list_is_modify";
    String KEY_PRODUCT_LIST_FROM_TYPE = "key_product_list_from_type";
    /**
     * The value is upper case with an extra suffix, so it is a separate key from
     * KEY_PRODUCT_LIST_FROM_TYPE; a lower-case spelling would not match it.
     */
    String KEY_PRODUCT_LIST_FROM_TYPE_TESHU = "KEY_PRODUCT_LIST_FROM_TYPE_TESHU";
    String KEY_PRODUCT_LIST_ORDER_TYPE = "key_product_list_order_type";
    String KEY_PRODUCT_LIST_KEY_WORD = "key_product_list_key_word";
    String KEY_PRODUCT_LIST_RANKS_ID = "key_product_list_ranks_id";
    String KEY_STORE_SHOP_DESC = "key_store_shop_desc";
    String KEY_STORE_SHOP_NAME = "key_store_shop_name";
    String KEY_EQUIP_FRAGMENT_FROM_TYPE = "key_equip_fragment_from_type";
    //空页面按钮
    String KEY_EQUIP_EMPTY_BUTTON = "key_equip_empty_button";
    //空页面引导语
    String KEY_EQUIP_EMPTY_GUIDE = "key_equip_empty_guide";
    //添加页面
    String KEY_ADD_EQUIPMENT_USE_CACHE = "key_add_equipment_use_cache";

    String KEY_SHOP_LOTTERY_AIR = "key_shop_lottery_air";
    String KEY_PRODUCT_LIST_MINE_TYPE = "key_product_list_mine_type";
    String KEY_FROM_LOTTERY = "key_from_lottery";
    String KEY_PRODUCT_LIST_UID = "key_product_list_uid";
    String KEY_SHOP_PRODUCT_FEATURED = "key_shop_product_featured";
    String KEY_NEW_SHOP_DATE = "key_new_shop_date";
    String KEY_SHOP_DETAILS_FROM_TYPE = "key_shop_details_from_type";
    String KEY_SHOP_DETAILS_PUBLISH_ID = "key_shop_details_publish_id";
    String KEY_PRODUCT_LIST_ACTIVITY_ID = "key_product_list_activity_id";
    String KEY_WORKS_TYPE = "key_works_type";
    String KEY_WORKS_FROM_TYPE = "key_works_from_type";
    String KEY_GOODS_ID = "key_goods_id";
    /**
     * This string is distinct from KEY_CONTENT_ID, so both ids can sit in the same extras without
     * overwriting each other.
     */
    String KEY_REVIEW_DETAIL_ID = "key_review_detail_id";

    String KEY_SHOP_TOPIC_FROM_FIND = "key_shop_topic_from_find";
    /**
     * Upper-case value among lower-case neighbours; keys are case-sensitive, so readers must use
     * this constant, not a hand-typed lower-case string.
     */
    String KEY_SHOP_TOPIC_RANK_TYPE= "KEY_SHOP_TOPIC_RANK_TYPE";
    String KEY_SHOP_TOPIC_GRAD_COUCH = "key_shop_topic_grad_couch";
    String KEY_SHOP_TOPIC_RANK_NAME = "key_shop_topic_rank_name";
    String KEY_SHOP_TOPIC_FROM_TEST="key_shop_topic_from_test";// 测试用的话题Key
}
