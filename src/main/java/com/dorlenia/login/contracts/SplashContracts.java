package com.dorlenia.login.contracts;

public interface SplashContracts {
    interface IView extends SplashContracts$IView {
    }
}
