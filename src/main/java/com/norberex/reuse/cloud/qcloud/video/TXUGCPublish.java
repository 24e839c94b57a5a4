/*
 * Uploads a video file, then an optional cover file, to cloud object storage, and reports byte
 * progress and one result object to the listener. publishVideo checks the parameters, then chains
 * the uploads: the cover starts only from the video upload's success callback. finish fills the
 * result and calls onPublishComplete on the upload's callback thread. canclePublish sets a
 * volatile flag that the callbacks read, and cancels whichever task is current.
 */
package com.norberex.reuse.cloud.qcloud.video;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.common.ClientErrorCode;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;

/**
 * Publishes a short video to the video-on-demand storage: the video, then its cover, each uploaded
 * through the cloud storage client under the user's folder; the signature is the upload credential.
 * Progress and the result go to the listener, on the upload's thread.
 */
public class TXUGCPublish {
    static final String BUCKET = "vod";
    static final String REGION = "ap-guangzhou";

    private final Context context;
    /**
     * Goes into the credentials and prefixes every object key; "0" when blank.
     */
    private final String customKey;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    /**
     * The upload in flight, replaced when the cover starts, so a cancel reaches whichever file is
     * uploading.
     */
    private volatile COSXMLTask task;
    private volatile boolean cancelled;

    public TXUGCPublish(Context context, String customKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.customKey = TextUtils.isEmpty(customKey) ? "0" : customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the publish; returns 0, or an error code (and calls no listener) when the parameters are missing. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || TextUtils.isEmpty(param.signature)
                || TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).isFile()) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_PUBLISH_PREPARE_ERROR;
        }
        // Cleared so an instance can publish again after a cancel.
        cancelled = false;
        // One id per publish, shared by both uploads so the video and its cover land in the same
        // folder.
        String videoId = String.valueOf(System.currentTimeMillis());
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.videoId = videoId;
        upload(param.signature, param.videoPath, videoId, videoUrl -> {
            result.videoURL = videoUrl;
            // A missing cover, or a cover path that isn't a file, ends the publish with only the
            // video URL set.
            if (TextUtils.isEmpty(param.coverPath) || !new File(param.coverPath).isFile()) {
                finish(result, TXUGCPublishTypeDef.PUBLISH_RESULT_OK, "publish success");
            } else {
                upload(param.signature, param.coverPath, videoId, coverUrl -> {
                    result.coverURL = coverUrl;
                    finish(result, TXUGCPublishTypeDef.PUBLISH_RESULT_OK, "publish success");
                }, result);
            }
        }, result);
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    /**
     * Sets the flag before cancelling, so an upload that succeeds meanwhile still ends as a cancel
     * instead of starting the cover.
     */
    public void canclePublish() {
        cancelled = true;
        COSXMLTask current = task;
        if (current != null) {
            current.cancel();
        }
    }

    private interface Uploaded {
        void done(String url);
    }

    private void upload(String signature, String path, String videoId, Uploaded next, TXUGCPublishTypeDef.TXPublishResult result) {
        // The credential window is fixed here: an upload started at second 1000 gets credentials
        // running to 4600, whenever the provider asks for them.
        long now = System.currentTimeMillis() / 1000;
        CosXmlService service = new CosXmlService(context,
                new CosXmlServiceConfig.Builder().isHttps(true).setRegion(REGION).builder(),
                new BasicLifecycleCredentialProvider() {
                    @Override
                    protected SessionQCloudCredentials fetchNewCredentials() {
                        return new SessionQCloudCredentials(customKey, signature, signature, now, now + 3600);
                    }
                });
        // Example: customKey "42", a video id and dir/a.mp4 give the key "42/<id>/a.mp4".
        String key = customKey + "/" + videoId + "/" + new File(path).getName();
        COSXMLTask current = new TransferManager(service, new TransferConfig.Builder().build())
                .upload(BUCKET, key, path, null);
        // Stored before the listeners are set, so a cancel can already reach this task.
        task = current;
        current.setCosXmlProgressListener((complete, target) -> {
            // The counts cover only the current file, so progress restarts from zero for the
            // cover; the listener is read on each call, so setListener mid-upload takes effect.
            TXUGCPublishTypeDef.ITXVideoPublishListener l = listener;
            if (l != null) {
                l.onPublishProgress(complete, target);
            }
        });
        current.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult cosResult) {
                if (cancelled) {
                    finish(result, TXUGCPublishTypeDef.PUBLISH_RESULT_USER_CANCEL, "cancelled");
                } else {
                    next.done(cosResult.accessUrl);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // The flag or the client's own user-cancel code gives 1017, anything else gives
                // 1001; a failure with only a service exception gets the message "upload failed".
                boolean userCancel = cancelled || (clientException != null
                        && clientException.errorCode == ClientErrorCode.USER_CANCELLED.getCode());
                finish(result, userCancel ? TXUGCPublishTypeDef.PUBLISH_RESULT_USER_CANCEL
                                : TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED,
                        clientException != null ? clientException.getMessage() : "upload failed");
            }
        });
    }

    private void finish(TXUGCPublishTypeDef.TXPublishResult result, int retCode, String msg) {
        result.retCode = retCode;
        result.descMsg = msg;
        // Only success sets uploadPercent to 100; other codes leave it at 0, since nothing else
        // here sets it.
        if (retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
            result.uploadPercent = 100;
        }
        TXUGCPublishTypeDef.ITXVideoPublishListener l = listener;
        if (l != null) {
            l.onPublishComplete(result);
        }
    }
}
