package com.dorlenia.login.contracts;

/** What SplashActivity asks its presenter for. */
public interface ISplashPresenter {
    void fetchAppInfo();

    void fetchStartScreen(String deviceId);
}
