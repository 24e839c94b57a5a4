/*
 * Presenter typed through MvpPresenter to LotteryDrawContracts.IView; it loads a draw by goods id
 * and activity id and returns that draw data.
 */
package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespWinLotteryCode;
import com.norberex.basecore.mvp.MvpPresenter;

public interface LotteryDrawPresenterApi extends MvpPresenter<LotteryDrawContracts.IView> {
    void loadLotteryData(String goodsId, String activityId);

    /** The draw last loaded, or null. */
    RespWinLotteryCode getLotteryData();
}
