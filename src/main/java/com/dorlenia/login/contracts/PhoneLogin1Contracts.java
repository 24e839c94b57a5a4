package com.dorlenia.login.contracts;

public interface PhoneLogin1Contracts {
    interface IView extends PhoneLogin1Contracts$IView {
    }
}
