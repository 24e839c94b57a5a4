package com.dorlenia.basebean.resp;

/**
 * The encrypted upload signature for the video cloud.
 */
public class RespGetSdkKey {
    private String signature;

    public String getSignature() {
        return signature;
    }
}
