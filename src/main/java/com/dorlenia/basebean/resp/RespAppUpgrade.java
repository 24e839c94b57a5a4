/*
 * Holds an upgrade answer behind plain accessors: content text, the ints isUpdate and way, a
 * latestVersion string, and the download and landing URLs. It implements neither Serializable nor
 * Parcelable, unlike most beans beside it, so it can't be passed where either is required.
 */
package com.dorlenia.basebean.resp;

public class RespAppUpgrade {
    private String content;
    /**
     * isUpdate and way read 0 until set, and their value meanings are not defined here.
     */
    private int isUpdate;
    private int way;
    private String latestVersion;
    private String download_url;
    private String landing_url;

    public String getContent() {
        return content;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getLanding_url() {
        return landing_url;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public int getWay() {
        return way;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setLanding_url(String landing_url) {
        this.landing_url = landing_url;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setWay(int way) {
        this.way = way;
    }
}
