package com.dorlenia.edit.contract;

import com.norberex.basecore.mvp.MvpView;

/**
 * The goods picker screen.
 */
public interface AddGoodsContract {

    interface IView extends MvpView {
    }
}
