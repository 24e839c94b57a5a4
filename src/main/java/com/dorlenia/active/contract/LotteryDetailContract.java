/*
 * Nested IView extends RefreshLoadHandler rather than MvpView and also hands out a
 * RefreshLoadHandler; its callbacks show a RespLotteryInfo list, a dialog for a RespWinLotteryCode
 * and a task dialog, and react to a task edit.
 */
package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespLotteryInfo;
import com.dorlenia.basebean.resp.RespWinLotteryCode;
import com.norberex.basecore.mvp.RefreshLoadHandler;

import java.util.List;

public interface LotteryDetailContract {
    interface IView extends RefreshLoadHandler {

        RefreshLoadHandler getRefreshLoadHandler();

        void showLotteryList(List<RespLotteryInfo> list);

        void showWinDialog(RespWinLotteryCode data);

        void showTaskDialog();

        void onTaskEdit();
    }
}
