package com.dorlenia.login.contracts;

public interface FindPasswordContracts {
    interface IView extends FindPasswordContracts$IView {
    }
}
