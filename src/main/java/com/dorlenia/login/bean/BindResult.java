package com.dorlenia.login.bean;

/**
 * The sign-in service's answer to binding a third-party account to a phone: code 0 carries the
 * token of the account it signed in; 21002 means the phone already has an account.
 */
public class BindResult {
    private final int code;
    private final String message;
    private final String token;

    public BindResult(int code, String message, String token) {
        this.code = code;
        this.message = message;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "BindResult{code=" + code + ", message=" + message + "}";
    }
}
