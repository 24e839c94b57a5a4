package com.dorlenia.login.contracts;

import mvp.MvpView;

public interface ResetPasswordContracts$IView extends MvpView {
    /**
     * Called after a successful reset; ResetPasswordActivity closes itself here.
     */
    void onPasswordReset();
}
