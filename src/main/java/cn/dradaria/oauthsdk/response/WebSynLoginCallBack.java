/*
 * Callback for web sync sign-in: the sync URL or an error message.
 */
package cn.dradaria.oauthsdk.response;

public interface WebSynLoginCallBack {
    void onSuccess(String synUrl);

    void onError(String errorMsg);
}
