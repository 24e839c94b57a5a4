/* Stand-in for the Tencent cloud VOD upload SDK (TXUGCPublish): not served by the registry. There is no
 * cloud here: publishing a readable local video "uploads" it where it lies, reporting full progress and a
 * result whose URLs are the local files' and whose video id is the file name; a missing file or an
 * empty signature fails (retCode -1). The listener is called before publishVideo returns. */
package com.norberex.reuse.cloud.qcloud.video;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class TXUGCPublish {
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private boolean cancelled;

    public TXUGCPublish(Context context, String userId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        cancelled = false;
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        File video = param == null || param.videoPath == null ? null : new File(param.videoPath);
        if (video == null || !video.isFile() || TextUtils.isEmpty(param.signature)) {
            result.retCode = -1;
            result.descMsg = "video not found or not signed";
        } else {
            if (listener != null) listener.onPublishProgress(video.length(), video.length());
            result.retCode = 0;
            result.descMsg = "ok";
            result.videoId = video.getName();
            result.videoURL = video.toURI().toString();
            result.accessUrl = result.videoURL;
            result.coverURL = param.coverPath == null ? null : new File(param.coverPath).toURI().toString();
            result.uploadPercent = 100;
        }
        if (listener != null && !cancelled) listener.onPublishComplete(result);
        return result.retCode;
    }

    public void canclePublish() {
        cancelled = true;
    }
}
