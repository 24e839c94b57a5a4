/*
 * Holds an error code and an optional message for an API call. getMessage falls back to the
 * ErrorMessages text for the code when no message is set. toString adds the message only when it
 * is non-empty.
 */
package cn.dradaria.accountsdk.task.result;

import android.text.TextUtils;

import cn.dradaria.accountsdk.task.request.ErrorMessages;

public class ApiResult {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    /* package */ ApiResult() {
    }

    void setErrorMessage(String msg) {
        errorMessage = msg;
    }

    void setErrorCode(int code) {
        errorCode = code;
    }

    /**
     * The message starts empty, so getMessage returns the default text for the code.
     */
    ApiResult(int code) {
        errorCode = code;
        errorMessage = "";
    }

    ApiResult(int code, String msg) {
        errorCode = code;
        errorMessage = msg;
    }

    public String getMessage() {
        if (TextUtils.isEmpty(errorMessage)) {
            return ErrorMessages.getMessage(errorCode);
        }

        return errorMessage;
    }

    @Override
    public String toString() {
        String text = "errorCode:" + errorCode;
        if (!TextUtils.isEmpty(errorMessage))
            text += (" [" + errorMessage + "]");
        return text;
    }
}
