/*
 * Presenter contract for RegisterNewProductContract.IView: registering a product by code and
 * device number, and loading the product tips.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.RegisterNewProductContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IRegisterNewProductPresenter extends MvpPresenter<RegisterNewProductContract.IView> {
    void registerProduct(String code, String deviceNo);
    void loadProductTips();
}
