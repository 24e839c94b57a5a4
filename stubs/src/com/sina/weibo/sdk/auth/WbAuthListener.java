/* Stand-in for the Weibo open SDK (io.github.sinaweibosdk:core): not served by the registry; no Weibo client here, so no sign-in succeeds. */
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
