/* Stand-in for the Weibo open SDK (io.github.sinaweibosdk:core): not served by the registry; no Weibo client here, so no sign-in succeeds. */
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
