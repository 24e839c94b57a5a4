// Stand-in for com.qcloud.cos:cos-android (Tencent cloud object storage): not served by the registry.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
