/* Stand-in for the Weibo share SDK: not served by the registry; no Weibo client here, so nothing is sent. */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
