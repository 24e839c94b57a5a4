/*
 * Keeps three lists that the screen reads through getters: lotteryList from the server, prizes
 * built from it one entry per lottery, and taskList. applyLottery leads to refreshLotteryInfo and
 * getTaskList, so one sign-up fires two more requests whose replies can arrive in either order.
 * refreshLotteryInfo writes into lotteryList by index, so loadLotteryList must have filled the
 * list first.
 */
package com.dorlenia.active.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.api.ApiService;
import com.dorlenia.active.contract.LotteryDetailContract;
import com.dorlenia.basebean.resp.RespActiveTaskList;
import com.dorlenia.basebean.resp.RespLotteryInfo;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.basebean.resp.RespWinLotteryCode;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.active.contract.LotteryDetailPresenterApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the lotteries, signs the user up and draws codes; keeps the list, each lottery's product and
 * the code tasks for the screen.
 */
public class LotteryDetailPresenter extends BasePresenter<LotteryDetailContract.IView> implements LotteryDetailPresenterApi {

    /**
     * Cleared and refilled in place on each list load, so a reference taken earlier from
     * getProductList() sees the new entries.
     */
    public List<RespRankProducts> prizes = new ArrayList<>();
    /**
     * Null until loadLotteryList succeeds; each list load replaces it with a new object, and
     * refreshLotteryInfo then changes it in place.
     */
    public List<RespLotteryInfo> lotteryList;
    /**
     * Replaced rather than refilled by getTaskList(String), so a list obtained earlier from
     * getTaskList() keeps the old tasks.
     */
    public List<RespActiveTaskList> taskList = new ArrayList<>();

    public List<RespLotteryInfo> getLotteryList() {
        return lotteryList;
    }

    public List<RespRankProducts> getProductList() {
        return prizes;
    }

    public List<RespActiveTaskList> getTaskList() {
        return taskList;
    }

    public void loadLotteryList(int page) {
        ApiClient.getInstance().create(ApiService.class).getLotteryList(page)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespLotteryInfo>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<RespLotteryInfo>> response) {
                        // A null reply becomes an empty list, so the loop and the view get a
                        // non-null list.
                        lotteryList = response.getData() != null ? response.getData() : new ArrayList<>();
                        prizes.clear();
                        for (RespLotteryInfo info : lotteryList) {
                            // prizes lines up with lotteryList by index: entry i describes the
                            // product of lottery i. The last field is an empty string for every
                            // entry.
                            prizes.add(new RespRankProducts(info.getProduct_id(), info.getProduct_title(),
                                    info.getProduct_img(), info.getScore_avg(), ""));
                        }
                        getView().showLotteryList(lotteryList);
                    }
                });
    }

    /** Reloads the lottery at position and redraws the screen. */
    public void refreshLotteryInfo(String goodsId, int position, String activityId) {
        ApiClient.getInstance().create(ApiService.class).getLotteryInfo(goodsId, activityId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespLotteryInfo>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespLotteryInfo> response) {
                        // lotteryList must be loaded and 0 <= position < size, or set throws.
                        // prizes is not rebuilt here, so product entries keep the values from the
                        // last full load.
                        lotteryList.set(position, response.getData());
                        getView().showLotteryList(lotteryList);
                    }
                });
    }

    /** Signs up, then loads the tasks that earn more codes and offers them. */
    public void applyLottery(String goodsId, String activityId, int position) {
        ApiClient.getInstance().create(ApiService.class).applyLottery(goodsId, activityId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespWinLotteryCode>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespWinLotteryCode> response) {
                        // The two follow-up requests start together, and neither waits for the
                        // other.
                        refreshLotteryInfo(goodsId, position, activityId);
                        getTaskList(activityId);
                    }
                });
    }

    /**
     * Overloads the no-argument getter of the same name: this version fetches the tasks, and that
     * one returns the stored list.
     */
    public void getTaskList(String activityId) {
        ApiClient.getInstance().create(ApiService.class).getLotteryTasks(activityId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespActiveTaskList>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<RespActiveTaskList>> response) {
                        taskList = response.getData();
                        // The dialog opens after taskList has been replaced, so it reads the new
                        // tasks.
                        getView().showTaskDialog();
                    }
                });
    }

    /** Draws one more code; showDialog shows the result. */
    public void joinLottery(String goodsId, String activityId, boolean showDialog) {
        ApiClient.getInstance().create(ApiService.class).joinLottery(goodsId, activityId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespWinLotteryCode>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespWinLotteryCode> response) {
                        // When showDialog is false, the request still runs and the drawn code is
                        // dropped here.
                        if (showDialog) {
                            getView().showWinDialog(response.getData());
                        }
                    }
                });
    }
}
