/*
 * Its only view callback, showMedals, carries no argument.
 */
package com.dorlenia.user.contract;

import com.norberex.basecore.mvp.MvpView;

public interface MedalDetailContract {
    interface IView extends MvpView {
        void showMedals();
    }
}
