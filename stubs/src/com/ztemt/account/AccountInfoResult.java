package com.ztemt.account;

/**
 * Stand-in for the ZTE system account client's result: not served by the registry.
 */
public class AccountInfoResult {
    public final ZteSystemAccountInfo systemAccountInfo;

    public AccountInfoResult(ZteSystemAccountInfo systemAccountInfo) {
        this.systemAccountInfo = systemAccountInfo;
    }
}
