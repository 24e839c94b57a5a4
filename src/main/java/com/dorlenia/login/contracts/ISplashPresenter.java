package com.dorlenia.login.contracts;

public interface ISplashPresenter {
    void fetchAppInfo();

    void fetchStartScreen(String deviceId);
}
