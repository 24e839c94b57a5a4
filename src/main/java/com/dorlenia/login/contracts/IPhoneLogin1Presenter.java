/*
 * Single presenter call: log in with an account and a password.
 */
package com.dorlenia.login.contracts;

public interface IPhoneLogin1Presenter {
    void loginByPassword(String account, String password);
}
