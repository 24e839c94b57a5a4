/*
 * Declares one view callback that is invoked after logout succeeds.
 */
package com.dorlenia.user.contract;

import com.norberex.basecore.mvp.MvpView;

public interface MySettingContract {
    interface IView extends MvpView {
        void onLogoutSuccess();
    }
}
