/*
 * Integer codes 0 to 2 marking where a product entry was opened from.
 */
package com.norberex.constant.shop.product;

public interface ProductType {
  /**
   * 从普通列表来的
   */
  int PRODUCT_TYPE_FROM_PRODUCT_LIST = 0;
  /**
   * 从推荐视频来的
   */
  int PRODUCT_TYPE_FROM_RECOMMEND_VIDEO = 1;
  /**
   * 从印章商品来的
   */
  int PRODUCT_TYPE_FROM_STAMP_TAG = 2;
}
