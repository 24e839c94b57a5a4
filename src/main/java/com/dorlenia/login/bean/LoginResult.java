package com.dorlenia.login.bean;

/**
 * The sign-in service's answer to a code, password or binding request: code 0 is success; a
 * binding that signs in carries the user's token.
 */
public class LoginResult {
    private final int code;
    private final String message;
    private final String token;

    public LoginResult(int code, String message, String token) {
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
        return "LoginResult{code=" + code + ", message=" + message + "}";
    }
}
