package com.dorlenia.login.contracts;

import mvp.MvpView;

public interface FindPasswordContracts$IView extends MvpView {
    /**
     * The flag reports whether sending the verification code succeeded.
     */
    void onSendCodeResult(boolean flag);
}
