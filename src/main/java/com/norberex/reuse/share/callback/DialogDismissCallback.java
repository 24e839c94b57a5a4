/*
 * Declares onDismissCallback, which SharePresenter uses to learn that its privacy dialog has
 * closed.
 */
package com.norberex.reuse.share.callback;

public interface DialogDismissCallback {
    void onDismissCallback();
}
