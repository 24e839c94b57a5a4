package cn.dradaria.accountsdk.callback.model;

import cn.dradaria.accountsdk.task.result.JsonResult;

/**
 * The answer of an AccountManager call: code 0 is success; other codes come with a message.
 */
public class AccountResult {
    private final JsonResult result;

    public AccountResult(JsonResult result) {
        this.result = result;
    }

    public int getCode() {
        return result.getErrorCode();
    }

    public String getMessage() {
        return result.getMessage();
    }

    public Object getResponseValue(String key) {
        return result.getResponseValue(key);
    }
}
