package com.dorlenia.login.contracts;

public interface MainContracts {
    interface IView extends MainContracts$IView {
    }
}
