/*
 * Declares the products presenter's calls: posting a product data map, and sending product info
 * with or without an energy value.
 */
package com.dorlenia.common.handler;

import java.util.Map;

/**
 * What the products presenter offers its screens.
 */
public interface ProductsHandler {
    void postProductData(Map<String, Object> map);

    void sendProductInfo(int source, String productId, String shareId, String shareUid, String publish_id);

    void sendProductInfoWithEnergy(int source, String productId, String shareId, String shareUid, String publish_id, String energy);
}
