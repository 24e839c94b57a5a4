/*
 * Hands the COS SDK fixed temporary credentials built from the keys and time window given to its
 * constructor, rebuilding them whenever the SDK asks.
 */
package com.norberex.reuse.cloud.qcloud;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * 腾讯云存储服务的临时密钥凭证提供者
 */
public class QCredentialProvider extends BasicLifecycleCredentialProvider {

    long beginTime, expiredTime;
    String tmpSecretId, tmpSecretKay, sessionToken;

    public QCredentialProvider(String tmpSecretId, String tmpSecretKay, String sessionToken, long expiredTime, long beginTime) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKay = tmpSecretKay;
        this.sessionToken = sessionToken;
        this.expiredTime = expiredTime;
        this.beginTime = beginTime;
    }

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        // Times go in as beginTime then expiredTime, the reverse of the constructor's parameter
        // order.
        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKay, sessionToken, beginTime, expiredTime);
    }
}
