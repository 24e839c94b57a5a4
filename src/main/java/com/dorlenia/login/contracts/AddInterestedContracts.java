package com.dorlenia.login.contracts;

public interface AddInterestedContracts {
    interface IView extends AddInterestedContracts$IView {
    }
}
