/*
 * Callback that receives one asynchronous result of type T.
 */
package cn.dradaria.oauthsdk.api;

public interface NetResponseListener<T> {
    void onResult(T result);
}
