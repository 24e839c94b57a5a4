/* Stand-in for the Weibo share SDK: not served by the registry; no Weibo client here, so nothing is sent. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            public boolean registerApp() { return true; }
            public boolean isWeiboAppInstalled() { return false; }
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) { return false; }
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) { return false; }
        };
    }
}
