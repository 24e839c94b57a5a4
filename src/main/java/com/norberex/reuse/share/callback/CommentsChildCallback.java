/*
 * Declares a single callback, dismissCallback, for a comments child to signal that it is done.
 */
package com.norberex.reuse.share.callback;

public interface CommentsChildCallback {
    /**
     * 处理回调
     */
    void dismissCallback();
}
