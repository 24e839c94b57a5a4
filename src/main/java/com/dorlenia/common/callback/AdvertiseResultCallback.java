package com.dorlenia.common.callback;

/**
 * Told when an advertisement request succeeded, with the type that was asked for.
 */
public interface AdvertiseResultCallback {
    void onResult(int type);
}
