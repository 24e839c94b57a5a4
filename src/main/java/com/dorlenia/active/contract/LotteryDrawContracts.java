package com.dorlenia.active.contract;

import com.norberex.basecore.mvp.MvpView;

public interface LotteryDrawContracts {
    interface IView extends MvpView {

    }
}
