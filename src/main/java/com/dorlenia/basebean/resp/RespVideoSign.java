package com.dorlenia.basebean.resp;

/**
 * The signature a video upload to the cloud carries.
 */
public class RespVideoSign {
    private String signature;

    public String getSignature() {
        return signature;
    }
}
