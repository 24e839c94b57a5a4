/*
 * Builds a product report map from string ids and posts it through PolicyApi.postProduct.
 * sendProductInfo leads to sendProductInfoWithEnergy, which fills the map and calls
 * postProductData. Failures toast the server message.
 */
package com.dorlenia.common.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.presenter.contracts.ProductContracts;
import com.dorlenia.common.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.common.net.ResponseObserver;

import com.dorlenia.common.api.PolicyApi;

import com.dorlenia.common.handler.ProductsHandler;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

/**
 * @Description 产品信息
 */
public class ProductsPresenter extends BasePresenter<ProductContracts.IView> implements ProductsHandler {


    public void postProductData(Map<String, Object> map) {
        ApiClient.getInstance().create(PolicyApi.class).postProduct(map)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<String>>() {
                    @Override
                    public void onFail(BaseResponse baseMap) {
                        super.onFail(baseMap);
                        // super.onFail runs first, and the toast is skipped when baseMap is null.
                        if (baseMap != null) {
                            ToastUtils.showShort(baseMap.getMsg());
                        }
                    }

                    /**
                     * 返回code object 暂时不用
                     */
                    @Override
                    public void onSuccess(@NotNull BaseResponse<String> data) {
                        TextUtils.isEmpty(data.getData());
                    }
                });
    }

    public void sendProductInfo(int source, String productId, String shareId, String shareUid, String publish_id) {
        // The empty energy string passed here becomes 0 in the map.
        sendProductInfoWithEnergy(source, productId, shareId, shareUid, publish_id, "");
    }

    /**
     * Each id string is parsed with Integer.parseInt, so a non-numeric value throws before any
     * request. An empty or null productId is left out of the map. Empty shareId, shareUid,
     * publish_id and energy become 0, and shareId is sent under the key cid. Example: (2, "15",
     * "", "7", null, "") gives {source=2, productId=15, cid=0, shareUid=7, publishId=0, energy=0}.
     */
    public void sendProductInfoWithEnergy(int source, String productId, String shareId, String shareUid, String publish_id, String energy) {
        HashMap<String, Object> data = new HashMap<>();
        // source is stored as given and is present in every map.
        data.put("source", source);
        if (!TextUtils.isEmpty(productId)) {
            data.put("productId", Integer.parseInt(productId));
        }
        if (!TextUtils.isEmpty(shareId)) {
            data.put("cid", Integer.parseInt(shareId));
        } else {
            data.put("cid", 0);
        }
        if (!TextUtils.isEmpty(shareUid)) {
            data.put("shareUid", Integer.parseInt(shareUid));
        } else {
            data.put("shareUid", 0);
        }
        if (!TextUtils.isEmpty(publish_id)) {
            data.put("publishId", Integer.parseInt(publish_id));
        } else {
            data.put("publishId", 0);
        }
        if (!TextUtils.isEmpty(energy)) {
            data.put("energy", Integer.parseInt(energy));
        } else {
            data.put("energy", 0);
        }
        postProductData(data);
    }
}
