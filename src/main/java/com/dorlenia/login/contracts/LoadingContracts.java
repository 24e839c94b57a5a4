package com.dorlenia.login.contracts;

public interface LoadingContracts {
    interface IView extends LoadingContracts$IView {
    }
}
