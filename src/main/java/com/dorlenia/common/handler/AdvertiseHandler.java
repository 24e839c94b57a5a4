package com.dorlenia.common.handler;

import com.dorlenia.common.callback.AdvertiseResultCallback;

/**
 * What the advertise presenter offers its screens.
 */
public interface AdvertiseHandler {
    void requestAdvertise(String applications, String packageName, int type, AdvertiseResultCallback callback);
}
