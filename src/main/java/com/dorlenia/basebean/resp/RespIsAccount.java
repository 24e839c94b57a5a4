/*
 * Holds one int existence flag that reads 0 until set, so a missing value looks the same as an
 * explicit 0.
 */
package com.dorlenia.basebean.resp;

/**
 * 用户对应API是否存在用户
 * */
public class RespIsAccount {
    private int is_exist_account;

    public int getIs_exist_account() {
        return is_exist_account;
    }

    public void setIs_exist_account(int is_exist_account) {
        this.is_exist_account = is_exist_account;
    }
}
