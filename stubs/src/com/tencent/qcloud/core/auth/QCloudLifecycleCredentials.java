// Stand-in for com.qcloud.cos:cos-android (Tencent cloud object storage): not served by the registry.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {
    /** True while now (in seconds) lies within the credentials' lifetime. */
    boolean isValid();
}
