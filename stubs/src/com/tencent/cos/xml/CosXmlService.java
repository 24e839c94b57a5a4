// Stand-in for com.qcloud.cos:cos-android (Tencent cloud object storage): not served by the registry.
// Writes each object into a local folder (the app's files dir, cos/<bucket>/<key>) instead of the
// storage service, and answers with the address that the service would give the object; with the
// base setting "bbs.api.base", the object also goes to the API stand-in (PUT <base>cos/<bucket>/<key>),
// which serves it back at that address.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.common.ClientErrorCode;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CosXmlService {
    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** The local folder that stands for the bucket. */
    public File bucketDir(String bucket) {
        return new File(context.getFilesDir(), "cos/" + bucket);
    }

    /** Stores srcPath under key in bucket; returns the object's address. */
    public String putObject(String bucket, String key, String srcPath) throws CosXmlClientException {
        try {
            QCloudCredentials credentials = credentialProvider.getCredentials();
            if (credentials == null || credentials.getSecretId() == null || credentials.getSecretId().isEmpty()
                    || (credentials instanceof QCloudLifecycleCredentials && !((QCloudLifecycleCredentials) credentials).isValid())) {
                throw new CosXmlClientException(ClientErrorCode.INVALID_CREDENTIALS.getCode(), "invalid credentials");
            }
        } catch (QCloudClientException e) {
            throw e instanceof CosXmlClientException ? (CosXmlClientException) e
                    : new CosXmlClientException(ClientErrorCode.INVALID_CREDENTIALS.getCode(), e.getMessage());
        }
        File dest = new File(bucketDir(bucket), key);
        if (dest.exists() && "true".equals(config.headers.get("x-cos-forbid-overwrite"))) {
            throw new CosXmlClientException(ClientErrorCode.INVALID_ARGUMENT.getCode(), "object exists: " + key);
        }
        try {
            dest.getParentFile().mkdirs();
            Files.copy(new File(srcPath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new CosXmlClientException(ClientErrorCode.IO_ERROR.getCode(), e.toString());
        }
        String base = System.getProperty("bbs.api.base");
        if (base == null) {
            return (config.https ? "https://" : "http://") + bucket + ".cos." + config.region + ".myqcloud.com/" + key;
        }
        // with the one base setting the objects are served from there: the API stand-in keeps them
        String url = (base.endsWith("/") ? base : base + "/") + "cos/" + bucket + "/" + key;
        try {
            java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            try (java.io.OutputStream out = put.getOutputStream()) {
                Files.copy(dest.toPath(), out);
            }
            if (put.getResponseCode() != 200) {
                throw new IOException("PUT " + url + ": " + put.getResponseCode());
            }
        } catch (IOException e) {
            throw new CosXmlClientException(ClientErrorCode.IO_ERROR.getCode(), e.toString());
        }
        return url;
    }
}
