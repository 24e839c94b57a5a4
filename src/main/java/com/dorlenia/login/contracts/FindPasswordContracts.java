/*
 * View contract that reports, as a boolean flag, whether the code was sent.
 */
package com.dorlenia.login.contracts;

import com.norberex.basecore.mvp.MvpView;

public interface FindPasswordContracts {
    interface IView extends MvpView {
        void onSendCodeResult(boolean flag);
    }
}
