package com.ztemt.account;

/**
 * Stand-in for the ZTE system account: not served by the registry; holds its sign-in token.
 */
public class ZteSystemAccountInfo {
    public String token;

    public ZteSystemAccountInfo(String token) {
        this.token = token;
    }
}
