package com.dorlenia.login.contracts;

public interface ResetPasswordContracts {
    interface IView extends ResetPasswordContracts$IView {
    }
}
