/*
 * Static entry point for uploading local pictures and videos. init creates the single shared
 * instance, and getInstance hands it out afterwards. Each upload method passes its upload path and
 * local file path to the QCloudManager singleton and returns that call's Observable without adding
 * any steps. init must run before getInstance; otherwise getInstance logs an error and returns
 * null.
 */
package com.norberex.reuse.cloud;

import com.norberex.reuse.cloud.qcloud.QCloudManager;
import com.norberex.reuse.cloud.qcloud.video.TXUGCPublishTypeDef;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import skin.support.annotation.NonNull;

import com.norberex.basecore.util.LogUtils;

public class CloudManager {
    private static int CLOUD_MODE;
    /**
     * Assigned only inside init and never cleared afterwards.
     */
    private static CloudManager INSTANCE;

    /**
     * Returns null instead of throwing when init has not run, so callers must check the result
     * before calling an upload method.
     */
    public static CloudManager getInstance() {
        if (INSTANCE == null) {
            LogUtils.error("CloudManager Error", "CloudManager not init() !");
            return null;
        }
        return INSTANCE;
    }

    /**
     * 设置云服务模式并创建单例
     */
    public static void init(int project) {
        CLOUD_MODE = project;
        // A repeated init call only overwrites the stored mode and keeps the existing instance.
        if (INSTANCE == null) {
            INSTANCE = new CloudManager();
        }
    }

    /**
     * @param uploadPath 上传文件路径
     * @param filePath   文件（本地路径）
     * @param objectKey  当前未使用
     */
    public Observable<String> uploadPicture(@NonNull String uploadPath, @NonNull String filePath, @NonNull String objectKey) {
        return QCloudManager.getInstance().uploadSingle(uploadPath, filePath);
    }

    /**
     * @param uploadPath    批量上传文件路径
     * @param filePathList  批量文件（本地路径）
     * @param objectKeyList 当前未使用
     */
    public Observable<List<String>> uploadMultiPicture(@NonNull String uploadPath, @NonNull List<String> filePathList, @NonNull Map<String, String> objectKeyList) {
        return QCloudManager.getInstance().uploadMultiImage(uploadPath, filePathList);
    }

    /**
     * 视频上传
     *
     * @param uploadPath 上传文件路径
     * @param filePath   文件（本地路径）
     * @param objectKey  当前未使用
     */
    public Observable<TXUGCPublishTypeDef.TXPublishResult> uploadVideo(@NonNull String uploadPath, @NonNull String filePath, @NonNull String objectKey) {
        // The Observable emits whatever publish result QCloudManager produces; this method adds no
        // error handling.
        return QCloudManager.getInstance().uploadVideo(uploadPath, filePath);
    }
}
