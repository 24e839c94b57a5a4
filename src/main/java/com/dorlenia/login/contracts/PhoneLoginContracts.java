package com.dorlenia.login.contracts;

public interface PhoneLoginContracts {
    interface IView extends PhoneLoginContracts$IView {
    }
}
