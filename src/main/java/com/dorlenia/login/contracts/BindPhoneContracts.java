package com.dorlenia.login.contracts;

public interface BindPhoneContracts {
    interface IView extends BindPhoneContracts$IView {
    }
}
