/*
 * View contract that adds nothing beyond the base MvpView callbacks.
 */
package com.dorlenia.user.contract;

import com.norberex.basecore.mvp.MvpView;

public interface AccountSecurityContract {
    interface IView extends MvpView {

    }
}
