/*
 * Nested IView that adds no methods beyond those of MvpView.
 */
package com.dorlenia.active.contract;

import com.norberex.basecore.mvp.MvpView;

public interface MyJoinActiveContract {
    interface IView extends MvpView {

    }
}
