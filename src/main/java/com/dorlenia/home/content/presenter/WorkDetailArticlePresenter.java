/*
 * Loads the detail of an article-type work either by numeric id or by code and reports it to the
 * view. Both paths use the same ResponseObserver shape: onFail sends the BaseResponse to
 * onRequestError, and onSuccess routes by whether data is present. The isInit flag is not read
 * here; it is carried through to onDetailLoaded, so the view receives the value it passed in.
 */
package com.dorlenia.home.content.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.content.contract.WorkDetailArticleContracts;
import com.dorlenia.home.content.resp.RespContentDetail;

import com.dorlenia.home.content.api.ContentApi;
import com.dorlenia.home.content.contract.IWorkDetailArticlePresenter;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;

public class WorkDetailArticlePresenter extends BasePresenter<WorkDetailArticleContracts.IView> implements IWorkDetailArticlePresenter {
    /**
     * Calls getWorkDetail with id; the result type is the same RespContentDetail used by the video
     * detail presenter.
     */
    @Override
    public void loadArticleDetail(boolean isInit, int id) {
        ContentApi.getApi().getWorkDetail(id)
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespContentDetail>>() {

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        // The whole failed response is handed over, so the view can read its
                        // message and status itself.
                        getView().onRequestError(baseResponse);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespContentDetail> baseResponse) {
                        // A success with null data goes to onRequestError. Each delivered
                        // response therefore ends in onDetailLoaded or onRequestError.
                        if (baseResponse.getData() != null) {
                            getView().onDetailLoaded(isInit, baseResponse.getData());
                        } else {
                            getView().onRequestError(baseResponse);
                        }
                    }
                });
    }

    /**
     * Same flow as loadArticleDetail, but the work is looked up by code through
     * getWorkDetailByCode.
     */
    @Override
    public void loadArticleDetailByCode(boolean isInit, String code) {
        ContentApi.getApi().getWorkDetailByCode(code)
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespContentDetail>>() {

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        getView().onRequestError(baseResponse);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespContentDetail> baseResponse) {
                        // A null payload here is treated as a failure too, matching the id-based
                        // path.
                        if (baseResponse.getData() != null) {
                            getView().onDetailLoaded(isInit, baseResponse.getData());
                        } else {
                            getView().onRequestError(baseResponse);
                        }
                    }
                });
    }
}
