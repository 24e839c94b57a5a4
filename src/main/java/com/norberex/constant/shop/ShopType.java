/*
 * Integer codes for product lists, rankings, store lists and equipment sources, grouped by
 * comments. Codes repeat across groups: TYPE_PRODUCT_LIST_FROM_SEARCH, TYPE_PARAMS_ORDER_TYPE,
 * TYPE_STORE_MY_PRODUCT_LIST and TYPE_EQUIP_FROM_INDEX all equal 1, so a value is only meaningful
 * against its own group.
 */
package com.norberex.constant.shop;

public interface ShopType {
    int TYPE_PRODUCT_TYPE_DEFAULT = 0;

    //排行
    int TYPE_PRODUCT_RANKING = 7;
    /**
     * 71 and 72 differ from TYPE_PRODUCT_RANKING's 7, so an equality test against 7 alone does not
     * match them.
     */
    int TYPE_PRODUCT_RANKING_HONG = 71;
    int TYPE_PRODUCT_RANKING_HEI = 72;

    int TYPE_PRODUCT_USER_STORE = 9;
    int TYPE_PRODUCT_LIST_FROM_MY = 6;
    int TYPE_PRODUCT_LIST_FROM_SEARCH = 1;
    int TYPE_PRODUCT_LIST_FROM_BOARD = 2;
    int TYPE_PRODUCT_LIST_FROM_SEARCH_PRODUCT = 3;
    //榜单搜索排序类型
    int TYPE_PARAMS_ORDER_TYPE = 1;
    //榜单搜索关键词
    int TYPE_PARAMS_KEY_WORD = 2;
    //榜单搜索话题ID
    int TYPE_PARAMS_RANK_ID = 0;
    // 产品详情的器材模块
    int TYPE_PRODUCT_CONTENT_DETAILS = 8;

    // 器材列表的器材更多，编辑/删除
    int TYPE_PRODUCT_EDIT= 10;

    //店铺选择产品的三个状态 历史的 推荐的 管理的
    //我的历史
    int TYPE_STORE_MY_PRODUCT_LIST=1;
    //他人的历史
    int TYPE_STORE_OTHER_PRODUCT_LIST=2;
    //推荐产品
    int TYPE_STORE_RECOMMEND_LIST=3;
    //管理产品
    int TYPE_STORE_MANAGE_LIST=4;
    //测试
    int TYPE_FROM_TEST=11;
    //横评
    int TYPE_FROM_REVIEW_DETAIL=12;
    int TYPE_SHOP_PRODUCT_LIST_FROM_POSTER =13;
    //横评
    int TYPE_SHOP_PRODUCT_LIST_FROM_REVIEW_TO_PUBLISH_COMMENTS =14;
    //参与横评
    int TYPE_SHOP_PRODUCT_LIST_FROM_REVIEW =15;

    //器材列表来自首页，个人首页
    int TYPE_EQUIP_FROM_INDEX = 1;
    int TYPE_EQUIP_FROM_PERSON_HOME = 2;
}
