/*
 * Requests share data for a medal by its id through UserApiService.reqMedalShare and shows it on
 * the medal poster view. The call goes through the shared ApiClient, RxSchedulers.applySchedulers
 * and bindLifecycle. Only onSuccess is overridden, so any other outcome is left to
 * ResponseObserver.
 */
package com.dorlenia.user.presenter.shareposter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespMedalShare;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.shareposter.MedalPosterContacts;

import com.dorlenia.user.api.UserApiService;
import com.dorlenia.user.presenter.IMedalPosterPresenter;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

public class MedalPosterPresenter extends BasePresenter<MedalPosterContacts.IView> implements IMedalPosterPresenter {
    public void loadMedalShare(String medalId) {
        ApiClient.getInstance().create(UserApiService.class)
                .reqMedalShare(medalId)
                .compose(RxSchedulers.applySchedulers())
                .as(this.bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespMedalShare>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespMedalShare> respMedalShareBaseResponse) {
                        // showMedalPoster is reached only with an attached view and non-null
                        // response data; otherwise the result is discarded.
                        if(null != getView() && null != respMedalShareBaseResponse && null != respMedalShareBaseResponse.getData())
                            getView().showMedalPoster(respMedalShareBaseResponse.getData());
                    }
                });
    }
}
