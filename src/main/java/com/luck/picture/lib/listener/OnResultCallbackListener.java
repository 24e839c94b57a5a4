package com.luck.picture.lib.listener;

import java.util.List;

/**
 * Receives the selection when the selector is started with a callback instead of a request code.
 */
public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
