/*
 * Loads the detail of a video-type work by numeric id or by code and hands the outcome to the
 * view. It calls the same two endpoints as the article presenter but reports failures through
 * onRequestFailed. Each onFail passes the full BaseResponse on, and onSuccess routes by whether
 * data is present. isInit is not read here but is handed unchanged to onDetailLoaded.
 */
package com.dorlenia.home.content.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.content.contract.WorkDetailVideoContracts;
import com.dorlenia.home.content.resp.RespContentDetail;

import com.dorlenia.home.content.api.ContentApi;
import com.dorlenia.home.content.contract.IWorkDetailVideoPresenter;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;

public class WorkDetailVideoPresenter extends BasePresenter<WorkDetailVideoContracts.IView> implements IWorkDetailVideoPresenter {
    /**
     * Requests getWorkDetail for id; this class caches nothing, so every call goes back to the
     * API.
     */
    @Override
    public void loadVideoDetail(boolean isInit, int id) {
        ContentApi.getApi().getWorkDetail(id)
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespContentDetail>>() {

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        // The view receives the whole failed response, including its message and
                        // status.
                        getView().onRequestFailed(baseResponse);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespContentDetail> baseResponse) {
                        // A success with null data goes to onRequestFailed. Each delivered response
                        // therefore ends in onDetailLoaded or onRequestFailed.
                        if (baseResponse.getData() != null) {
                            getView().onDetailLoaded(isInit, baseResponse.getData());
                        } else {
                            getView().onRequestFailed(baseResponse);
                        }
                    }
                });
    }

    /**
     * Identical flow to loadVideoDetail, with the work looked up by code via getWorkDetailByCode.
     */
    @Override
    public void loadVideoDetailByCode(boolean isInit, String code) {
        ContentApi.getApi().getWorkDetailByCode(code)
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespContentDetail>>() {

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        getView().onRequestFailed(baseResponse);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespContentDetail> baseResponse) {
                        // A success without data is reported as a failure, as in the id-based
                        // path.
                        if (baseResponse.getData() != null) {
                            getView().onDetailLoaded(isInit, baseResponse.getData());
                        } else {
                            getView().onRequestFailed(baseResponse);
                        }
                    }
                });
    }
}
