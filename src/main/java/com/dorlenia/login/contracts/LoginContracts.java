package com.dorlenia.login.contracts;

public interface LoginContracts {
    interface IView extends LoginContracts$IView {
    }
}
