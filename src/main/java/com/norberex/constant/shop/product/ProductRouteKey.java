/*
 * Key strings naming the arguments carried on product rank and tab routes.
 */
package com.norberex.constant.shop.product;

public interface ProductRouteKey {
  /**
   * 榜单id
   */
  String KEY_RANK_ID = "key_product_rank_id";
  String KEY_RANK_TYPE = "key_rank_type";
  /**
   * Upper-case value, unlike the same-named key in UserRouterKey.
   */
  String KEY_RANK_INFO_DESC = "KEY_RANK_INFO_DESC";

  //标签栏目id
  String KEY_TAB_ID = "key_tab_id";
  //用于测评/点评
  String KEY_TAB_IMG = "key_tab_img";
}
