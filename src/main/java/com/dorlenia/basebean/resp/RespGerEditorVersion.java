/*
 * Mutable holder for the strings version_code, md5_file, url, created_at and app_version, plus an
 * int enableUpdate, with accessors and a toString for logging. It makes no checks, so any string
 * may be null and enableUpdate reads 0 until it is set.
 */
package com.dorlenia.basebean.resp;

public class RespGerEditorVersion {
    private String version_code;
    private String md5_file;
    private String url;
    private String created_at;
    private String app_version;
    private int enableUpdate;

    public String getApp_version() {
        return app_version;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getEnableUpdate() {
        return enableUpdate;
    }

    public String getMd5_file() {
        return md5_file;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEnableUpdate(int enableUpdate) {
        this.enableUpdate = enableUpdate;
    }

    public void setMd5_file(String md5_file) {
        this.md5_file = md5_file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    /**
     * Output starts with the literal H5Bean rather than the class name, the same prefix
     * RespGetEditorVersion uses, so log lines from the two look alike. Here version_code is a
     * String and prints in quotes.
     */
    @Override
    public String toString() {
        return "H5Bean{" +
                "version_code='" + version_code + '\'' +
                ", md5_file='" + md5_file + '\'' +
                ", url='" + url + '\'' +
                ", created_at='" + created_at + '\'' +
                ", app_version='" + app_version + '\'' +
                ", enableUpdate=" + enableUpdate +
                '}';
    }
}
