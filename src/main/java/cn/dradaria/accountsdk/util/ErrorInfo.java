package cn.dradaria.accountsdk.util;

import cn.dradaria.accountsdk.task.request.ErrorMessages;

/**
 * Messages for the SDK's local error codes, as ErrorMessages gives them.
 */
public class ErrorInfo {

    public static String getMessage(int code) {
        return ErrorMessages.getMessage(code);
    }
}
