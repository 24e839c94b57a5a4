/*
 * Registers a product by code and device number, and loads the tips text for product registration.
 * Both go through UserApiService with schedulers applied and are bound to the presenter lifecycle.
 * Registration reports success or failure to the view, while a failed tips load only toasts its
 * message.
 */
package com.dorlenia.user.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespNewProductTips;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.RegisterNewProductContract;

import com.dorlenia.user.presenter.IRegisterNewProductPresenter;

import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ApiClient;

import com.dorlenia.user.api.UserApiService;
import com.dorlenia.common.net.ResponseObserver;

public class RegisterNewProductPresenter extends BasePresenter<RegisterNewProductContract.IView> implements IRegisterNewProductPresenter {

    @Override
    public void registerProduct(String code, String deviceNo) {
        ApiClient.getInstance().create(UserApiService.class)
                .registerProduct(code, deviceNo)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse data) {
                        // Success is reported without looking at the response body.
                        getView().onRegisterSuccess();
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);

                        // A failure message is toasted only when non-empty, but onRegisterFailed
                        // is called on every failure, with or without a message.
                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }

                        getView().onRegisterFailed();

                    }
                });
    }

    @Override
    public void loadProductTips() {
        ApiClient.getInstance().create(UserApiService.class)
                .getProductTips()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespNewProductTips>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespNewProductTips> data) {
                        // Only the product_question field of the tips data reaches the view; the
                        // rest of the response is not used.
                        getView().showProductTips(data.getData().getProduct_question());
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);

                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                            // A failed tips load never calls the view, so whatever it showed
                            // before stays in place.
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                });
    }
}
