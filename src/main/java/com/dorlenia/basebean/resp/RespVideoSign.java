package com.dorlenia.basebean.resp;

/**
 * The signature of one video upload to the video-on-demand storage (sealed for that file).
 */
public class RespVideoSign {
    private String signature;

    public String getSignature() {
        return signature;
    }
}
