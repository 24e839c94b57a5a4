/*
 * Lists the medals a user can wear and sets one as worn, each through UserApiService with
 * schedulers applied and bound to the presenter lifecycle. The list goes to the view only when
 * present. Wearing reports success to the view and toasts the server message on failure.
 */
package com.dorlenia.user.presenter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespMedalList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.WearMedalContract;

import com.dorlenia.user.presenter.IWearMedalPresenter;

import java.util.ArrayList;

import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ApiClient;

import com.dorlenia.user.api.UserApiService;
import com.dorlenia.common.net.ResponseObserver;

public class WearMedalPresenter extends BasePresenter<WearMedalContract.IView> implements IWearMedalPresenter {

    public void loadWearableMedals() {
        ApiClient.getInstance().create(UserApiService.class)
                .getWearableMedals()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<ArrayList<RespMedalList>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<ArrayList<RespMedalList>> data) {
                        // A null body or null data leaves the view untouched, but an empty list is
                        // still shown.
                        if (data != null && data.getData() != null) {
                            getView().showList(data.getData());
                        }
                    }
                });

    }

    public void wearMedal(String reward) {
        ApiClient.getInstance().create(UserApiService.class)
                .wearMedal(reward)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse data) {
                        // Success is reported without reading the response, and the view is not
                        // given the reward that was worn.
                        getView().onWearSuccess();
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        // The failure message is toasted as given, and the view is not told of the
                        // failure.
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                });
    }
}
