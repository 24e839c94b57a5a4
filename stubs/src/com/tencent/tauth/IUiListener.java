/* Stand-in for the Tencent QQ open SDK: not served by the registry; no QQ client here, so nothing is shared. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
