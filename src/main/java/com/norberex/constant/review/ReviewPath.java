/*
 * Route path strings for review activities and fragments, all in the /review/ group, with each
 * value distinct.
 */
package com.norberex.constant.review;

/**
 * 路由
 */
public interface ReviewPath {
    String ACTIVITY_HENG_PING_ACTIVE="/review/HengPingInfoActivity";
    //横评产品
    String ACTIVITY_HENG_PING_PRODUCT="/review/HengPingProductActivity";
    String FRAGMENT_ACTIVE_LIST="/review/ActiveListFragment";
    String FRAGMENT_HOME_FIND_BANG_PAGER="/review/HomeFindBangPagerFragment";

    String FRAGMENT_REVIEW_FIND="/review/ReviewFindFragment";
    /**
     * Still a usable constant, but references to it compile with a deprecation warning; a separate
     * lottery list fragment route is declared below.
     */
    @Deprecated
    String ACTIVITY_LOTTERY_LIST="/review/LotteryListActivity";
    String FRAGMENT_LOTTERY_LIST="/review/LotteryListFragment";
    //我的参与
    String ACTIVITY_MY_JOIN = "/review/MyJoinActivity";
    String ACTIVITY_ACTIVE_LIST = "/review/ActiveCenterActivity";
    String FRAGMENT_PRODUCT_RANK = "/review/ProductRankFragment";
    String FRAGMENT_HOME_FIND_MAIN_PAGER = "/review/HomeFindPagerFragment";
}
