/*
 * Presenter contract for AboutAppContract.IView: one call loads the app version, and a getter
 * returns a RespGetAppVersionInfo.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.basebean.resp.RespGetAppVersionInfo;
import com.dorlenia.user.contract.AboutAppContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface AboutAppPresenterContract extends MvpPresenter<AboutAppContract.IView> {
    void loadAppVersion();
    RespGetAppVersionInfo getAppVersionInfo();
}
