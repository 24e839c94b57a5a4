/* Stand-in for the Weibo share SDK: not served by the registry; no Weibo client here, so nothing is sent. */
package com.sina.weibo.sdk.constant;

public class WBConstants {
    public interface ErrorCode {
        int ERR_OK = 0;
        int ERR_CANCEL = 1;
        int ERR_FAIL = 2;
    }
}
