package com.dorlenia.basebean.resp;

/**
 * The cloud storage's temporary keys (encrypted), their time window, where files go, and the video
 * upload signature.
 */
public class RespGetSdkKey {
    private String secretId;
    private String secretKey;
    private String sessionToken;
    private long startTime;
    private long expiredTime;
    private String region;
    private String bucket;
    private String fileDir;
    private String signature;

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getRegion() {
        return region;
    }

    public String getBucket() {
        return bucket;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getSignature() {
        return signature;
    }
}
