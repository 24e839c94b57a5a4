package com.dorlenia.login.bean;

/**
 * The account service's answer to a password check: code 0 is a right password, which it carries
 * on for the binding calls that follow.
 */
public class VerifyPasswordResult {
    private final int code;
    private final String message;
    private final String accountPassword;

    public VerifyPasswordResult(int code, String message, String accountPassword) {
        this.code = code;
        this.message = message;
        this.accountPassword = accountPassword;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAccountPassword() {
        return accountPassword;
    }
}
