package com.dorlenia.login.contracts;

public interface InterestedContracts {
    interface IView extends InterestedContracts$IView {
    }
}
