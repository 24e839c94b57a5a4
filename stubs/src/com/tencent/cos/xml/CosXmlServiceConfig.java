// Stand-in for com.qcloud.cos:cos-android (Tencent cloud object storage): not served by the registry.
package com.tencent.cos.xml;

import java.util.LinkedHashMap;
import java.util.Map;

public class CosXmlServiceConfig {
    final boolean https;
    final String region;
    final Map<String, String> headers;

    CosXmlServiceConfig(Builder b) {
        https = b.https;
        region = b.region;
        headers = new LinkedHashMap<>(b.headers);
    }

    public String getRegion() {
        return region;
    }

    public static class Builder {
        private boolean https;
        private String region;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
