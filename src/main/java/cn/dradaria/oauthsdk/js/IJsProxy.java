package cn.dradaria.oauthsdk.js;

/**
 * The web page's host: told when the one-key web sign-in starts and ends, and runs the page's
 * JavaScript callbacks.
 */
public interface IJsProxy {
    void sSoOneKeyWebLoginBefore();

    void sSoOneKeyWebLoginDone(boolean isSuccess);

    void webViewLoadJsMethod(String loadMethod);
}
