/*
 * ARouter provider contract for shop features used from other modules: showing detail, buy-link
 * and edit popups from an Activity or anchored to a View, showing a lottery product, and
 * refreshing a shop Fragment's list.
 */
package com.dorlenia.common.service;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorlenia.basebean.resp.RespLotteryProduct;
import com.dorlenia.basebean.resp.RespProductBuyLink;

import java.util.List;

import com.dorlenia.common.popup.EditPopupData;

public interface IShopService extends IProvider {
    void showShopDetailsInfoPop(Activity activity, int contentId, int productId, int shopType);

    void buyList(Activity activity, View view, List<RespProductBuyLink> links);

    void showEditPopupWindow(Activity activity, View view, EditPopupData editData);

    void showLotteryAir(Activity activity, RespLotteryProduct entity);

    /**
     * The two-argument form omits address and keyword, and the five-argument overload adds them.
     */
    void refreshByParams(Fragment fragment, int sortType, String classifyId);
    void refreshByParams(Fragment fragment, int sortType, String classifyId, String address, String keyword);

    void autoRefresh(Fragment fragment);
}
