/*
 * Loads the share data for a single medal via UserApiService.reqSingleMedal, given the medal's id
 * and a type string, and passes the result to showSingleMedalPoster. Both arguments go to the
 * request unchanged. The call is scheduled with RxSchedulers.applySchedulers and bound with
 * bindLifecycle.
 */
package com.dorlenia.user.presenter.shareposter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespSingleMedal;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.shareposter.OneMedalPosterContacts;

import com.dorlenia.user.api.UserApiService;
import com.dorlenia.user.presenter.IOneMedalPosterPresenter;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

public class OneMedalPosterPresenter extends BasePresenter<OneMedalPosterContacts.IView> implements IOneMedalPosterPresenter {

    public void loadSingleMedalShare(String medalId, String type) {
        ApiClient.getInstance().create(UserApiService.class)
                .reqSingleMedal(medalId, type)
                .compose(RxSchedulers.applySchedulers())
                .as(this.bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespSingleMedal>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespSingleMedal> respSingleMedalBaseResponse) {
                        // Guards against a detached view, a null response and a response without
                        // data. Any of these skips the view update, and nothing else is done with
                        // the response.
                        if(null != getView() && null != respSingleMedalBaseResponse && null != respSingleMedalBaseResponse.getData()){
                            getView().showSingleMedalPoster(respSingleMedalBaseResponse.getData());
                        }
                    }
                });
    }
}
