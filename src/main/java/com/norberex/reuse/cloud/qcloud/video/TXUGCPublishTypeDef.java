package com.norberex.reuse.cloud.qcloud.video;

/**
 * Parameters, result and listener of a short-video publish (TXUGCPublish).
 */
public class TXUGCPublishTypeDef {
    public static final int PUBLISH_RESULT_OK = 0;
    /** The parameters are missing (no signature, no video file). */
    public static final int PUBLISH_RESULT_PUBLISH_PREPARE_ERROR = 1000;
    /** A file could not be uploaded. */
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1001;
    /** The publish was cancelled by canclePublish(). */
    public static final int PUBLISH_RESULT_USER_CANCEL = 1017;

    public static class TXPublishParam {
        /** 点播上传签名 */
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        /** 0 done, -1 progress (see uploadPercent), any other value an error. */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
        public int uploadPercent;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
