// Stand-in for com.qcloud.cos:cos-android (Tencent cloud object storage): not served by the registry.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
