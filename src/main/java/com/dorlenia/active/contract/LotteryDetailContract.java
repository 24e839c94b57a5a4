package com.dorlenia.active.contract;

import com.norberex.basecore.mvp.MvpView;

public interface LotteryDetailContract {
    interface IView extends MvpView {

    }
}
