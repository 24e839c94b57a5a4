/*
 * Fetches a content detail in one of two ways, by content id or by a code, and hands the resulting
 * RespContentDetail to the attached view. Each request is composed with RxSchedulers.ioToMain(),
 * passed through bindLifecycle() and observed by a ResponseObserver whose onFail and onSuccess
 * overrides decide what the view sees. The code-based variant differs only in also showing the
 * server message as a toast when that message is not empty.
 */
package com.dorlenia.home.content.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.content.contract.DynamicDetailContracts;
import com.dorlenia.home.content.resp.RespContentDetail;

import java.util.HashMap;

import com.dorlenia.home.content.api.ContentApi;
import com.dorlenia.home.content.contract.IDynamicDetailPresenter;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;

/**
 * Presenter for the dynamic detail screen. Both loads hand the same RespContentDetail type to
 * onContentDetailLoaded.
 */
public class DynamicDetailPresenter extends BasePresenter<DynamicDetailContracts.IView> implements IDynamicDetailPresenter {
    /**
     * Requests the detail for contentId; the view gets onContentDetailLoaded on success or
     * showError on failure.
     */
    @Override
    public void loadContentDetail(String contentId, String followUid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", contentId);
        if (followUid != null) {
            map.put("follow_uid", followUid);
        }
        ContentApi.getApi().getContentDetail(contentId)
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespContentDetail>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        // The numeric status is turned into a string by concatenation, so a status
                        // of 404 reaches showError as "404".
                        getView().showError(baseResponse.getMsg(), baseResponse.getStatus() + "");
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespContentDetail> baseResponse) {
                        // A success with no data, or one arriving after the view is gone, ends
                        // without any view callback.
                        if (getView() != null && baseResponse.getData() != null) {
                            getView().onContentDetailLoaded(baseResponse.getData());
                        }
                    }
                });
    }

    @Override
    public void loadContentDetailWithToast(String code) {
        ContentApi.getApi().getContentDetailByCode(code)
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespContentDetail>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        // An empty or null message skips the toast but is still passed on to
                        // showError.
                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                        getView().showError(baseResponse.getMsg(), baseResponse.getStatus() + "");
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespContentDetail> baseResponse) {
                        if (getView() != null && baseResponse.getData() != null) {
                            getView().onContentDetailLoaded(baseResponse.getData());
                        }
                    }
                });
    }
}
