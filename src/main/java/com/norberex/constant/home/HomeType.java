package com.norberex.constant.home;

/**
 * Stream type numbers. The flow types and the category types below reuse the same numbers, so a
 * value only has meaning together with its group.
 */
public interface HomeType {

    /**
     * home  - tab stream type
     */
    int TYPE_HOME_FOCUS_FLOW = 0;
    /**
     * 推荐页
     */
    int TYPE_RECOMMEND_HOME_CONTENT = 13;
    /**
     * topic
     */
    int TYPE_TOPIC_FLOW = 5;
    /**
     * 公测详情
     */
    int TYPE_HOME_TRIAL_REPORT_FLOW = 11;
    /**
     * 公测详情打卡列表  填写报告即可查看
     */
    int TYPE_HOME_TRIAL_ALL_FLOW = 12;
    /**
     * mine
     */
    int TYPE_MINE_FLOW = 2;
    /**
     * review 审人
     */
    int TYPE_REVIEW_SHOP_FLOW = 6;
    /**
     * 热推荐流
     */
    int TYPE_RECOMMEND_FLOW = 3;
    /**
     * 发现流
     */
    int TYPE_FIND_FLOW = 4;
    /**
     * topic details
     */
    int TYPE_TOPIC_DETAILS_FLOW = 1;
    /**
     * 首页内容 流
     */
    int TYPE_HOME_CONTENT_FLOW = 10;

    /**
     * 衡评
     */
    int TYPE_REVIEW_HENG_PING_FLOW = 9;
    /**
     * 商品详情  -- 服务
     */
    int TYPE_PRODUCT_DETAIL_FEATURED_FLOW = 7;

    /**
     * 商品详情 -- 问答
     */
    int TYPE_PRODUCT_DETAIL_DYNAMIC_FLOW = 8;
    /**
     * 页签tab 推荐流
     */
    int TYPE_TOPIC_RECOMMEND= 14;
    /**
     ** 全部帖子分类 type
     **/
    int TYPE_ALL_CONTENT_CATEGORY_ACTIVITY_ALL = 2;
    int TYPE_ALL_CONTENT_CATEGORY_TOPIC_ALL = 3;
    int TYPE_ALL_CONTENT_CATEGORY_SHOP_ALL = 4;
    int TYPE_ALL_CONTENT_CATEGORY_CHILD_SUB = 5;
    int TYPE_ALL_CONTENT_CATEGORY_MINE_OTHER = 6;
    int TYPE_ALL_CONTENT_CATEGORY_FEATURED = 7;
    int TYPE_ALL_CONTENT_CATEGORY_MINE_REVIEW = 8;
    int TYPE_ALL_CONTENT_CATEGORY_PRODUCT_REVIEW = 9;
    /**
     * Category types run from 1 to 15.
     */
    int TYPE_ALL_CONTENT_CATEGORY_GROUP_ALL = 1;
    // 栏目筛选分类 tab
    int TYPE_ALL_CONTENT_CATEGORY_TAB = 10;
    // 公测详情  单个公测
    int TYPE_ALL_CONTENT_CATEGORY_SINGLE_TRIAL = 11;
    // 公测报告中商品详情
    int TYPE_ALL_CONTENT_CATEGORY_TRIAL_FLOW = 12;
    //转发 发布去更多 分类--衡评绑定
    int TYPE_ALL_CONTENT_CATEGORY_HENG_PING_FEATURED = 13;
    // H5
    int TYPE_ALL_CONTENT_CATEGORY_H5 = 14;
    //关注
    int TYPE_ALL_CONTENT_CATEGORY_FOCUS = 15;


    /**
     * This is a String "0", so compare it with equals, not as an int.
     */
    String TYPE_DYNAMIC_VOTE_FINISH = "0";
    /**
     * 直播用户页-发动态使用
     */
    int TYPE_USER_PENDING_DYNAMIC=15;


}
