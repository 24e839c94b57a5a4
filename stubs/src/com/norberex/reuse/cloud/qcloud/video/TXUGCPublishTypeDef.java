/* Stand-in for the Tencent cloud VOD upload SDK (TXUGCPublish): not served by the registry; its
 * parameter, result and listener types. */
package com.norberex.reuse.cloud.qcloud.video;

public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
        public String accessUrl;
        public int uploadPercent;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
