/* Stand-in for the Weibo open SDK (io.github.sinaweibosdk:core): not served by the registry; no Weibo client here, so no sign-in succeeds. */
package com.sina.weibo.sdk.common;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
