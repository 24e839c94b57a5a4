/*
 * View contract with no callbacks beyond those of MvpView.
 */
package com.dorlenia.user.contract;

import com.norberex.basecore.mvp.MvpView;

public interface GenerateContract {
    interface IView extends MvpView {

    }
}
