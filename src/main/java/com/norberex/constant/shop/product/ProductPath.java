package com.norberex.constant.shop.product;

/**
 * Route path strings for the product rank fragments. A screen is found by exact string match, so a
 * path must not change unless the target's own registration changes with it.
 */
public interface ProductPath {

  /**
   * 商品排行榜 - 根据排行榜Id查询榜单详情
   */
  String FRAGMENT_PRODUCT_RANK_ID = "/shop/product/ProductRankIdFragment";

  /**
   * 商品排行榜 - 根据排行榜 type 查询榜单列表
   */
  String FRAGMENT_PRODUCT_RANK_TYPE = "/shop/product/ProductRankTypeFragment";

  /**
   * 商品排行榜 - 根据榜单id 查询排行榜
   */
  String FRAGMENT_PRODUCT_RANK_ID_LIST = "/shop/product/ProductRankIdListFragment";
}
