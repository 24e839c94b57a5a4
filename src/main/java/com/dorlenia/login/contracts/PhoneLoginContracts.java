/*
 * View contract that declares nothing past the MvpView base it extends.
 */
package com.dorlenia.login.contracts;

import com.norberex.basecore.mvp.MvpView;

public interface PhoneLoginContracts {
    interface IView extends MvpView {
    }
}
