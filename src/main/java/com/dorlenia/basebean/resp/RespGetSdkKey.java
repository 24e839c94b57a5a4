package com.dorlenia.basebean.resp;

/**
 * Temporary keys of the cloud storage for one upload (the three secrets sealed for that file),
 * their lifetime in seconds, and where the file goes: bucket, region and folder; for a video, the
 * sealed upload signature instead.
 */
public class RespGetSdkKey {
    private String secretId;
    private String secretKey;
    private String sessionToken;
    private long startTime;
    private long expiredTime;
    private String bucket;
    private String region;
    private String fileDir;
    private String signature;

    public String getSignature() {
        return signature;
    }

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

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }

    public String getFileDir() {
        return fileDir;
    }
}
