package com.dorlenia.common.presenter.contracts;

import com.norberex.basecore.mvp.MvpView;

/**
 * The AttendanceContracts screen's side of its presenter.
 */
public interface AttendanceContracts {
    /**
     * Declares no methods of its own; implementers only need what MvpView requires.
     */
    interface IView extends MvpView {
    }
}
