/*
 * View contract with one callback without arguments, onPasswordReset, for the screen after a
 * reset.
 */
package com.dorlenia.login.contracts;

import com.norberex.basecore.mvp.MvpView;

public interface ResetPasswordContracts {
    interface IView extends MvpView {
        void onPasswordReset();
    }
}
