package com.dorlenia.login.contracts;

public interface PasswordLoginContracts {
    interface IView extends PasswordLoginContracts$IView {
    }
}
