/*
 * Loads the form fields for an activity and submits the filled-in form. A failed load toasts the
 * message and closes the view. A successful submit calls onSubmitSuccess, while a failed submit
 * toasts only when the server sent a message. submitCircleInfo uses no state from
 * loadCircleInfoForms; the two requests are independent.
 */
package com.dorlenia.active.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.CircleInfoFormContract;
import com.dorlenia.basebean.resp.RespCircleInfoForm;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.active.contract.CircleInfoFormPresenterApi;

import java.util.List;

import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.active.api.ApiService;

public class CircleInfoFormPresenter extends BasePresenter<CircleInfoFormContract.IView> implements CircleInfoFormPresenterApi {

    @Override
    public void loadCircleInfoForms(String active_id) {
        ApiClient.getInstance().create(ApiService.class).getCircleInfoForms(active_id)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespCircleInfoForm>>>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        super.onFail(resp);
                        ToastUtils.showShort(resp.getMsg());
                        getView().onClose();
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<RespCircleInfoForm>> response) {
                        // Only null data is filtered out; an empty list still reaches showForm.
                        if (response.getData() != null) {
                            getView().showForm(response.getData());
                        }
                    }
                });
    }

    @Override
    public void submitCircleInfo(String active_id, String form_data,
                                 String invite_nickname,
                                 String invite_user_id,
                                 String circles_params, int use_redbag) {
        // All six arguments are passed to the request unchanged, with use_redbag sent as the given
        // int.
        ApiClient.getInstance().create(ApiService.class)
                .submitCircleInfo(active_id, form_data, invite_nickname, invite_user_id, circles_params, use_redbag)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        super.onFail(resp);
                        // TextUtils.isEmpty catches both a null and a zero-length message, so a
                        // blank toast is never shown.
                        if (!TextUtils.isEmpty(resp.getMsg())) {
                            ToastUtils.showShort(resp.getMsg());
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The reply has no typed data, so a non-null response alone counts as
                        // success.
                        if (response != null) {
                            getView().onSubmitSuccess();
                        }
                    }
                });
    }
}
