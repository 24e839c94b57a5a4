/*
 * View callbacks for a successful binding and for the account name a password check returns.
 */
package com.dorlenia.user.contract;

import com.norberex.basecore.mvp.MvpView;

public interface BindPhoneContract {
    interface IView extends MvpView {
        void onBindSuccess();
        void onPasswordChecked(String accountName);
    }
}
