// Stand-in for com.qcloud.cos:cos-android (Tencent cloud object storage): not served by the registry.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class COSXMLUploadTask extends COSXMLTask {
    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        super(service, bucket, cosPath, srcPath);
    }
}
