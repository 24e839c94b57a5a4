package com.dorlenia.user.contract;

import com.norberex.basecore.mvp.MvpView;

public interface MyLookHistoryContract {
    interface IView extends MvpView {

    }
}
