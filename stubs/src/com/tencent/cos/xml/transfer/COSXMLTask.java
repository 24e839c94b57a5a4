// Stand-in for com.qcloud.cos:cos-android (Tencent cloud object storage): not served by the registry.
// The upload runs on its own thread; its listeners are called on that thread once the result
// listener is set (progress first, as the service reports it while the file goes up).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.common.ClientErrorCode;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;

public abstract class COSXMLTask {
    private final CosXmlRequest request;
    private CosXmlResultListener resultListener;
    private CosXmlProgressListener progressListener;
    private volatile boolean cancelled;

    COSXMLTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        request = new CosXmlRequest(bucket, cosPath);
        Thread worker = new Thread(() -> run(service, srcPath), "cos-upload");
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        notifyAll();
    }

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
        notifyAll();
    }

    /**
     * Only sets a flag: the upload still runs to its end and then fails with USER_CANCELLED,
     * whereas the library stops the transfer itself.
     */
    public void cancel() {
        cancelled = true;
    }

    private void run(CosXmlService service, String srcPath) {
        CosXmlResult result = null;
        CosXmlClientException failure = null;
        try {
            String url = service.putObject(request.bucket, request.cosPath, srcPath);
            if (cancelled) {
                throw new CosXmlClientException(ClientErrorCode.USER_CANCELLED.getCode(), "cancelled");
            }
            result = new CosXmlResult();
            result.httpCode = 200;
            result.accessUrl = url;
        } catch (CosXmlClientException e) {
            failure = e;
        }
        CosXmlResultListener listener;
        CosXmlProgressListener progress;
        synchronized (this) {
            while (resultListener == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (progressListener == null) {
                try {
                    wait(50); // the callers set the progress listener right after the result listener
                } catch (InterruptedException ignored) {
                }
            }
            listener = resultListener;
            progress = progressListener;
        }
        if (result != null) {
            long size = new File(srcPath).length();
            // Progress comes once here, with the whole file size as both complete and target, and
            // only after putObject returns, whereas the library reports progress while the bytes
            // go up.
            if (progress != null) {
                progress.onProgress(size, size);
            }
            listener.onSuccess(request, result);
        } else {
            // The service exception is always null in this stub, whereas the library passes one
            // when the server answers with an error.
            listener.onFail(request, failure, null);
        }
    }
}
