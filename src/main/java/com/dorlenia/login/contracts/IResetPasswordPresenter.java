/*
 * Single presenter call: reset the password for a phone number.
 */
package com.dorlenia.login.contracts;

public interface IResetPasswordPresenter {
    void resetPassword(String phone, String password);
}
