// Stand-in for com.qcloud.cos:cos-android (Tencent cloud object storage): not served by the registry.
package com.tencent.qcloud.core.auth;

/** Temporary credentials: id, key and session token, valid from beginTime to expiredTime (seconds). */
public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long beginTime;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long beginTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.beginTime = beginTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= beginTime && now <= expiredTime;
    }
}
