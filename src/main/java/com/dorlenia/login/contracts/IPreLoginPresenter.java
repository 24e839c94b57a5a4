/*
 * Single presenter call: pre-login with a phone number and a boolean flag.
 */
package com.dorlenia.login.contracts;

public interface IPreLoginPresenter {
    void preLogin(String phone, boolean clickAcceptAgreementAndLogin);
}
