// Stand-in for com.qcloud.cos:cos-android (Tencent cloud object storage): not served by the registry.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    /** The object's address. */
    public String accessUrl;
}
