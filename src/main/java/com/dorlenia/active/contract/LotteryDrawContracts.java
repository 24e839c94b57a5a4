package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespWinLotteryCode;
import com.norberex.basecore.mvp.RefreshLoadHandler;

public interface LotteryDrawContracts {
    interface IView extends RefreshLoadHandler {
        /** A lottery's draw: the prize, the winners and the user's codes. */
        void setLotteryData(RespWinLotteryCode data);

        RefreshLoadHandler getRefreshLoadHandler();
    }
}
