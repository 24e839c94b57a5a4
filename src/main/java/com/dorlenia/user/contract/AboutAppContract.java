/*
 * Contract for the about-app screen: its view receives the app version info.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespGetAppVersionInfo;
import com.norberex.basecore.mvp.MvpView;

public interface AboutAppContract {
    interface IView extends MvpView {
        void showAppVersion(RespGetAppVersionInfo appVersionInfo);
    }
}
