/*
 * Receives a download's start or resume, its progress, a pause, then the file path or an error
 * code.
 */
package cn.dradaria.upgrade.http;

public interface IDownLoadListener {

    void onStartDownload();

    void onResumeDownload();

    void onDownloadProgress(int progress);

    void onDownloadPause();

    void onDownloadComplete(String filePath);

    void onDownloadError(int errorCode);
}
