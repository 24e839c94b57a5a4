package com.dorlenia.active.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.LotteryDetailContract;
import com.dorlenia.basebean.resp.RespRankProducts;

import com.dorlenia.active.contract.LotteryDetailPresenterApi;

import java.util.ArrayList;
import java.util.List;

public class LotteryDetailPresenter extends BasePresenter<LotteryDetailContract.IView> implements LotteryDetailPresenterApi {

    /**
     * Starts as an empty list rather than null, so readers can iterate it before any prizes are
     * added.
     */
    public List<RespRankProducts> prizes = new ArrayList<>();

}
