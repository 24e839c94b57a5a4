/*
 * Declares a single callback, shareDismissCallback, for when the share dialog closes.
 */
package com.norberex.reuse.share.callback;

public interface ShareDismissCallback {
    /**
     * 分享弹框回调
     */
    void shareDismissCallback();
}
