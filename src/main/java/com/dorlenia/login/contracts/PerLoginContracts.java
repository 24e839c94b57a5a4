package com.dorlenia.login.contracts;

public interface PerLoginContracts {
    interface IView extends PerLoginContracts$IView {
    }
}
