/*
 * Route path strings for the shop group, all under /shop/, each value distinct. Most point at
 * activities or fragments, while SERVICE_SHOP and SERVICE_RANK point at service implementations
 * instead of screens.
 */
package com.norberex.constant.shop;

/**
 * Interface fields are compile-time constants inlined into callers, so a changed path takes effect
 * only after callers are recompiled.
 */
public interface ShopPath {

    String FRAGMENT_SHOP = "/shop/ShopFragment";
    String FRAGMENT_FIND = "/shop/ShopFindFragment";
    //所有商品
    String ACTIVITY_ALL_PRODUCT = "/shop/AllProductActivity";
    //话题详情
    String ACTIVITY_SHOP_TOPIC = "/shop/TopicDetailsActivity";
    //聚合页
    String ACTIVITY_SHOP_AGGREGATE = "/shop/ShopAggregateActivity";
    //个人器材
    String ACTIVITY_USER_EQUIPMENT = "/shop/UserEquipmentActivity";
    //添加器材
    String ACTIVITY_ADD_EQUIPMENT = "/shop/AddEquipmentActivity";
    //个人店铺
    String ACTIVITY_USER_STORE = "/shop/UserStoreActivity";
    //个人店铺设置首页
    String ACTIVITY_USER_STORE_SETTING = "/shop/StoreSettingActivity";

    //个人店铺商品管理页面
    String ACTIVITY_STORE_PRODUCT_MANAGE = "/shop/ProductManageActivity";

    //拍卖抽奖详情
    String ACTIVITY_LOTTERY_DETAIL = "/shop/LotteryDetailActivity";
    //拍卖抽奖下单
    String ACTIVITY_LOTTERY_DRAW = "/shop/LotteryDrawActivity";
    //店铺详情
    String ACTIVITY_SHOP_DETAILS = "/shop/ShopDetailActivity";
    //推荐店铺
    String FRAGMENT_FIND_FIRST = "/shop/FindFirstFragment";
    String FRAGMENT_BOARD_SHOP_LIST = "/shop/BoardShopListFragment";
    //店铺详情二级联动作品
    String FRAGMENT_SHOP_DETAILS_WORKS = "/shop/ShopDetailsWorksFragment";
    //器材
    String FRAGMENT_USER_EQUIPMENT = "/shop/UserEquipmentFragment";
    /**
     * Shares the /shop/ group with the board shop list route above but names a separate fragment.
     */
    String FRAGMENT_LEADER_BOARD = "/shop/LeaderBoardFragment";
    //上新片区
    String FRAGMENT_NEW_PRODUCT_LIST = "/shop/NewShopFragment";
    //新品专题详情
    String ACTIVITY_NEW_SHOP_DATE = "/shop/NewShopDateActivity";
    /**
     * Its value ends in ServiceImpl, marking a service target among the screen routes.
     */
    String SERVICE_SHOP = "/shop/ShopServiceImpl";
    //抽奖机
    String ACTIVITY_LOTTERY_AIR = "/shop/LotteryAirActivity";
    //器材搜索
    String ACTIVITY_SEARCH_PRODUCT = "/shop/SearchEquipActivity";
    /**
     * Second service route in this file, alongside SERVICE_SHOP.
     */
    String SERVICE_RANK = "/shop/RankServiceImpl";

}
