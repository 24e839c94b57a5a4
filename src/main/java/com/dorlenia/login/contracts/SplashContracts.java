/*
 * View contract whose one callback hands the screen the loaded start-screen data.
 */
package com.dorlenia.login.contracts;

import com.dorlenia.basebean.resp.RespStartScreen;

import com.norberex.basecore.mvp.MvpView;

public interface SplashContracts {
    interface IView extends MvpView {
        void onStartScreenLoaded(RespStartScreen data);
    }
}
