package com.dorlenia.login.bean;

import org.json.JSONArray;

/**
 * The account service's answer to the third-party list: code 0 is success; each entry of the list
 * is one bound account, with its account_type (0 QQ, 1 Weibo, 2 WeChat).
 */
public class ThirdPartyListResult {
    private final int code;
    private final String message;
    private final JSONArray accountList;

    public ThirdPartyListResult(int code, String message, JSONArray accountList) {
        this.code = code;
        this.message = message;
        this.accountList = accountList == null ? new JSONArray() : accountList;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONArray getAccountList() {
        return accountList;
    }
}
