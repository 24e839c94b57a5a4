/*
 * Requests the draw for one goods and activity pair, stores the reply in lotteryData and passes
 * the same object to the view. The view and later getLotteryData calls therefore see the same
 * data.
 */
package com.dorlenia.active.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.api.ApiService;
import com.dorlenia.active.contract.LotteryDrawContracts;

import com.dorlenia.active.contract.LotteryDrawPresenterApi;
import com.dorlenia.basebean.resp.RespWinLotteryCode;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;

/**
 * Loads a lottery's draw and keeps the last one loaded for the screen's rules and share actions.
 */
public class LotteryDrawPresenter extends BasePresenter<LotteryDrawContracts.IView> implements LotteryDrawPresenterApi {
    /**
     * Null until the first reply; every reply overwrites it, including one whose data is null.
     */
    public RespWinLotteryCode lotteryData;

    @Override
    public void loadLotteryData(String goodsId, String activityId) {
        ApiClient.getInstance().create(ApiService.class).getLotteryDraw(goodsId, activityId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespWinLotteryCode>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespWinLotteryCode> response) {
                        // The value is stored before the view is told, so a view that calls
                        // getLotteryData while handling setLotteryData gets the new value.
                        lotteryData = response.getData();
                        getView().setLotteryData(response.getData());
                    }
                });
    }

    @Override
    public RespWinLotteryCode getLotteryData() {
        return lotteryData;
    }
}
