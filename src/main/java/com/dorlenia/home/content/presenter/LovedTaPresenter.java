/*
 * Pages through the users who praised a content and toggles following one of them, reporting each
 * result to the attached view. Both requests go through ContentApi with lifecycle binding, and
 * every view call here is guarded by a null check on getView().
 */
package com.dorlenia.home.content.presenter;

import androidx.annotation.NonNull;

import com.dorlenia.basebean.resp.RespContentPraiseList;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.home.content.api.ContentApi;
import com.dorlenia.home.content.contract.LovedTaContracts;

import com.dorlenia.home.content.contract.ILovedTaPresenter;

import java.util.List;

/**
 * The 'loved' list of a content: pages of the users who praised it, and following one of them.
 */
public class LovedTaPresenter extends BasePresenter<LovedTaContracts.IView> implements ILovedTaPresenter {
    /**
     * Passes page straight to the API; the returned list goes to showList as is, so a reply with
     * null data reaches the view as null.
     */
    @Override
    public void requestPraiseList(String contentId, int page) {
        ContentApi.getApi().getPraiseList(contentId, page)
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespContentPraiseList>>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        if (getView() != null) {
                            // String.valueOf renders the status, e.g. 500 becomes "500".
                            getView().showError(baseResponse.getMsg(), String.valueOf(baseResponse.getStatus()));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<RespContentPraiseList>> baseResponse) {
                        if (getView() != null) {
                            getView().showList(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * isFollow is the current state (1 followed): the request turns it over.
     */
    @Override
    public void follow(String uid, int isFollow, int pos) {
        // isFollow 1 sends 0; 0 or any other value sends 1.
        ContentApi.getApi().follow(uid, isFollow == 1 ? 0 : 1)
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    // Only success is overridden, so a failed follow produces no view callback
                    // from this class; pos comes back unchanged in onFollowSuccess.
                    @Override
                    public void onSuccess(@NonNull BaseResponse baseResponse) {
                        if (getView() != null) {
                            getView().onFollowSuccess(pos);
                        }
                    }
                });
    }
}
